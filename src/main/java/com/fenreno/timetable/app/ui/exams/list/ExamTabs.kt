/*
 * Three constants whose declaration order fixes their ordinals, so Open is 0, Closed is 1 and
 * Evaluation is 2.
 */
package com.fenreno.timetable.app.ui.exams.list

enum class ExamTabs {
    Open,
    Closed,
    Evaluation
}
