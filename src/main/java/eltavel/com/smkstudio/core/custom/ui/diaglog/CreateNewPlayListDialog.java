/*
 * Dialog that asks for a playlist name and creates the playlist through Global.database. OK
 * creates it with the typed name, or "untitled" if the field is empty, and on success closes the
 * dialog and shows a toast naming the playlist. The constructor flag decides what happens next.
 * When it is false, any dismissal (from OK, Close or otherwise) opens a new AddPlaylistDialog so
 * the user can pick the playlist just made.
 */
package eltavel.com.smkstudio.core.custom.ui.diaglog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.utilities.callback.TransactionCallback;

public class CreateNewPlayListDialog extends Dialog {
    /**
     * True when opened from the playlist screen; in that case no picker dialog is reopened on
     * dismiss.
     */
    private  boolean isFromPlaylistFragment;

    public CreateNewPlayListDialog(Context context, boolean isFromPlaylistFragment) {
        super(context, R.style.myDialogTheme);
        this.isFromPlaylistFragment = isFromPlaylistFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_new_playlist);

        initialize();
    }

    private void initialize() {
        setTitle(R.string.create_new_playlist);

        // init UI for this DIALOG
        Button btnOK        = (Button) findViewById(R.id.btn_ok);
        Button btnClose     = (Button) findViewById(R.id.btn_close);
        final EditText txtPlayListName   = (EditText) findViewById(R.id.txt_playlist_name);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String playlistName = txtPlayListName.getText().toString();
                // Only an exactly empty string falls back to "untitled"; a name made of spaces is
                // kept as typed.
                if (playlistName.equals("")) {
                    playlistName = "untitled";
                }
                // Copied into a final local because the anonymous callback can only capture final
                // locals.
                final String finalPlaylistName = playlistName;
                Global.database.createPlayList(playlistName, new TransactionCallback() {
                    @Override
                    public void onSuccess() {
                        // cancel also dismisses. When isFromPlaylistFragment is false, that fires
                        // the dismiss listener below and opens the picker.
                        cancel();
                        String toastNoti = getContext().getResources().getString(R.string.toast_create_playlist_successfully);
                        toastNoti = toastNoti.replace("{playlist_name}", finalPlaylistName);
                        Toast.makeText(getContext(), toastNoti, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        if (!isFromPlaylistFragment) {
            // show choose playlist dialog when dismiss dialog
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AddPlaylistDialog dialog = new AddPlaylistDialog(getContext());
                    dialog.show();
                }
            });
        }
    }
}
