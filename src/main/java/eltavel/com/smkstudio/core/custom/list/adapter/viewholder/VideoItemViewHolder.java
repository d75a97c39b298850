/*
 * Binds one VideoModel to a list row and gives the row an overflow menu of actions. Either
 * bindViewHolder overload stores the data, fills the title, channel, info and thumbnail views,
 * then builds a new MoreActionPopupMenu and wires the button and menu listeners. Passing a
 * playlist id adds a "remove from playlist" entry. The menu handlers act on the shared
 * Global.database, and the add-to-playlist entry hands the video to AddPlaylistDialog through
 * Global.clipboardVideo.
 */
package eltavel.com.smkstudio.core.custom.list.adapter.viewholder;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.ui.diaglog.AddPlaylistDialog;
import eltavel.com.smkstudio.core.custom.ui.popupmenu.MoreActionPopupMenu;
import eltavel.com.smkstudio.core.models.VideoModel;

public class VideoItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null unless the three-argument bind was used. A non-null value makes the remove entry appear
     * and names the playlist to remove from.
     */
    private String playlistId;
    private VideoModel item;
    private String playlistName;

    private ImageView   videoThumbnail;
    private TextView    videoTitle, videoChannel, videoInfo;
    /**
     * Click this button to show action menu
     */
    private ImageView moreActionButton;
    private MoreActionPopupMenu popupMenu;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        videoThumbnail  = (ImageView) itemView.findViewById(R.id.img_video_thumbnail);
        videoTitle      = (TextView)  itemView.findViewById(R.id.txt_video_title);
        videoChannel    = (TextView)  itemView.findViewById(R.id.txt_video_channel);
        videoInfo       = (TextView)  itemView.findViewById(R.id.txt_video_info);
        moreActionButton= (ImageView) itemView.findViewById(R.id.btn_more_action);
    }

    /**
     * Used for rows outside a playlist; it does not touch playlistId or playlistName.
     */
    public void bindViewHolder(VideoModel item) {
        this.item    = item;
        populateData();
        initEvent();
    }

    public void bindViewHolder(VideoModel item, String playlistId, String playlistName) {
        this.item           = item;
        this.playlistId     = playlistId;
        this.playlistName   = playlistName;
        populateData();
        initEvent();
    }

    private void populateData() {
        videoTitle.setText(item.getTitle());
        videoChannel.setText(item.getChannelTitle());
        // Joins the duration string, a " | " separator, the view count and the video_views_count
        // string into one line.
        videoInfo.setText(item.getDurationString() + " | " +
                item.getViewCount() + " " +
                itemView.getContext().getResources().getString(R.string.video_views_count));
        Picasso.with(itemView.getContext()).load(item.getThumbUri()).into(videoThumbnail);
    }

    private void initEvent() {
        // A new menu is built on each bind, so the remove entry follows the playlistId of the
        // current binding.
        popupMenu   = new MoreActionPopupMenu(itemView.getContext(), moreActionButton);
        if (playlistId != null) {
            popupMenu.addMenuItem(R.string.text_remove_from_playlist, R.id.remove_from_playlist);
        }
        moreActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menu) {
                switch (menu.getItemId()) {
                    case R.id.remove_from_playlist:
                        Global.database.removeVideoFromPlaylist(item, playlistId);
                        String toastString = itemView.getContext().getResources().getString(R.string.toast_remove_video_from_playlist);
                        // The string resource holds a {playlist_name} placeholder, which is
                        // replaced with the name given at bind time.
                        toastString = toastString.replace("{playlist_name}", playlistName);
                        Toast.makeText(itemView.getContext(), toastString, Toast.LENGTH_SHORT).show();
                        break;

                    case R.id.favourites:
                        Global.database.addToFavouritesList(item);

                        Toast.makeText(
                                itemView.getContext(),
                                itemView.getContext().getResources().getString(R.string.toast_add_video_to_favourites),
                                Toast.LENGTH_SHORT
                        ).show();
                        break;

                    case R.id.playlist:
                        // AddPlaylistDialog reads the video from this global slot when a playlist
                        // is picked, and clears the slot after a successful add.
                        Global.clipboardVideo = item;
                        AddPlaylistDialog dialog = new AddPlaylistDialog(itemView.getContext());
                        dialog.show();
                        break;
                }
                // Returning true marks every click as handled, including ids that match no case.
                return true;
            }
        });
    }
}
