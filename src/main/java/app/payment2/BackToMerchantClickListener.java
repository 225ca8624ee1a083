/*
 * Click handler that first calls backToMerchant on the shared IndexActivityGroup instance and then
 * dismisses the current dialog through the DialogManager singleton.
 */
package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.IndexActivityGroup;

/**
 * MerchantDialogHolder中返回商户点击事件
 */
class BackToMerchantClickListener implements View.OnClickListener {
    final MerchantDialogHolder holder;

    BackToMerchantClickListener(MerchantDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        IndexActivityGroup.instance.backToMerchant();
        DialogManager.getInstance().dismissDialog();
    }
}
