/*
 * Shows the user's playlists and opens one in a PlaylistContentFragment added to a container
 * inside this fragment's layout. The list object is shared with the adapter and refilled by
 * onListPlaylistChange, which also tells an open content fragment to refresh its videos. Swiping
 * an item left deletes the playlist from the database, and the button opens a dialog for a new
 * one; neither path refreshes the list itself, which is left to onListPlaylistChange.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.list.adapter.SwipeablePlaylistItemAdapter;
import eltavel.com.smkstudio.core.custom.ui.diaglog.CreateNewPlayListDialog;
import eltavel.com.smkstudio.core.screens.subfragment.PlaylistContentFragment;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;

public class PlaylistFragment extends BaseFragment {
    private ArrayList<Playlist> mListPlaylist = new ArrayList<>();
    private SwipeablePlaylistItemAdapter mAdapter;
    // The open playlist, shown over the list
    private PlaylistContentFragment mContentFragment;

    public PlaylistFragment() {
        // BaseFragment inflates this layout in onCreateView.
        layoutFragment = R.layout.fragment_playlist;
    }

    @Override
    protected void initialize(View view) {
        RecyclerView listPlaylist = (RecyclerView) view.findViewById(R.id.list_playlist);
        listPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SwipeablePlaylistItemAdapter(mListPlaylist);
        mAdapter.setOnItemSwipeListener(new SwipeablePlaylistItemAdapter.OnItemSwipeListener() {
            @Override
            public void onSwipeLeft(Playlist item) {
                Global.database.deletePlaylist(item.getPlaylistId());
            }
        });
        mAdapter.setOnPlaylistItemClickListener(new SwipeablePlaylistItemAdapter.OnPlaylistItemClickListener() {
            @Override
            public void onClick(Playlist item) {
                openPlaylist(item);
            }
        });
        listPlaylist.setAdapter(mAdapter);
        view.findViewById(R.id.btn_new_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CreateNewPlayListDialog(getContext(), true).show();
            }
        });
        // Fills the list at once; mAdapter is set by now, so the early return in
        // onListPlaylistChange does not apply.
        onListPlaylistChange();
    }

    private void openPlaylist(Playlist item) {
        // A new content fragment per tap; a second tap while one is open adds another on top, and
        // mContentFragment then refers to the newest.
        final PlaylistContentFragment fragment = new PlaylistContentFragment();
        fragment.setOnBackButtonPressedListener(new PlaylistContentFragment.OnBackButtonPressedListener() {
            @Override
            public void onBackButtonPresses() {
                // Clearing the reference stops later list changes from being forwarded to a
                // fragment that is gone.
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
                mContentFragment = null;
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.playlist_content, fragment).commit();
        // The chosen playlist is handed over right after the add is committed.
        fragment.onPlaylistChange(item);
        mContentFragment = fragment;
    }

    public void onListPlaylistChange() {
        // Returns when called before initialize has built the adapter.
        if (mAdapter == null) return;
        mListPlaylist.clear();
        mListPlaylist.addAll(Global.database.getAllPlayList());
        mAdapter.notifyDataSetChanged();
        if (mContentFragment != null) {
            // The open playlist may have gained or lost videos, so its content refreshes too.
            mContentFragment.onListVideoChange();
        }
    }
}
