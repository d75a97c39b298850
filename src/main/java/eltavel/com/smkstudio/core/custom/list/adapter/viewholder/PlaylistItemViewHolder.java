/*
 * Binds one Playlist to a row view. The constructor looks up the title, track-count and thumbnail
 * views once, and bindData stores the playlist and fills them. The thumbnail is the first video's
 * thumbnail, loaded through Picasso; an empty playlist shows a black background instead.
 */
package eltavel.com.smkstudio.core.custom.list.adapter.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;

public class PlaylistItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView   imgPlayListThumbnail;
    private TextView    txtPlaylistTitle, txtPlaylistInfo;
    private Playlist item;

    public PlaylistItemViewHolder(View itemView) {
        super(itemView);
        txtPlaylistTitle    = (TextView) itemView.findViewById(R.id.txt_playlist_name);
        txtPlaylistInfo     = (TextView) itemView.findViewById(R.id.txt_playlist_info);
        imgPlayListThumbnail= (ImageView) itemView.findViewById(R.id.img_playlist_thumbnail);
    }

    public void bindData(Playlist playlist) {
        item    = playlist;
        populateData();
        initEvent();
    }

    private void populateData() {
        txtPlaylistTitle.setText(item.getPlaylistName());
        // The count text is the video list size followed by the playlist_num_track string, so
        // three videos give "3 " plus that suffix.
        txtPlaylistInfo.setText(item.getListVideo().size() + " " + itemView.getContext().getResources().getString(R.string.playlist_num_track));
        if (item.getListVideo().size() <= 0) {
            // Recycled holders can still have a load in flight for the playlist they showed
            // before. Cancelling it keeps that image from landing on this row after it has been
            // cleared.
            Picasso.with(itemView.getContext()).cancelRequest(imgPlayListThumbnail);
            imgPlayListThumbnail.setImageDrawable(null);
            imgPlayListThumbnail.setBackgroundColor(Color.BLACK);
            return;
        }
        Picasso.with(itemView.getContext())
                .load(item.getListVideo().get(0).getVideoThumbURI())
                .into(imgPlayListThumbnail);
    }

    private void initEvent() {

    }
}
