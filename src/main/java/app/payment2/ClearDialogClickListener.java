/*
 * Click handler that dismisses the current dialog through the DialogManager singleton and then
 * sets the holder's dialog field to null.
 */
package app.payment2;

import android.view.View;

class ClearDialogClickListener implements View.OnClickListener {
    final ConfirmDialogHolder holder;

    ClearDialogClickListener(ConfirmDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().dismissDialog();
        holder.dialog = null;
    }
}
