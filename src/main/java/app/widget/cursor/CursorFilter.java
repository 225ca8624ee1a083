/*
 * Filter that hands querying, cursor swapping and string conversion to a FilterClient owner.
 * performFiltering runs owner.runQuery on the filter's background thread and wraps the resulting
 * cursor together with its row count. publishResults then runs on the UI thread and passes any new
 * non-null cursor to owner.changeCursor.
 */
package app.widget.cursor;

import android.database.Cursor;
import android.widget.Filter;

class CursorFilter extends Filter {
    CursorFilter.FilterClient owner;

    CursorFilter(CursorFilter.FilterClient client) {
        this.owner = client;
    }

    public CharSequence convertResultToString(Object resultValue) {
        return this.owner.convertToString((Cursor)resultValue);
    }

    protected FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = this.owner.runQuery(constraint);
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }

        return filterResults;
    }

    protected void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = this.owner.getCursor();
        // A null result, or the cursor already in use, leaves the owner untouched, so a query that
        // returns nothing keeps the old rows on screen.
        if (results.values != null && results.values != oldCursor) {
            this.owner.changeCursor((Cursor)results.values);
        }

    }

    interface FilterClient {
        void changeCursor(Cursor cursor);

        Cursor getCursor();

        Cursor runQuery(CharSequence constraint);

        CharSequence convertToString(Cursor cursor);
    }
}
