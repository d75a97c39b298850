/*
 * Binds a list of items of any type into horizontal rows that each inflate one shared layout
 * holding a title and a preview image. Subclasses supply how an item fills a row and what a click
 * on a row does. This class handles inflation and counting, and it wires each row's click to the
 * item bound at that position.
 */
package eltavel.com.smkstudio.core.custom.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;

public abstract class HorizontalItemAdapter<T> extends RecyclerView.Adapter<HorizontalItemAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given, so any change to it must be followed by a notify call
     * before the view shows it.
     */
    private ArrayList<T> listItems;

    public HorizontalItemAdapter(ArrayList<T> objects) {
        super();
        listItems = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutItemId = R.layout.list_item_horizontal;
        View v = LayoutInflater.from(parent.getContext())
                            .inflate(layoutItemId, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener captures this item, and each bind replaces the previous listener, so
        // a recycled row always reports the item it currently shows.
        final T item = listItems.get(position);
        bindViewHolder(holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public abstract void bindViewHolder(ViewHolder holder, T item);
    public abstract void onItemClick(T item);

    /**
     * Looks up both child views once, when the row is created, so binding does not search the view
     * tree again; either field is null if the inflated layout lacks that id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;

        public TextView getTxtTitle() {
            return txtTitle;
        }

        private ImageView imgPreview;

        public ImageView getImgPreview() {
            return imgPreview;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
            imgPreview = (ImageView) itemView.findViewById(R.id.img_preview);
        }
    }
}
