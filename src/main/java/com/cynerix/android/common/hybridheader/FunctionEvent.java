/*
 * Answers header actions from a hybrid page by starting screens through the Context given at
 * construction. home runs the base handler and then opens HomeActivity, search opens
 * CommonSearchNewActivity without calling the base, tel opens the dialer, and history and
 * myFavorite only defer to the base class.
 */
package com.cynerix.android.common.hybridheader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.hybrid.header.FunctionEventBase;

public class FunctionEvent extends FunctionEventBase{
    private Context context;

    public FunctionEvent(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void history(){
        super.history();
    }

    @Override
    public void home() {
        super.home();
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void myFavorite() {
        super.myFavorite();
    }

    @Override
    public void search(){
        Intent intent = new Intent(context,CommonSearchNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void tel(String tel){
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tel));
        // ACTION_DIAL fills in the number without placing a call, and the new-task flag lets it
        // start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
