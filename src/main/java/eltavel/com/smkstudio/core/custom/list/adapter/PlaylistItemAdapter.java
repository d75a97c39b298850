/*
 * Shows playlists as rows of one inflated layout and reports a click on a row to an optional
 * listener, passing that row's playlist. The listener may be set before or after binding, because
 * each click reads it only when the click happens.
 */
package eltavel.com.smkstudio.core.custom.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.list.adapter.viewholder.PlaylistItemViewHolder;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;

public class PlaylistItemAdapter extends
        RecyclerView.Adapter<PlaylistItemViewHolder> {

    private ArrayList<Playlist> listPlayList;
    /**
     * Null until setOnPlaylistItemClickListener is called; clicks made while it is null are
     * ignored.
     */
    private OnPlaylistItemClickListener lisenter;

    public PlaylistItemAdapter(ArrayList<Playlist> objects) {
        super();
        listPlayList = objects;
    }

    @Override
    public PlaylistItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

        int listItemLayout = R.layout.list_playlist_item;
        View v = LayoutInflater.from(parent.getContext()).inflate(
                listItemLayout, parent, false);
        return new PlaylistItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaylistItemViewHolder holder,
                                 int position) {
        // Captured on each bind, so a recycled holder reports the playlist it shows now and not
        // one it showed earlier.
        final Playlist model = listPlayList.get(position);
        holder.bindData(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.onClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listPlayList.size();
    }

    public void setOnPlaylistItemClickListener(OnPlaylistItemClickListener listener) {
        lisenter = listener;
    }

    /**
     * Receives the playlist of the row that was clicked.
     */
    public interface OnPlaylistItemClickListener {
        void onClick(Playlist item);
    }
}
