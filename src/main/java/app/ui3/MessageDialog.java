/*
 * Builds a themed dialog with a scrollable message and up to two buttons. Builder gathers the
 * message, the button texts and the click listeners through chained setters. build or buildCompact
 * then inflates one of two layouts, fills in the message, hides each button whose text was never
 * set, and routes button clicks to the stored listeners along with the dialog and the matching
 * button constant. The texts are copied into the views when the dialog is built. The click
 * handlers read the builder's listener fields only when a click happens.
 */
package app.ui3;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 確認ダイアログ
 */
public class MessageDialog extends Dialog {

    /**
     * The theme id is passed straight to Dialog; both builder methods pass StyleIds.MsgDialog.
     */
    public MessageDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * Every field starts as null, and each setter just assigns it, so the order of setter calls
     * does not matter; only the state at build time counts.
     */
    public static class Builder {
        private Context context;
        private String negativeText;
        private String positiveText;
        private String message;
        /**
         * Because this class extends Dialog, OnClickListener resolves to the dialog-interface
         * listener, which receives the dialog and a button constant.
         */
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Uses the standard layout; each call creates a new dialog and new views, so one builder
         * can produce several independent dialogs.
         */
        public MessageDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final MessageDialog dialog = new MessageDialog(context, StyleIds.MsgDialog);

            // Inflated without a parent, so the root's layout params are applied when
            // setContentView attaches it to the dialog window.
            View layout = inflater.inflate(LayoutIds.message_dialog_layout, null);

            // メッセージ
            if (message != null) {
                TextView messageView = (TextView) layout.findViewById(ViewIds.dialog_message);
                // A scrolling movement method lets a message longer than the view's height scroll
                // inside the text view instead of being cut off.
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                messageView.setText(message + "");
            }

            // ポジティブ
            if (positiveText != null) {
                ((Button) layout.findViewById(ViewIds.positive)).setText(positiveText);
                // If text is set but the listener is null, the button stays visible and a click on
                // it runs no code from here.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(ViewIds.positive)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Passes the dialog and BUTTON_POSITIVE but does not dismiss;
                                    // the listener must close the dialog if that is wanted.
                                    positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // GONE, not INVISIBLE, so the missing button takes no space and the other button
                // can fill the row.
                layout.findViewById(ViewIds.positive).setVisibility(View.GONE);
            }
            // ネガティブ
            if (negativeText != null) {
                ((Button) layout.findViewById(ViewIds.negative)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(ViewIds.negative)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Same contract as the positive handler: BUTTON_NEGATIVE is
                                    // passed, and the dialog stays open unless the listener
                                    // dismisses it.
                                    negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ViewIds.negative).setVisibility(View.GONE);
            }

            // This must come after all view setup, because it is the only place where the filled
            // layout reaches the dialog.
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Does the same wiring as build, but on the compact layout resource; that layout needs
         * views with the same message and button ids.
         */
        public MessageDialog buildCompact(boolean large) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final MessageDialog dialog = new MessageDialog(context, StyleIds.MsgDialog);

            View layout = inflater.inflate(LayoutIds.message_dialog_compact, null);

            // メッセージ
            if (message != null) {
                TextView messageView = (TextView) layout.findViewById(ViewIds.dialog_message);
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                messageView.setText(message + "");
            }

            // ポジティブ
            if (positiveText != null) {
                ((Button) layout.findViewById(ViewIds.positive)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(ViewIds.positive)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ViewIds.positive).setVisibility(View.GONE);
            }
            // ネガティブ
            if (negativeText != null) {
                ((Button) layout.findViewById(ViewIds.negative)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(ViewIds.negative)).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(ViewIds.negative).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * A null message leaves the layout's own text untouched rather than clearing it.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null positiveText hides the button even when a listener is given.
         */
        public Builder setPositiveButton(String positiveText,
                                         OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;

            return this;
        }

        /**
         * A null negativeText hides the button even when a listener is given.
         */
        public Builder setNegativeButton(String negativeText,
                                         OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;

            return this;
        }
    }
}
