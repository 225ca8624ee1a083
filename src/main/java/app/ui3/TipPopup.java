/*
 * Shows a full-screen, focusable popup over an activity. It holds a message, an optional notice
 * line, a primary action and an optional secondary action. Each show variant inflates a fresh
 * layout, stores its views in the shared fields, fills them in, displays the popup centred over
 * root, and wires listeners. The action buttons run their ActionListener and then dismiss.
 * Background taps either go to a supplied touch listener or dismiss the popup when autoDismiss is
 * true. popupWindow refers only to the most recently shown popup, so dismiss closes that one and
 * no earlier popup still on screen. The context must be an Activity, because every show method
 * casts it to inflate the layout.
 */
package app.ui3;

import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipPopup {

    /**
     * Read only by the show methods and dismiss; each show call casts it to Activity.
     */
    private Context context;
    /**
     * Replaced on every show call and set to null by dismiss, so it tracks only the latest popup.
     */
    private PopupWindow popupWindow;
    /**
     * These view fields are overwritten by every show call, so they always point into the layout
     * of the latest popup.
     */
    private TextView actionView;
    private TextView secondaryView;
    private ImageView imageView;
    private TextView hintView;
    private TextView messageView;


    public TipPopup(Context context) {

        this.context = context;
    }

    /**
     * Does nothing when no popup is showing; clearing the field makes repeated calls harmless, for
     * example a listener that dismisses before the button handler dismisses again.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //シンプル
    public void showColored(View root, String noticeText, String text, String sink, int sinkColor, int sinkBackColor, View.OnTouchListener touchListener, final boolean autoDismiss, ActionListener actionListener, ActionListener cancelListener) {
        // Inflated with no parent and attachToRoot false; the PopupWindow becomes the container
        // instead.
        View contentView = ((Activity) context).getLayoutInflater().inflate(LayoutIds.layout_tip_popup, null, false);

        messageView = contentView.findViewById(ViewIds.message);
        actionView = contentView.findViewById(ViewIds.action);
        secondaryView = contentView.findViewById(ViewIds.action2);
        imageView = contentView.findViewById(ViewIds.image);
        hintView = contentView.findViewById(ViewIds.notice);

        actionView.setText(sink);
        // sinkColor must be a color resource id, since it is resolved through getColor, and it is
        // not a packed ARGB value.
        actionView.setTextColor(context.getResources().getColor(sinkColor));
        // sinkBackColor is resolved as a drawable resource; a color resource also works there
        // because it becomes a color drawable.
        actionView.setBackground(context.getResources().getDrawable(sinkBackColor));
        // This variant always hides the secondary button, so although cancelListener is wired
        // below, no tap can reach it.
        secondaryView.setVisibility(View.GONE);
        messageView.setText(text);

        // TextUtils.isEmpty treats null and "" the same, so either value hides the notice line.
        if (TextUtils.isEmpty(noticeText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(noticeText);
        }

        // MATCH_PARENT in both directions plus focusable true makes the popup cover the screen and
        // take input focus away from the activity beneath it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // A supplied touch listener replaces the background click handling entirely, so
        // autoDismiss has no effect on this path; the listener also receives touches on the image.
        if (touchListener != null) {
            contentView.setOnTouchListener(touchListener);
            imageView.setOnTouchListener(touchListener);
        } else {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When autoDismiss is false, a background tap is consumed and does nothing.
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
        // The listener runs before dismiss, which acts on the popupWindow field; so a listener
        // that opens another popup from this same instance sees that new popup closed right away.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction();
                }
                dismiss();
            }
        });
        // Runs cancelListener and then dismisses, with the same ordering as the primary action.
        secondaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
                dismiss();
            }
        });
    }

    //ポイント指定有り
    public void showHighlighted(View root, String noticeText, String text, String highLight, String sink, int sinkColor, String sink2, int sink2Color, View.OnTouchListener touchListener, final boolean autoDismiss, ActionListener actionListener, ActionListener cancelListener) {
        // Besides the showColored steps, this variant colours part of the message and can show a
        // second action with its own colour; the primary button keeps the layout's background.
        View contentView = ((Activity) context).getLayoutInflater().inflate(LayoutIds.layout_tip_popup, null, false);

        messageView = contentView.findViewById(ViewIds.message);
        actionView = contentView.findViewById(ViewIds.action);
        secondaryView = contentView.findViewById(ViewIds.action2);
        imageView = contentView.findViewById(ViewIds.image);
        hintView = contentView.findViewById(ViewIds.notice);

        actionView.setText(sink);
        actionView.setTextColor(context.getResources().getColor(sinkColor));
        // sink2 must be non-null: "" hides the secondary button, and any other text shows it in
        // the sink2Color resource.
        if (sink2.isEmpty()) {
            secondaryView.setVisibility(View.GONE);
        } else {
            secondaryView.setText(sink2);
            secondaryView.setTextColor(context.getResources().getColor(sink2Color));
        }

        // highLight must be non-null; "" means the message is shown without any colouring.
        if (!highLight.equals("")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan greenStart = new ForegroundColorSpan(context.getResources().getColor(ColorIds.colorAccent));

            // Only the first occurrence is coloured. For example, with text "Tap Save to keep" and
            // highLight "Save", start is 4 and end is 8, so characters 4 to 7 become the accent
            // colour.
            int start = text.indexOf(highLight);
            // If the highlight text is missing from the message, the plain message is shown and
            // the span is never applied.
            if (start == -1) {
                messageView.setText(text);
            } else {
                int end = start + highLight.length();
                // With exclusive-exclusive flags, text inserted at either edge of the span would
                // not take on the colour; the text is not edited afterwards.
                stringBuilder.setSpan(greenStart, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(stringBuilder);
            }

        } else {
            messageView.setText(text);
        }

        if (TextUtils.isEmpty(noticeText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(noticeText);
        }

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        if (touchListener != null) {
            contentView.setOnTouchListener(touchListener);
            imageView.setOnTouchListener(touchListener);
        } else {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction();
                }
                dismiss();
            }
        });
        secondaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
                dismiss();
            }
        });
    }

    //二択
    public void showTwoActions(View root, String noticeText, String text, String highLight, String sink, String sink2, View.OnTouchListener touchListener, final boolean autoDismiss, ActionListener actionListener, ActionListener cancelListener) {
        // Works like showHighlighted but sets no text colours, so both buttons keep the colours
        // from the layout.
        View contentView = ((Activity) context).getLayoutInflater().inflate(LayoutIds.layout_tip_popup, null, false);

        messageView = contentView.findViewById(ViewIds.message);
        actionView = contentView.findViewById(ViewIds.action);
        secondaryView = contentView.findViewById(ViewIds.action2);
        imageView = contentView.findViewById(ViewIds.image);
        hintView = contentView.findViewById(ViewIds.notice);

        actionView.setText(sink);
        // sink2 must be non-null; "" hides the secondary button and leaves cancelListener
        // unreachable.
        if (sink2.isEmpty()) {
            secondaryView.setVisibility(View.GONE);
        } else {
            secondaryView.setText(sink2);
        }

        if (!highLight.equals("")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan greenStart = new ForegroundColorSpan(context.getResources().getColor(ColorIds.colorAccent));

            // Colours only the first match; when there is no match, the message falls back to
            // plain text.
            int start = text.indexOf(highLight);
            if (start == -1) {
                messageView.setText(text);
            } else {
                int end = start + highLight.length();
                stringBuilder.setSpan(greenStart, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(stringBuilder);
            }

        } else {
            messageView.setText(text);
        }

        if (TextUtils.isEmpty(noticeText)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(noticeText);
        }

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // A supplied touch listener again takes over background touches, and autoDismiss is then
        // ignored.
        if (touchListener != null) {
            contentView.setOnTouchListener(touchListener);
            imageView.setOnTouchListener(touchListener);
        } else {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction();
                }
                dismiss();
            }
        });
        secondaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
                dismiss();
            }
        });
    }

    /**
     * Unlike the other variants, the hint view is always made visible. Tapping the background
     * dismisses the popup only when autoDismiss is true.
     */
    public void showAutoDismiss(View root, String tipText, String messageText, String highLight, String action, String action2, final boolean autoDismiss, ActionListener actionListener, ActionListener cancelListener) {
        // This variant takes no touch listener, so background taps are always handled by the
        // autoDismiss rule below.
        View contentView = ((Activity) context).getLayoutInflater().inflate(LayoutIds.layout_tip_popup, null, false);

        messageView = contentView.findViewById(ViewIds.message);
        actionView = contentView.findViewById(ViewIds.action);
        secondaryView = contentView.findViewById(ViewIds.action2);
        hintView = contentView.findViewById(ViewIds.notice);
        // The notice line stays visible even when tipText is empty, unlike the isEmpty checks in
        // the other variants.
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(tipText);

        imageView = contentView.findViewById(ViewIds.image);

        actionView.setText(action);
        // action2 must be non-null; "" hides the secondary button.
        if (action2.isEmpty()) {
            secondaryView.setVisibility(View.GONE);
        } else {
            secondaryView.setText(action2);
        }
        if (!highLight.equals("")) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(messageText);
            ForegroundColorSpan greenStart = new ForegroundColorSpan(context.getResources().getColor(ColorIds.colorAccent));

            // Applies the same first-occurrence rule to messageText; with no match, the message is
            // shown uncoloured.
            int start = messageText.indexOf(highLight);
            if (start == -1) {
                messageView.setText(messageText);
            } else {
                int end = start + highLight.length();
                stringBuilder.setSpan(greenStart, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(stringBuilder);
            }

        } else {
            messageView.setText(messageText);
        }
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // The image view gets no handler here; a background tap dismisses only when autoDismiss is
        // true.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (autoDismiss) {
                    dismiss();
                }
            }
        });

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action listener runs before the popup closes, so the view fields still refer
                // to this popup's layout while it runs.
                if (actionListener != null) {
                    actionListener.onAction();
                }
                dismiss();
            }
        });
        secondaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onAction();
                }
                dismiss();
            }
        });
    }

    /**
     * A no-argument callback run from a button's click handler just before the popup is dismissed.
     */
    public interface ActionListener {
        void onAction();
    }
}
