/*
 * Callback with a single hide() method that takes no arguments and returns nothing.
 */
package com.fenreno.timetable.app.entity.lesson.day.listener;

public interface HideHolidayListener {
    void hide();
}
