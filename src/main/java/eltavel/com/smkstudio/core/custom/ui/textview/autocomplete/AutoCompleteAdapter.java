/*
 * Feeds an AutoCompleteTextView with search suggestions: its filter asks Global.youtube for titles
 * matching the typed text, then publishResults replaces the adapter's items on the UI thread.
 * Items are not filtered locally; each filtering pass makes a new lookup.
 */
package eltavel.com.smkstudio.core.custom.ui.textview.autocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

import eltavel.com.smkstudio.core.configs.Global;

public class AutoCompleteAdapter extends ArrayAdapter<String> {

    public AutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        // A new Filter object is created on every call.
        return new Filter() {
            // runs on the filter's background thread
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint gives empty results with count zero.
                if (constraint != null) {
                    List<String> suggestions = Global.youtube.getSuggestions(constraint.toString());
                    results.values = suggestions;
                    // A failed lookup in getSuggestions gives an empty list, so count is 0.
                    results.count = suggestions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first means an empty or null result leaves no stale suggestions.
                clear();
                if (results.values != null) addAll((List<String>) results.values);
            }
        };
    }
}
