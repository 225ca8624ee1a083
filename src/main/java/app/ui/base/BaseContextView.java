/*
 * Passes the given Context up to FunctionEventBase and also keeps it in its own private field.
 */
package app.ui.base;

import android.content.Context;

import com.cynerix.hybrid.header.FunctionEventBase;

public class BaseContextView extends FunctionEventBase {

    private Context context;

    public BaseContextView(Context context) {
        super(context);
        this.context = context;
    }
}
