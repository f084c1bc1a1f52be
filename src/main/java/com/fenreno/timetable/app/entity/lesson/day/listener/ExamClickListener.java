/*
 * Callback that reports an exam click and carries no data about it.
 */
package com.fenreno.timetable.app.entity.lesson.day.listener;

public interface ExamClickListener {
    public void onExamClicked();
}
