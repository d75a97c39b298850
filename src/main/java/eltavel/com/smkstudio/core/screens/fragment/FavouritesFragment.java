/*
 * Lists the favourite videos from the database; onFavouritesListChange reloads them and does
 * nothing before the view is created.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;

public class FavouritesFragment extends VideoListFragment {

    @Override
    protected ArrayList<VideoModel> getVideos() {
        return Global.database.getFavouritesList();
    }

    public void onFavouritesListChange() {
        loadVideos();
    }
}
