/*
 * Keeps the given context and builds a PreferenceStore from it when constructed.
 */
package app.database;

import android.content.Context;

import app.common.PreferenceStore;

public class HomeDataHolder {

    private Context context;

    private PreferenceStore cache;

    public HomeDataHolder(Context context){
        this.context=context;
        cache=new PreferenceStore(context);
    }

}
