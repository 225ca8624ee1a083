/*
 * Dialog fragment that shows a date picker and writes the chosen date into a text view as
 * year-month-day. newInstance passes the text view and context through the constructor, and the
 * initial date and type through the arguments bundle. onCreateDialog reads those arguments back,
 * falling back to the current date when none was given. onStart and onStop report the fragment to
 * the NBS application state monitor.
 */
package com.cynerix.android.view.product.tourlist;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("ValidFragment")
@NBSInstrumented
public class DateSelectDialog extends DialogFragment implements TraceFieldInterface {
    private TextView tvText;
    private Date date;
    private int type;
    private Context context;

    /**
     * The picker reports zero-based months, so the month is incremented. Values are not
     * zero-padded: the fifth of March gives the text year-3-5.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            monthOfYear ++;
            // A fragment made with the empty constructor has no target view, so the picked date is
            // dropped.
            if (tvText == null) {
                return;
            }
            tvText.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
        }
    };

    public static DateSelectDialog newInstance(TextView tvText, Date date, int type, Context context) {
        DateSelectDialog fragment = new DateSelectDialog(context,tvText);
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public empty constructor to recreate fragments; this one leaves tvText
     * and context null.
     */
    public DateSelectDialog() {
    }

    public DateSelectDialog(Context context, TextView tvText) {
        this.tvText = tvText;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing date argument opens the picker on the current date.
        date = getArguments().getSerializable("date") != null ? (Date) getArguments().getSerializable("date")
                : new Date();
        type = getArguments().getInt("type");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the holo light theme and passes the zero-based month from Calendar, which matches
        // the listener's conversion.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                DatePickerDialog.THEME_HOLO_LIGHT,
                datePickerListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));


        return datePickerDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }

}
