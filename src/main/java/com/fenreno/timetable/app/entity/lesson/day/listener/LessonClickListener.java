/*
 * Callback for a click and a long click on a Lesson, each passing the lesson and its View.
 */
package com.fenreno.timetable.app.entity.lesson.day.listener;

import android.view.View;

import com.fenreno.database.entity.Lesson;

public interface LessonClickListener {
    public void onLessonClicked(Lesson lesson, View v);

    public boolean onLessonLongClicked(Lesson lesson, View v);
}
