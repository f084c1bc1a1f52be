/*
 * Builds the Epoxy list for one LessonDay. update stores the day and calls reload, which clears
 * and rebuilds all models and then notifies the list. On a holiday date only a dismissible holiday
 * card appears. Otherwise the order is exams, one task card, then lessons with break models
 * between them, or a placeholder when nothing else was added. update must be called before
 * anything else, because lessonDay is lateinit.
 */
package com.fenreno.timetable.app.entity.lesson.day

import android.content.SharedPreferences

import com.airbnb.epoxy.EpoxyAdapter
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.BreakEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.ExamEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.HolidayEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.LessonEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.NoLessonEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.epoxymodels.TaskEpoxyModel
import com.fenreno.timetable.app.entity.lesson.day.listener.ExamClickListener
import com.fenreno.timetable.app.entity.lesson.day.listener.HideHolidayListener
import com.fenreno.timetable.app.entity.lesson.day.listener.LessonClickListener
import com.fenreno.timetable.app.entity.lesson.day.listener.TaskClickListener
import com.fenreno.timetable.app.services.lesson.WeekService

class LessonDayEpoxyAdapter(private val preferences: SharedPreferences,
                            private val listener: LessonClickListener,
                            private val examClickListener: ExamClickListener,
                            private val taskListener: TaskClickListener,
                            private val weekService: WeekService) : EpoxyAdapter() {

    /**
     * Set only by the hide listener and never reset here, so after one dismissal later holiday
     * dates also show their content.
     */
    private var holidayDismissed: Boolean = false
    private lateinit var lessonDay: LessonDay

    fun update(lessonDay: LessonDay) {
        this.lessonDay = lessonDay
        reload()
    }

    private fun addHoliday() {
        if (!holidayDismissed) {
            val holiday = lessonDay.holiday
            // Dismissing marks the flag and rebuilds at once, so the next reload takes the branch
            // that lists exams, tasks and lessons.
            val listener = HideHolidayListener {
                holidayDismissed = true
                reload()
            }
            addModel(HolidayEpoxyModel(holiday, listener))
        }
    }

    private fun reload() {
        // Clearing first keeps repeated reloads from stacking duplicate models.
        models.clear()
        if (lessonDay.holiday != null) {
            // currently looking at a holiday
            if (!holidayDismissed) {
                addHoliday()
            } else {
                // add exams, tasks & lessons
                addExams()
                addTasks()
                addLessons()
            }
        } else {
            addExams()
            addTasks()
            addLessons()
        }
        notifyDataSetChanged()
    }

    private fun addTasks() {
        if (lessonDay.tasks.isNotEmpty()) {
            // All tasks of the day share a single model instead of one per task.
            addModel(TaskEpoxyModel(lessonDay.tasks, taskListener))
        }
    }

    private fun addExams() {
        lessonDay.exams.forEach {
            addModel(ExamEpoxyModel(it, examClickListener))
        }
    }

    private fun addLessons() {
        if (lessonDay.lessons.isEmpty()) {
            // Lessons are added last, so the placeholder appears only when no exam or task model
            // was added either.
            if (models.isEmpty()) {
                addModel(NoLessonEpoxyModel())
            }
        } else {
            val lessons = lessonDay.lessons
            val size = lessons.size
            for (lesson in lessons.indices) {
                // The week config is chosen by the current week mode, and the A/B flag tells the
                // model whether that config matters.
                addModels(LessonEpoxyModel(lessons[lesson],
                        lessons[lesson].getWeekConfig(weekService.getWeekMode()),
                        listener,
                        weekService.isABWeekEnabled))

                // break in minutes until the next lesson starts
                if (lesson + 1 < size) {
                    // Break length in whole minutes from the end of this lesson to the start of
                    // the next, with integer division dropping leftover seconds. For example, an
                    // end at 09:45 (35100 s) and a start at 10:00 (36000 s) give 900 / 60 = 15.
                    val diff: Int = (lessons[lesson + 1].start.toSecondOfDay() - lessons[lesson].end.toSecondOfDay()) / 60
                    // Back-to-back or overlapping lessons give zero or a negative value, and no
                    // break model is added for them.
                    if (diff > 0) {
                        addModel(BreakEpoxyModel(diff))
                    }
                }
            }
        }


    }
}
