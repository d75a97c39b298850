package eltavel.com.smkstudio.core.custom.list.adapter;

import android.view.View;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;

class VideoItemAdapterClosure2 implements View.OnClickListener {
    final VideoItemAdapter adapter;
    final VideoModel item;

    VideoItemAdapterClosure2(VideoItemAdapter adapter, VideoModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!Global.draggablePanel.isMaximized()) {
            Global.mCountToShowAd++;
            if (Global.mCountToShowAd == 3) {
                Global.mInterstitialAd.show();
                return;
            }
        }
        VideoItemAdapter.access$000(adapter, item);
    }
}
