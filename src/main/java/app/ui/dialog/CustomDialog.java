/*
 * Builds a themed Dialog from an inflated layout, filling in only the message, title and negative
 * button that were supplied. Builder collects values through chained setters. create() inflates
 * the layout, sets its texts, wires the negative button to the given DialogInterface listener and
 * installs the layout as the dialog's content. Without a Context it returns a plain dialog with
 * the fallback style and no content set.
 */
package app.ui.dialog;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private Context context;
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * The unqualified OnClickListener resolves to DialogInterface.OnClickListener, which is
         * inherited because Dialog implements DialogInterface.
         */
        public Builder setNegativeButton(String negativeButtonText,OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }
        public CustomDialog create() {
            if (null != context) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                final CustomDialog dialog = new CustomDialog(context, StyleIds.customDialog);
                View layout = inflater.inflate(LayoutIds.customDialog, null);
                // Each text is set only when its field is non-null, so a missing value keeps
                // whatever text the layout defines.
                if(null != message){
                    ((TextView) layout.findViewById(ViewIds.dialogMessage)).setText(message);
                }
                if (null != title) {
                    ((TextView) layout.findViewById(ViewIds.dialogTitle)).setText(title);
                }
                if (null != negativeText) {
                    ((Button)layout.findViewById(ViewIds.dialogNegativeButton)).setText(negativeText);
                    // The wrapper forwards the dialog and BUTTON_NEGATIVE to the listener. Nothing
                    // here dismisses the dialog, so closing it is up to the listener.
                    if(null != negativeListener){
                        ((Button)layout.findViewById(ViewIds.dialogNegativeButton)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
                    }
                }else{
                    // Without negative text the button is removed from layout with GONE, and any
                    // listener that was set is not attached.
                    layout.findViewById(ViewIds.dialogNegativeButton)
                            .setVisibility(View.GONE);
                }
                dialog.setContentView(layout);
                return dialog;
            }else{
                return new CustomDialog(context,StyleIds.customDialogFallback);
            }
        }

    }
}
