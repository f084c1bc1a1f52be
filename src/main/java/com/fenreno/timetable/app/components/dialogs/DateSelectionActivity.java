/*
 * Shows a calendar where the user picks either one day or a start-to-end range, and returns the
 * choice to the calling activity as epoch-day numbers. The incoming intent extras give the
 * preselected start and end days and the mode, and each missing value falls back to today or to
 * single-day mode. onCreate clamps both preselected days into the selectable window with inWindow
 * before it initializes the calendar. The done button then reads the calendar's selection back,
 * puts it into a result intent and finishes the activity.
 */
package com.fenreno.timetable.app.components.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;
import com.fenreno.datetime.DateUtils;
import com.fenreno.timetable.R;
import com.fenreno.timetable.app.base.activities.BaseActivity;
import com.fenreno.timetable.app.base.dagger.ApplicationComponent;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class DateSelectionActivity extends BaseActivity {


    /**
     * Set from the SINGLEDATE extra in onCreate and read again by the done button's listener, so
     * the listener adds END_EPOCH_DAY to the result only when the calendar was set up in range
     * mode.
     */
    private boolean singleDate = true;
    /**
     * Intent extra key for a boolean: true, the default, asks for one day, and false asks for a
     * range.
     */
    public static final String SINGLEDATE = "date.single";

    /**
     * Keys for long epoch-day counts (0 is 1970-01-01), used both for the incoming extras and for
     * the returned result.
     */
    public static final String START_EPOCH_DAY = "date.start.epoch.day";
    public static final String END_EPOCH_DAY = "date.end.epoch.day";

    @Override
    public void inject(ApplicationComponent applicationComponent) {
    }

    @Override
    public String getTag() {
        return "DateSelectionActivity";
    }


    /**
     * Clamps day into the half-open window from firstDay to endDay: a day before firstDay becomes
     * firstDay, a day on or after endDay becomes the day before endDay, and any other day comes
     * back unchanged, so a day exactly three years ahead becomes the day before it.
     */
    private static LocalDate inWindow(LocalDate day, LocalDate firstDay, LocalDate endDay) {
        if (day.isBefore(firstDay)) {
            return firstDay;
        }
        return day.isBefore(endDay) ? day : endDay.minusDays(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker);

        final CalendarPickerView calendarView = findViewById(R.id.calendar_view);
        final Bundle bundleExtra = getIntent().getExtras();
        // Today is the fallback for both ends when there are no extras or a key is absent.
        LocalDate selectedStart = LocalDate.now();
        LocalDate selectedEnd = LocalDate.now();


        if (bundleExtra != null) {
            selectedStart = LocalDate.ofEpochDay(bundleExtra.getLong(START_EPOCH_DAY, selectedStart.toEpochDay()));
            selectedEnd = LocalDate.ofEpochDay(bundleExtra.getLong(END_EPOCH_DAY, selectedEnd.toEpochDay()));
            singleDate = bundleExtra.getBoolean(SINGLEDATE, singleDate);
        }

        // The selectable window runs from one year before today to three years after it (the
        // end excluded). The calendar refuses a selected day outside it, so such a day is moved
        // to the window's nearest day.
        final LocalDate firstDay = LocalDate.now().minusYears(1);
        final LocalDate endDay = LocalDate.now().plusYears(3);
        final Date minDate = DateUtils.localDateToDate(firstDay);
        final Date maxDate = DateUtils.localDateToDate(endDay);

        // Each end is clamped on its own, so a range lying wholly before the window collapses onto
        // firstDay.
        final Date startSelected = DateUtils.localDateToDate(inWindow(selectedStart, firstDay, endDay));
        final Date endSelected = DateUtils.localDateToDate(inWindow(selectedEnd, firstDay, endDay));

        if (singleDate) {
            calendarView.init(minDate, maxDate)
                    .withSelectedDate(startSelected);
        } else {
            final List<Date> dates = new ArrayList<>();
            dates.add(startSelected);
            dates.add(endSelected);
            calendarView.init(minDate, maxDate)
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(dates);
        }


        final View selectButton = findViewById(R.id.done_button);
        selectButton.setOnClickListener(v -> {

            Intent result = new Intent();
            // The first entry is taken as the start and, in range mode, the last entry as the end.
            final List<Date> selectedDates = calendarView.getSelectedDates();

            final long startDay = DateUtils.dateToEpochDays(selectedDates.get(0));
            Timber.d("start %d", startDay);
            result.putExtra(START_EPOCH_DAY, startDay);
            if (!singleDate) {
                result.putExtra(END_EPOCH_DAY, DateUtils.dateToEpochDays(selectedDates.get(selectedDates.size() - 1)));
            }
            // RESULT_OK with these extras hands the chosen epoch days to the activity that started
            // this one for a result.
            setResult(RESULT_OK, result);
            finish();
        });


    }


}
