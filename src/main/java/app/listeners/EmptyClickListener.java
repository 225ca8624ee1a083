/*
 * Click listener that does nothing but pass a fixed message to LogUtil.f.
 */
package app.listeners;

import android.view.View;

import com.cynerix.lib_base.utils.LogUtil;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LogUtil.f("点击事件的空实现");
    }
}
