/*
 * Every constructor routes its context through fixContext before it calls the matching platform
 * DatePickerDialog constructor, so any themed wrapper is already in place when the dialog builds
 * its views. Apart from that, the four constructors forward all their arguments unchanged.
 */
package com.fenreno.timetable.app.components.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class SupportDatePickerDialog extends DatePickerDialog {

    public SupportDatePickerDialog(Context context) {
        super(fixContext(context));
    }

    /**
     * The explicit theme is passed on together with the context, which may have been wrapped.
     */
    public SupportDatePickerDialog(Context context, int theme) {
        super(fixContext(context), theme);
    }

    /**
     * monthOfYear follows the platform DatePickerDialog convention of 0 for January.
     */
    public SupportDatePickerDialog(Context context, OnDateSetListener listener,
                                   int year, int monthOfYear, int dayOfMonth) {
        super(fixContext(context), listener, year, monthOfYear, dayOfMonth);
    }

    public SupportDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                                   int year, int monthOfYear, int dayOfMonth) {
        super(fixContext(context), theme, listener, year, monthOfYear, dayOfMonth);
    }

    private static Context fixContext(Context context) {
        // Workaround for the broken DatePickerDialog on Samsung devices running
        // Android 5.x (API 21-22): force the Holo light dialog theme there.
        if (isBrokenSamsungDevice()) {
            return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }

        // On all other devices the caller's context is used as it is.
        return context;
    }

    /**
     * The manufacturer match ignores case, and both SDK bounds are inclusive.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1);
    }
}
