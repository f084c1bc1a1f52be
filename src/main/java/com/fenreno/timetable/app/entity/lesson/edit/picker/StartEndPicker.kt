/*
 * Builds a dialog with a list of start times and a list of end times, and passes a TimeSpan to
 * onTimesSelected once a start and a later end are picked. Until a start is chosen, tapping an end
 * only shows a toast. Picking a start highlights its row, adds four candidate ends, filters the
 * end list to times after that start and installs an end listener bound to it. The "+" row in
 * either list opens a time picker and adds the chosen time to that list.
 */
package com.fenreno.timetable.app.entity.lesson.edit.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenreno.timetable.R
import com.fenreno.timetable.app.components.dialogs.TimePickerUtil
import de.fenreno.weekview.util.TimeSpan
import java.time.LocalTime
import timber.log.Timber

/**
 * A dialog to pick a starting and end time
 */
object StartEndPicker {

    /**
     * Create a new dialog
     */
    fun createPicker(context: Context, startSet: List<LocalTime>, endSet: List<LocalTime>, onTimesSelected: (TimeSpan) -> Unit): AlertDialog {
        val layoutInflater = LayoutInflater.from(context)
        val dialogContent = layoutInflater.inflate(R.layout.times_picker, null) as ViewGroup
        val lvStart = dialogContent.findViewById<ListView>(R.id.start_list)
        val lvEnd = dialogContent.findViewById<ListView>(R.id.end_list)


        val endAdapter = object : TimesAdapter(endSet, layoutInflater) {
        }
        // Placeholder listener; it is replaced each time a start time is picked.
        endAdapter.setListener(object :TimesAdapter.OnTimeClickListener {
            override fun onClick(tv: TextView, time: LocalTime?) {
                val context = context
                Toast.makeText(context, R.string.start_end_picker_start_first_message, Toast.LENGTH_SHORT).show()
            }

        })
        lvEnd.adapter = endAdapter



        val startAdapter = TimesAdapter(startSet, layoutInflater)
        startAdapter.setListener(object : TimesAdapter.OnTimeClickListener {

            // Remembers the highlighted start row so its colour can go back to the normal text
            // colour when another start is tapped.
            var selectedTextView: TextView? = null

            override fun onClick(tv: TextView, startTime: LocalTime?)
            {
                selectedTextView?.setTextColor(ContextCompat.getColor(context, R.color.text))
                selectedTextView = tv
                tv?.setTextColor(ContextCompat.getColor(context, R.color.primaryColor))
                // A null time means the trailing "+" row; the picked time is added to the start
                // list but is not selected.
                if (startTime == null) {
                    TimePickerUtil.showDialog(context, LocalTime.now()) { time ->
                        startAdapter.addItem(time)
                    }
                } else {
                    with (endAdapter) {
                        // A fresh listener on every start pick, so end clicks always compare
                        // against the latest start.
                        setListener(object : TimesAdapter.OnTimeClickListener {
                            override fun onClick(tv: TextView, time: LocalTime?) {
                                onEndTimeSelected(startTime, time)
                            }

                            private fun onEndTimeSelected(startTime: LocalTime, endTime: LocalTime?) {
                                // The end must be strictly after the start; an equal or earlier
                                // time, or the "+" row, opens the time picker instead.
                                if (endTime != null && startTime.isBefore(endTime)) {
                                    Timber.d("Selected: %s", endTime)
                                    onTimesSelected.invoke(TimeSpan(startTime, endTime))
                                } else {
                                    // The picked time is added and onClick runs again with it, so
                                    // a time that is still not after the start opens the picker
                                    // once more.
                                    TimePickerUtil.showDialog(context, LocalTime.now()) { time ->
                                        endAdapter.addItem(time)
                                        // try again
                                        onClick(tv, time)
                                    }
                                }
                            }
                        })
                        // For a 09:00 start this adds 09:15, 09:30, 09:45 and 10:00. LocalTime
                        // wraps at midnight, so a 23:30 start gives 23:45, 00:00, 00:15 and 00:30,
                        // and the filter below keeps only 23:45.
                        addItem(startTime.plusMinutes(15))
                        addItem(startTime.plusMinutes(30))
                        addItem(startTime.plusMinutes(45))
                        addItem(startTime.plusMinutes(60))

                        // Rebuilds the end list from every time ever added, dropping list
                        // duplicates and times not after the start; ends added for an earlier
                        // start come back if they fit.
                        filter(startTime)
                    }
                }
            }
        })

        lvStart.adapter = startAdapter

        // Only a Cancel button; choosing a pair calls onTimesSelected without closing the dialog
        // here.
        return AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_pick_start_and_end_time)
                .setView(dialogContent)
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
