/*
 * List page whose videos come from the database's recent list; onRecentListChange reloads the page
 * from that list.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;

public class RecentFragment extends VideoListFragment {

    @Override
    protected ArrayList<VideoModel> getVideos() {
        return Global.database.getRecentList();
    }

    public void onRecentListChange() {
        loadVideos();
    }
}
