// Stand-in for devlight's NavigationTabBar: a tab (icon, title) per model; a tap shows its page and selects its tab.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {
    private ViewPager pager;

    public NavigationTabBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setModels(ArrayList<Model> models) {
        for (Model model : models) {
            final int page = getChildCount();
            TextView tab = new TextView(getContext());
            tab.setText(model.title);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            tab.setSelected(page == 0);
            tab.setOnClickListener(v -> {
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == page);
                pager.setCurrentItem(page);
            });
            addView(tab);
        }
    }

    /**
     * Unlike the library's, this does not listen for page swipes, so tabs follow taps only.
     */
    public void setViewPager(ViewPager pager) { this.pager = pager; }

    public static class Model {
        private Drawable icon;
        private String title;

        public static class Builder {
            private final Model model = new Model();

            /**
             * The color is ignored here; the library uses it as the tab's color.
             */
            public Builder(Drawable icon, int color) { model.icon = icon; }
            public Builder title(String title) { model.title = title; return this; }
            public Model build() { return model; }
        }
    }
}
