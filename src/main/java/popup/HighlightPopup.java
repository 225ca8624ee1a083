/*
 * Focusable, wrap-content PopupWindow whose content is a ViewGroup; each direct child gets a touch
 * listener that tints the child while pressed and dismisses the popup on release. The colors live
 * in fields that are read at touch time, so the setters take effect even after construction.
 * Callers show the popup with showDropDown against an anchor view.
 */
package popup;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class HighlightPopup extends PopupWindow {

    private ViewGroup container;

    private int normalColor = 0x2f2b29;

    private int pressedColor = 0x2f2b29;

    public HighlightPopup(final ViewGroup viewGroup) {
        super(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        this.container = viewGroup;

        // Only children present at this point get listeners; views added to the container later
        // are not wired.
        this.setupTouchListeners();

        // 点击非PopupWindow区域dismiss
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void setupTouchListeners() {
        for (int i = 0; i < container.getChildCount(); i++) {
            final int index = i;
            View childAt = container.getChildAt(i); // 子View
            // Because the listener returns true, the child's onTouchEvent is skipped and any click
            // listener on the child won't fire.
            childAt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.setBackgroundColor(pressedColor);
                            break;
                        // Lifting the finger restores the color and closes the popup; a cancel
                        // only restores the color, so a gesture taken over by a parent does not
                        // dismiss the popup.
                        case MotionEvent.ACTION_UP:
                            view.setBackgroundColor(normalColor);
                            dismiss();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            view.setBackgroundColor(normalColor);
                            break;
                        case MotionEvent.ACTION_MOVE:
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    public void showDropDown(View anchorView, int xOffset, int yOffset) {
        super.showAsDropDown(anchorView, xOffset, yOffset);
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public interface SelectionListener {
    }
}
