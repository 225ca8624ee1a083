// Stand-in for Toaster (com.github.getActivity:Toaster, not served here): the parameters of one toast.
package com.hjq.toast;

import android.widget.Toast;

public class ToastParams {
    /** Text shown by the toast. */
    public CharSequence text;
    /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public int duration = Toast.LENGTH_SHORT;
}
