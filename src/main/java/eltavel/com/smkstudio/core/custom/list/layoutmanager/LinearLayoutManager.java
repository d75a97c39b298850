/*
 * Subclass of the support LinearLayoutManager that adds nothing and only forwards the context.
 */
package eltavel.com.smkstudio.core.custom.list.layoutmanager;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
