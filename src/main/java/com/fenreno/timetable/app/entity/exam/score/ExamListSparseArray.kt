package com.fenreno.timetable.app.entity.exam.score

import androidx.collection.LongSparseArray
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.room.RoomExamGroup

/**
 * SparseArray for saving the ExamLists with DB ID of the grouping item as presented
 * in parent list of groups.
 *
 */

class ExamListSparseArray : LongSparseArray<ExamList>() {


    private val groups = ArrayList<TimeTableEntity>()

    fun getWeightSum(): Float {
        var result = 0f
        for (i in 0 until size()) {
            result += valueAt(i).weightSum
        }
        return result
    }

    fun getWeightedGradeSum(): Float {
        var result = 0f
        for (i in 0 until size()) {
            val examList = valueAt(i)
            result += examList.weightedGradeSum
        }
        return result
    }

    /**
     * In case there is no grouping, create an "artificial" grouping item.
     */
    fun add(examGroup: TimeTableEntity?, exam: Exam) {
        // Exams without a group share key -1, so they collect in one list; only the first such
        // exam's placeholder is kept in groups.
        val group = examGroup ?: RoomExamGroup(-1L, modified = System.currentTimeMillis(), name = "Without Group")

        val list = this[group.id]
        if (list == null) {
            val newL = ExamList(exam)
            // Keys stay sorted by id while groups keeps first-seen order, so index i of one need
            // not match index i of the other.
            append(group.id, newL)
            groups.add(group)
        } else {
            list.add(exam)
        }
    }


    fun getGroups(): ArrayList<TimeTableEntity> = groups

}
