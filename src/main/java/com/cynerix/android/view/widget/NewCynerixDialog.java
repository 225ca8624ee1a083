/*
 * Builds a themed dialog from one fixed layout holding a message, two text buttons and an image
 * button. The Builder's chained setters collect the message, the name to highlight, the button
 * labels and the listeners. create() inflates the layout, then fills or hides each button and
 * wires its clicks to the matching listener, passing the new dialog back. It sets the layout as
 * the dialog's content last. getSpannableTextColor colours every non-overlapping occurrence of the
 * name inside the message.
 */
package com.cynerix.android.view.widget;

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

import com.cynerix.android.R;
import com.cynerix.android.util.UIUtils;

public class NewCynerixDialog extends Dialog {

    public NewCynerixDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * cityName is the substring coloured inside message, and it is read only when message is
         * non-null.
         */
        private String message,cityName;
        private String positiveButtonText;
        private String negativeButtonText;

        /**
         * Clicks on the image view report BUTTON_NEGATIVE, the same code as the negative button,
         * so a listener cannot tell the two apart by that argument.
         */
        private DialogInterface.OnClickListener imageButtonClickListener;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder (Context context){
            this.context = context;
        }

        /**
         * If message is non-null, cityName must also be non-null, because create() passes it to
         * String.contains.
         */
        public Builder setMessage(String message,String cityName){
            this.message = message;
            this.cityName = cityName;
            return this;
        }

        public Builder setImageButton (DialogInterface.OnClickListener listener){
            this.imageButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                                       DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                       DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and a new dialog, so setters called after create() do
         * not change dialogs already built.
         */
        public NewCynerixDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog is declared final so the anonymous click listeners below can pass it to
            // the caller's listeners.
            final NewCynerixDialog dialog = new NewCynerixDialog(context,R.style.CynerixDialog);
            // With a null root, the layout is inflated without a parent, and the dialog gets it
            // later through setContentView.
            View layout = inflater.inflate(R.layout.home_template_departcity_dialog_4, null);
            // set the message
            if (message != null) {
                TextView textView = ((TextView) layout.findViewById(R.id.tv_depart_tip_message));
                // The scrolling movement method lets a message longer than the view scroll inside
                // the TextView.
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView.setText(getSpannableTextColor(message,cityName));
            }

            // A null label hides the button. A label with no listener leaves the button visible,
            // but tapping it does nothing.
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.btn_depart_city_positiveButton))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.btn_depart_city_positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener receives the dialog and BUTTON_POSITIVE.
                                    // Nothing here dismisses the dialog, so the listener must
                                    // dismiss it if needed.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                //如果没有"确定"字段则将按钮隐藏
                layout.findViewById(R.id.btn_depart_city_positiveButton).setVisibility(View.GONE);
            }
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.btn_depart_city_negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.btn_depart_city_negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                //如果没有"取消"字段则将按钮隐藏
                layout.findViewById(R.id.btn_depart_city_negativeButton).setVisibility(View.GONE);
            }

            // The image view is always shown, and it gets a click handler only when a listener was
            // set.
            ImageView imageButton = (ImageView) layout.findViewById(R.id.iv_depart_city_dialog);
            if (imageButtonClickListener != null) {
                imageButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        imageButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // The content view is set after all child views are configured, and the dialog is
            // returned unshown.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 改变指定文字颜色
         */
        public SpannableStringBuilder getSpannableTextColor(String message,String name) {
            // Example: for message "abcab" and name "ab", the first search from 0 finds 0 and
            // colours 0..2, so stringStart becomes 2. Since 2 <= 3, the next search finds 3 and
            // colours 3..5. stringStart becomes 5, which is past 3, so the loop ends.
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The empty-name guard matters: indexOf("") returns stringStart and stringStart would
            // never advance, so the loop would never end.
            if (message.contains(name) && !name.isEmpty()){
                int stringStart=0;
                while (stringStart <= message.length()-name.length()) {
                    int index=message.indexOf(name,stringStart);
                    if(index==-1){
                        return builder;
                    }
                    // Starting the next search after the match skips overlaps, so "aa" in "aaa"
                    // colours only 0..2.
                    stringStart = index + name.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(context, R.color.adaptation_four_41b3ee));
                    // SPAN_EXCLUSIVE_INCLUSIVE only affects text inserted later at a span edge,
                    // and this builder is not edited after this.
                    builder.setSpan(colorSpan, index, stringStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return builder;
            }
            return builder;
        }

    }

}
