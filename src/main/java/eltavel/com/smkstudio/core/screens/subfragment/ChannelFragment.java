/*
 * Shows one channel's header (title, round thumbnail and banner) above a list of its videos, which
 * Global.youtube serves page by page. onChannelChange is the entry point: it clears the list,
 * resets mPageToken to empty, fills the header and calls loadVideos for the new channel id. Later
 * pages come from the endless-scroll listener. Each callback appends only if the channel it asked
 * for is still current and the token has moved, then saves the next token, or null at the end. The
 * back button forwards to an optional host listener.
 */
package eltavel.com.smkstudio.core.screens.subfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.api.services.youtube.model.Video;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.list.adapter.ParallaxVideoItemAdapter;
import eltavel.com.smkstudio.core.custom.ui.list.scroll.EndlessRecyclerViewScrollListener;
import eltavel.com.smkstudio.core.models.ChannelModel;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;
import eltavel.com.smkstudio.core.utilities.common.CommonUtils;

public class ChannelFragment extends Fragment {
    // Data Variable
    private ParallaxVideoItemAdapter mVideoItemAdapter;
    private ArrayList<VideoModel> mVideoItemData;
    /**
     * Empty means the first page; null means no more pages or a destroyed view, and loadVideos
     * then does nothing.
     */
    private String mPageToken = "";
    private String mCurrentChannelId = "";

    // View Variable
    private AutofitTextView mTxtChannelTitle;
    private View mHeaderView;
    private ImageView mImgChannelBanner;
    private CircleImageView mImgChannelThumbnail;

    private OnBackButtonPressedListener mBackButtonPressesListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initListVideo must run first because it inflates mHeaderView, in which initialize looks
        // up the banner and thumbnail views; in the other order mHeaderView would still be null.
        initListVideo(view);
        initialize(view);
    }

    protected void initialize(View view) {
        mTxtChannelTitle = (AutofitTextView) view.findViewById(R.id.txt_channel_title);
        mImgChannelBanner = (ImageView) mHeaderView.findViewById(R.id.img_channel_banner);
        mImgChannelThumbnail = (CircleImageView) mHeaderView.findViewById(R.id.img_channel_thumbnail);

        // Init Button
        ImageView btnBack = (ImageView) view.findViewById(R.id.btn_back_button);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBackButtonPressesListener != null) {
                    mBackButtonPressesListener.onBackButtonPresses();
                }
            }
        });
    }

    public void initListVideo(View view) {
        RecyclerView viewListVideo = (RecyclerView) view.findViewById(R.id.list_video);
        viewListVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        viewListVideo.setHasFixedSize(true);
        viewListVideo.setDrawingCacheEnabled(true);
        viewListVideo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        viewListVideo.setItemViewCacheSize(10);
        viewListVideo.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) viewListVideo.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The id is null only after onDestroyView. The page index is unused because paging
                // follows mPageToken.
                if (mCurrentChannelId != null){
                    loadVideos(mCurrentChannelId);
                }
            }
        });

        mVideoItemData = new ArrayList<>();
        // The header is inflated against the list for its layout params but not attached, and the
        // parallax adapter places it.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.parallax_channel_header, viewListVideo, false);
        mVideoItemAdapter = new ParallaxVideoItemAdapter(mVideoItemData);
        mVideoItemAdapter.setParallaxHeader(mHeaderView, viewListVideo);
        viewListVideo.setAdapter(mVideoItemAdapter);
    }

    private void loadVideos(final String channelId) {
        // Returns once the last page is in (null token) or after the view is destroyed.
        if (channelId == null || mPageToken == null) return;
        Global.youtube.getListVideoByChannelId(channelId, mPageToken, new YoutubeCallback<List<Video>>() {
            @Override
            public void call(List<Video> responses, String... responseString) {
                // Because && binds tighter than ||, the last line is one condition: the answer's
                // next token equals the current one, so the page repeats and is skipped.
                if (    mPageToken == null || responses == null || responses.size() == 0 ||
                        responseString != null && responseString[0] != null && responseString[0].equals(mPageToken)) return;
                // Comparing with the captured channelId drops a page for a previous channel that
                // arrives after onChannelChange has switched mCurrentChannelId.
                if (mVideoItemData == null || mVideoItemAdapter == null || !channelId.equals(mCurrentChannelId)) return;
                for (Video video : responses) {
                    mVideoItemData.add(new VideoModel(video));
                }
                if (responseString != null && responseString[0] != null) {
                    mPageToken = responseString[0];
                }
                // Example: a page with next token T2 moves mPageToken from "" to T2, and a page
                // with a null next token sets it to null so loadVideos stops fetching.
                if (responseString != null && responseString[0] == null) mPageToken = null; // no page after this one
                mVideoItemAdapter.notifyDataSetChanged();
            }
        });
    }

    // Event Handling
    public void onChannelChange(ChannelModel channel) {
        // mVideoItemAdapter is not checked here, but onDestroyView nulls it together with
        // mVideoItemData, so the first check covers it.
        if (mVideoItemData == null || mTxtChannelTitle == null || mImgChannelThumbnail == null || mImgChannelBanner == null) return;
        mVideoItemData.clear();
        // Notifying right after the clear removes the old channel's rows before the new ones load.
        mVideoItemAdapter.notifyDataSetChanged();
        mPageToken = "";

        // Change Fragment Data
        mTxtChannelTitle.setText(channel.getChannelTitle());
        CommonUtils.loadImage(getContext(), channel.getChannelThumbnailURI(), mImgChannelThumbnail);
        CommonUtils.loadImage(getContext(), channel.getChannelCoverImgUri(), mImgChannelBanner);
        // Set before loadVideos so that answers still due for the old channel fail the id check in
        // the callback.
        mCurrentChannelId = channel.getChannelId();

        loadVideos(mCurrentChannelId);
    }

    public void setOnBackButtonPressedListener(OnBackButtonPressedListener listener){
        mBackButtonPressesListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mTxtChannelTitle = null;
        // A null channel id stops onLoadMore, and a null token stops loadVideos and makes its
        // callbacks return.
        mCurrentChannelId = null;
        mHeaderView = null;
        mImgChannelBanner = null;
        mImgChannelThumbnail = null;
        mPageToken = null;
        mVideoItemAdapter = null;
        mVideoItemData = null;

        // These calls only ask the runtime to finalize and collect; it need not do either at once.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /****************************************
     * App Listener
     *****************************************/
    // Listen for Back Button pressed event
    public interface OnBackButtonPressedListener {
        /**
         * Implemented by the host and called on a back-button click only if one was set through
         * setOnBackButtonPressedListener.
         */
        void onBackButtonPresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this class name to the analytics tracker on every resume.
        CommonUtils.setupGoogleAnalyticTracker(getClass().getName());
    }
}
