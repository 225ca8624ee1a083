/*
 * Turns a DialogType into a built dialog that the caller still has to show: AGREE_PRIVACY yields a
 * PrivacyPolicyDialog from its Builder, with the builder's default style and dismissing callback.
 */
package com.cynerix.android.dialog;

import android.content.Context;

public abstract class DialogFactory {
    public enum DialogType {
        AGREE_PRIVACY(1, "请勾选服务条款和隐私条款")
        ;
        int type;
        DialogType(int type, String message)
        {
            this.type = type;
        }
    }
    public static BaseDialog create(Context context, DialogType type)
    {
        switch (type)
        {
            case AGREE_PRIVACY:
            {
                return new PrivacyPolicyDialog.Builder(context).build();
            }
        }
        return null;
    }
}
