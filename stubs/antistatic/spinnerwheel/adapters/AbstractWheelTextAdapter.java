// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, no Maven artifact): a wheel adapter
// that gives one text per item, with the text size (sp), typeface and colour the wheel draws with.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.graphics.Typeface;

public abstract class AbstractWheelTextAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private int textSize = DEFAULT_TEXT_SIZE;
    private Typeface textTypeface = Typeface.SANS_SERIF;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** Text of the item, or an empty string outside the range. */
    public CharSequence getText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        CharSequence text = getItemText(index);
        return text == null ? "" : text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public int getTextColor() {
        return DEFAULT_TEXT_COLOR;
    }
}
