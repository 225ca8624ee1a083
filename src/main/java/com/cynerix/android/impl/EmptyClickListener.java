/*
 * Click listener that does nothing except write a debug log line on each click.
 */
package com.cynerix.android.impl;

import android.view.View;

import com.cynerix.android.util.ALog;

public class EmptyClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        ALog.d("点击事件的空实现");
    }
}
