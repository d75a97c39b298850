/*
 * Dialog that lists every stored playlist and adds the video held in Global.clipboardVideo to the
 * one the user taps. onCreate sets the layout, wires the "new playlist" row, builds the
 * RecyclerView over an empty backing list, then fills that list from Global.database. The order
 * matters because loadData writes into the list and adapter that initListPlayList creates. The
 * new-playlist row swaps this dialog for CreateNewPlayListDialog, which opens a fresh
 * AddPlaylistDialog when it closes.
 */
package eltavel.com.smkstudio.core.custom.ui.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.list.adapter.PlaylistItemAdapter;
import eltavel.com.smkstudio.core.utilities.callback.TransactionCallback;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;

public class AddPlaylistDialog extends Dialog {

    LinearLayout mAddNewPlaylistButton;
    private PlaylistItemAdapter     mDataAdapter;
    private ArrayList<Playlist>     mDataListPlaylist;


    public AddPlaylistDialog(Context context) {
        super(context, R.style.myDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
        initListPlayList();

        loadData();
    }

    private void initialize() {
        setContentView(R.layout.dialog_add_to_playlist);
        setTitle(R.string.text_add_to_play_list);

        mAddNewPlaylistButton       = (LinearLayout) findViewById(R.id.view_new_playlist);
        mAddNewPlaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is cancelled before the create dialog opens. Passing false makes
                // that dialog show a new AddPlaylistDialog on dismiss, so the list is rebuilt and
                // includes the playlist just created.
                cancel();
                CreateNewPlayListDialog dialog = new CreateNewPlayListDialog(getContext(), false);
                dialog.show();
            }
        });
    }

    private void initListPlayList() {
        RecyclerView listPlaylist   = (RecyclerView) findViewById(R.id.list_playlist);
        listPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        listPlaylist.setDrawingCacheEnabled(true);
        mDataListPlaylist           = new ArrayList<>();
        mDataAdapter                = new PlaylistItemAdapter(mDataListPlaylist);
        mDataAdapter.setOnPlaylistItemClickListener(new PlaylistItemAdapter.OnPlaylistItemClickListener() {
            @Override
            public void onClick(Playlist item) {
                // The video is read from the global slot set by VideoItemViewHolder. The slot is
                // cleared and the dialog closed only in onSuccess, so the dialog stays open until
                // the callback reports success.
                Global.database.addVideoToPlaylist(Global.clipboardVideo, item.getPlaylistId(), new TransactionCallback() {
                    @Override
                    public void onSuccess() {
                        Global.clipboardVideo = null;
                        Toast.makeText(getContext(), R.string.toast_add_video_to_playlist, Toast.LENGTH_SHORT).show();
                        cancel();
                    }
                });
            }
        });
        listPlaylist.setAdapter(mDataAdapter);
    }

    private void loadData() {
        ArrayList<Playlist> results = Global.database.getAllPlayList();
        // The adapter holds this same list instance, so adding to it and then notifying makes the
        // rows appear.
        mDataListPlaylist.addAll(results);
        mDataAdapter.notifyDataSetChanged();
    }
}
