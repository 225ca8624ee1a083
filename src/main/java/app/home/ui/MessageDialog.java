/*
 * Builds a themed message dialog from a builder that collects the message, a keyword to colour,
 * button texts and click listeners. create inflates the layout and colours each keyword occurrence
 * in the message. It hides any button given no text and wires clicks so that each listener
 * receives the dialog and a button code. The click handlers only forward to the listeners, so
 * dismissing the dialog is left to them.
 */
package app.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.util.ViewUtils;

public class MessageDialog extends Dialog {
    /**
     * theme is a style resource id. The builder passes ExtraResourceIds.dialogTheme.
     */
    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * All fields start null. A part left unset is hidden or left unwired in create.
     */
    public static class MessageDialogBuilder {
        private Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnClickListener positiveListener;
        private String message;
        private String negativeText;
        private String positiveText;

        private String highlightText;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a new view and returns a new dialog. The listeners reference the
         * dialog they were created for.
         */
        public MessageDialog create() {
            LayoutInflater localLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MessageDialog localCustomDialog = new MessageDialog(this.context, ExtraResourceIds.dialogTheme);
            View localView = localLayoutInflater.inflate(ResourceIdsMain.dialogMessage, null);
            // With no message, the text view keeps its layout default. With a message,
            // highlightText must be non-null, since highlightKeyword calls isEmpty on it.
            if (this.message != null) {
                TextView textView = ((TextView) localView.findViewById(ResourceIds2.messageText));
                // A scrolling movement method lets long messages scroll inside the TextView.
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setText(highlightKeyword(this.message, this.highlightText));
            }
            if (this.positiveText != null) {
                ((TextView) localView.findViewById(ResourceIds2.positiveButton)).setText(this.positiveText);
                // A button with text but no listener is shown, but gets no click handler here.
                if (this.positiveListener != null) {
                    ((TextView) localView.findViewById(ResourceIds2.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // -1 is DialogInterface.BUTTON_POSITIVE.
                            MessageDialogBuilder.this.positiveListener.onClick(localCustomDialog, -1);
                        }
                    });
                }
            } else {
                localView.findViewById(ResourceIds2.positiveButton).setVisibility(View.GONE);
            }
            if (this.negativeText != null) {
                ((TextView) localView.findViewById(ResourceIds2.negativeButton)).setText(this.negativeText);
                if (this.negativeListener != null) {
                    ((TextView) localView.findViewById(ResourceIds2.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // -2 is DialogInterface.BUTTON_NEGATIVE.
                            MessageDialogBuilder.this.negativeListener.onClick(localCustomDialog, -2);
                        }
                    });
                }
            } else {
                localView.findViewById(ResourceIds2.negativeButton).setVisibility(View.GONE);
            }
            ImageView imageView = ((ImageView) localView.findViewById(ResourceIds2.closeButton));

            // Without a neutral listener, the close icon gets no click handler here.
            if (this.neutralListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close icon reports -2, the negative-button code, so a listener
                        // cannot tell it from the negative button by the which argument.
                        MessageDialogBuilder.this.neutralListener.onClick(localCustomDialog, -2);
                    }
                });
            }

            localCustomDialog.setContentView(localView);
            return localCustomDialog;
        }

        /**
         * Colours each non-overlapping occurrence of keyword, scanning left to right. For example,
         * "abab" with "ab" colours [0,2) and [2,4). "aaa" with "aa" colours only [0,2), since the
         * next search starts at 2, which is past length minus keyword length (1). An empty keyword
         * returns the text uncoloured.
         */
        public SpannableStringBuilder highlightKeyword(String content, String keyword) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            if (!keyword.isEmpty() && content.contains(keyword)) {
                int start = 0;
                while (start <= content.length() - keyword.length()) {
                    int index = content.indexOf(keyword, start);
                    if (index == -1) {
                        break;
                    }
                    start = index + keyword.length();
                    // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a span's end takes the
                    // colour, while text inserted at its start does not.
                    style.setSpan(new ForegroundColorSpan(ViewUtils.getColor2(context, ColorOrDimenIds.highlightColor)), index, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            return style;
        }


        public MessageDialog.MessageDialogBuilder setNeutralButton(DialogInterface.OnClickListener listener) {
            this.neutralListener = listener;
            return this;
        }

        /**
         * highlightText is used as given. Passing an empty string leaves the message uncoloured.
         */
        public MessageDialog.MessageDialogBuilder setMessage(String message, String highlightText) {
            this.message = message;
            this.highlightText = highlightText;
            return this;
        }

        public MessageDialog.MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MessageDialog.MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }
    }
}
