/*
 * Three grouping choices whose ordinals follow declaration order, so BY_SUBJECT is 0 and BY_GROUP
 * is 2.
 */
package com.fenreno.timetable.app.ui.exams.list.components

enum class GroupingType {
    BY_SUBJECT, BY_EXAM_TYPE, BY_GROUP
}
