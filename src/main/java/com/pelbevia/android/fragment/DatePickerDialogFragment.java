/*
 * Dialog fragment wrapping the platform date picker. The newInstance variants store year, 0-based
 * month and day, plus an optional no-future-date flag, in the arguments. onCreateDialog reads them
 * to build the picker and its limits. Pressing OK reports the picked date, tagged with the target
 * request code, to the listener set by setListener.
 */
package com.pelbevia.android.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.pelbevia.android.R;

import org.joda.time.DateTime;

public class DatePickerDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private DatePickerListener listener;

    public static DatePickerDialogFragment newInstance() {
        DateTime now = DateTime.now();
        // getMonthOfYear is 1-based, whereas DatePickerDialog expects a 0-based month, so it is
        // shifted down by one here.
        return newInstance(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
    }

    /**
     * monthOfYear must be 0-based, as DatePickerDialog takes it; the no-argument variant converts
     * the current month this way.
     */
    public static DatePickerDialogFragment newInstance(int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.pelbevia.android.fragment.ARG_YEAR", year);
        bundle.putInt("com.pelbevia.android.fragment.ARG_MONTH", monthOfYear);
        bundle.putInt("com.pelbevia.android.fragment.ARG_DAY", dayOfMonth);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Same as the three-argument variant, but a true noFutureDate caps the picker at the current
     * time.
     */
    public static DatePickerDialogFragment newInstance(int year, int monthOfYear, int dayOfMonth, boolean noFutureDate) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.pelbevia.android.fragment.ARG_YEAR", year);
        bundle.putInt("com.pelbevia.android.fragment.ARG_MONTH", monthOfYear);
        bundle.putInt("com.pelbevia.android.fragment.ARG_DAY", dayOfMonth);
        bundle.putBoolean("com.pelbevia.android.EXTRA_NO_FUTURE_DATE", noFutureDate);

        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The date-set callback is null; onClick reads the date back from the picker instead,
        // through the OK button set below.
        DatePickerDialog dialog = new DatePickerDialog(
            getActivity(),
            R.style.AlertDialogTheme,
            null,
            getArguments().getInt("com.pelbevia.android.fragment.ARG_YEAR", 1970),
            getArguments().getInt("com.pelbevia.android.fragment.ARG_MONTH", 1),
            getArguments().getInt("com.pelbevia.android.fragment.ARG_DAY", 1));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), this);

        // Fixed lower bound, in epoch milliseconds, on the dates that can be picked.
        dialog.getDatePicker().setMinDate(-5333126399000L);

        if (getArguments().getBoolean("com.pelbevia.android.EXTRA_NO_FUTURE_DATE", false)) {
            // The cap is taken when the dialog is built, so a dialog left open keeps that moment
            // as its limit.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // getDialog is null once the dialog is gone, and then nothing is reported.
        DatePickerDialog DatePickerDialog = (DatePickerDialog) getDialog();
        getTargetFragment();

        if (DatePickerDialog != null) {

            if (listener != null) {

                DatePicker datePicker = DatePickerDialog.getDatePicker();

                // DatePicker.getMonth is 0-based, so the listener gets 0 for January. The request
                // code comes from setTargetFragment and is 0 if none was set.
                listener.onDateSet(getTargetRequestCode(), datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }

        }

    }

    /**
     * Receives the picked date; it is never called when no listener was set.
     */
    public interface DatePickerListener {
        void onDateSet(int requestCode, int year, int month, int day);
    }
}
