/*
 * Callback that receives a loaded list of items of type T in one call.
 */
package app.ui.common;

import java.util.List;

public interface DataListener<T> {
    void onLoaded(List<T> items);
}
