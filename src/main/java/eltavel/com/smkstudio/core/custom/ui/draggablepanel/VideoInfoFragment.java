/*
 * Fragment shown in the draggable player panel. It displays the current video's title, uploader
 * and view count and hosts a tabbed pager of child fragments. Tabs come from two parallel string
 * arrays, one of names and one of fully qualified class names loaded by reflection. onVideoChange
 * stores the video, fetches channel info asynchronously to fill the header and channel image, and
 * forwards the video to the selected child page; switching tabs forwards the stored video again.
 * onVideoChange uses the adapter and header views, so it must run after onViewCreated.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.api.services.youtube.model.Channel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.ui.draggablepanel.playerfragment.BaseListVideoFragment;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.FragmentPagerItemAdapter;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils.FragmentPagerItem;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils.FragmentPagerItems;
import eltavel.com.smkstudio.core.models.ChannelModel;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;

public class VideoInfoFragment extends Fragment {
    /**
     * Holds the smaller of the two tab array lengths and bounds the loop in clearDataWhenClose.
     */
    private int numberOfChildFragment   = 0;
    /**
     * Index of the selected tab, kept so that a video change reaches the visible child page.
     */
    private int mCurrentPagePosition    = 0;
    private FragmentPagerItemAdapter adapter;
    private VideoModel mCurrentVideo;
    /**
     * Set from the first channel in the info response. The profile image click passes it to
     * openChannel, and it is null until a response arrives.
     */
    private ChannelModel        currentChannel;
    private CircleImageView     profileImg;
    private TextView videoTitle, videoUploader, videoViewCount;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("VideoInfoFragment", "onCreateView");
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialized(view);
    }

    private void initialized(View view) {
        initVideoInfoSegment(view);

        initTabLayout(view);
    }

    private void initVideoInfoSegment(View view) {
        profileImg      = (CircleImageView) view.findViewById(R.id.profile_image);
        profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.draggablePanel.openChannel(currentChannel);
            }
        });
        videoTitle      = (TextView) view.findViewById(R.id.txt_video_title);
        videoUploader   = (TextView) view.findViewById(R.id.txt_video_uploader);
        videoViewCount  = (TextView) view.findViewById(R.id.txt_video_views_count);
    }

    private void initTabLayout(View view) {
        String[] tabNames = getResources().getStringArray(R.array.player_tab_name);
        String[] tabClasses   = getResources().getStringArray(R.array.player_tab_class);
        // For example, 3 names and 2 classes give 2.
        numberOfChildFragment = tabNames.length < tabClasses.length ? tabNames.length : tabClasses.length;
        FragmentPagerItems pagerItems  = new FragmentPagerItems(getContext());
        for (int i = 0; i < tabNames.length; i++) {
            try {
                // A class that cannot be found is logged and its tab is skipped, which moves later
                // tabs to lower page positions.
                pagerItems.add(FragmentPagerItem.of(tabNames[i], (Class<? extends Fragment>) Class.forName(tabClasses[i])));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.player_pager);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected page gets the last stored video, so a tab opened after a
                // video change still shows content for that video.
                mCurrentPagePosition = position;
                callVideoChangeToChildFragment(mCurrentVideo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.player_tab);
        viewPagerTab.setViewPager(viewPager);
    }

    public void onVideoChange(final VideoModel video) {
        if (video == null) return;
        mCurrentVideo   = video;
        Global.youtube.getChannelInfo(video.getChannelId(), new YoutubeCallback<List<Channel>>() {
            @Override
            public void call(List<Channel> responses, String... nextPageToken) {
                // A null or empty response leaves the header showing the previous video's data.
                if (responses == null || responses.size() == 0) return;
                currentChannel  = new ChannelModel(responses.get(0));
                Picasso.with(getContext())
                        .load(currentChannel.getChannelThumbnailURI())
                        .into(profileImg);
                videoTitle.setText(video.getTitle());
                videoUploader.setText(currentChannel.getChannelTitle());
                videoViewCount.setText(video.getViewCount() + " " + getResources().getString(R.string.video_views_count));
            }
        });
        // Runs at once without waiting for the channel lookup, so child pages update even if the
        // lookup returns nothing.
        callVideoChangeToChildFragment(video);
    }

    public void callVideoChangeToChildFragment(VideoModel videoModel) {
        // getPage returns null for a page that has not been created. Every tab class must extend
        // BaseListVideoFragment, or the cast below throws.
        Fragment fragment   = adapter.getPage(mCurrentPagePosition);
        if (fragment != null) {
            ((BaseListVideoFragment) fragment).onVideoChange(videoModel);
        }
    }

    public void clearDataWhenClose() {
        Fragment fragment;
        // Walks only the first numberOfChildFragment positions and calls onDestroyView directly on
        // each page that has been created.
        for (int i = 0; i < numberOfChildFragment; i++) {
            fragment    = adapter.getPage(i);
            if (fragment != null) {
                fragment.onDestroyView();
            }
        }
    }
}
