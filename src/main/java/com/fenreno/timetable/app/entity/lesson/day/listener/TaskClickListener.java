/*
 * Callback that reports a tasks click and carries no arguments.
 */
package com.fenreno.timetable.app.entity.lesson.day.listener;

public interface TaskClickListener {

    public void onTasksClicked();
}
