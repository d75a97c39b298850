/*
 * Shows playlists in a list whose rows can be swiped left to reveal a delete colour, an icon and
 * an undoable message. Both row taps and completed left swipes are forwarded to optional
 * listeners. The swipe library creates and binds rows through the swipe-specific hooks here, asks
 * this class for a configuration per position, and calls onSwipe when a swipe completes. Playlists
 * are looked up by position in the caller's list, so a position refers to that list as it stands
 * when the callback runs.
 */
package eltavel.com.smkstudio.core.custom.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldeno.recyclerviewslideitem.SwipeAdapter;
import com.peldeno.recyclerviewslideitem.SwipeConfiguration;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.list.adapter.viewholder.PlaylistItemViewHolder;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;

public class SwipeablePlaylistItemAdapter extends SwipeAdapter implements View.OnClickListener {

    private ArrayList<Playlist> listPlayList;
    private OnItemSwipeListener swipeListener;
    private OnPlaylistItemClickListener lisenter;

    public SwipeablePlaylistItemAdapter(ArrayList<Playlist> objects) {
        super();
        listPlayList = objects;
    }

    @Override
    public PlaylistItemViewHolder onCreateSwipeViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_playlist_item, parent, false);
        return new PlaylistItemViewHolder(v);
    }

    @Override
    public void onBindSwipeViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaylistItemViewHolder holder = (PlaylistItemViewHolder) viewHolder;
        final Playlist item = listPlayList.get(position);
        holder.bindData(item);
        // The tap listener goes on the inner view with id parent_layout, not on the row root, so a
        // tap is reported only when it lands on that view; the row layout must contain that id, or
        // this call dereferences null.
        holder.itemView.findViewById(R.id.parent_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lisenter != null) {
                            lisenter.onClick(item);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listPlayList.size();
    }

    @Override
    public SwipeConfiguration onCreateSwipeConfiguration(Context context, int position) {
        // A new configuration is built for every position, always with the same settings: left
        // swipes act and can be undone, and right swipes are disabled.
        return new SwipeConfiguration.Builder(context)
                .setLeftBackgroundColorResource(R.color.color_delete)
                .setDrawableResource(R.drawable.delete_white)
                .setLeftUndoable(true)
                .setLeftUndoDescription(R.string.action_deleted)
                .setDescriptionTextColorResource(android.R.color.white)
                .setLeftSwipeBehaviour(SwipeConfiguration.SwipeBehaviour.NORMAL_SWIPE)
                .setRightSwipeBehaviour(SwipeConfiguration.SwipeBehaviour.NO_SWIPE)
                .build();
    }

    @Override
    public void onSwipe(int position, int direction) {
        // Only direction -1 is passed on, to onSwipeLeft; any other direction, or a missing
        // listener, is ignored. The playlist is read from the list here, so the list must still
        // hold it at this position when the swipe completes.
        if (swipeListener != null && direction == -1) {
            swipeListener.onSwipeLeft(listPlayList.get(position));
        }
    }

    public void setOnPlaylistItemClickListener(OnPlaylistItemClickListener listener) {
        lisenter = listener;
    }

    @Override
    public void onClick(View view) {

    }

    public interface OnPlaylistItemClickListener {
        void onClick(Playlist item);
    }

    /**
     * Callback control
     */
    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        // Replaces any earlier swipe listener; passing null stops swipes from being forwarded.
        this.swipeListener = listener;
    }

    /**
     * Callback swipe action for current item
     */
    public interface OnItemSwipeListener {

        /**
         * Swipe left action
         */
        public void onSwipeLeft(Playlist item);
    }
}
