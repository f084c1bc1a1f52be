/*
 * Loads completed exams once, at construction, sorts them by name and buckets them by exam group
 * or by subject into an ExamListSparseArray. Grouping by exam group reads all completed exams,
 * while any other value reads only those of the active timetable. The mean and per-group methods
 * then only read these buckets.
 */
package com.fenreno.timetable.app.entity.exam.score

import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomTimetableManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Collections

/**
 * Calculates various scores for exams
 */

class ExamScoreCalculator(examManager: RoomExamManager,
                          private val scheduleManager: RoomTimetableManager,
                          private val grouping: Int) {

    // instead of calculating, each time #getWeightSum() is called, examItem could be used.
    private val examListSparseArray: ExamListSparseArray

    init {
        // runBlocking blocks the constructing thread until each flow's first emission arrives.
        val exams = runBlocking { getExams(examManager) }
        this.examListSparseArray = ExamListSparseArray()

        for (e in exams) {
            // A grouping value that matches neither constant adds no exams, so both means have no
            // data.
            when (grouping) {
                // the only case in which the grouping should be seen as "sorting"
                GROUP_BY_EXAM_GROUP -> {
                    examListSparseArray.add(e.examGroup, e)
                }

                GROUP_BY_SUBJECT -> examListSparseArray.add(e.subject, e)
            }
        }

    }

    /**
     * get exams, optionally just in the current timetable
     */
    private suspend fun getExams(examManager: RoomExamManager): List<Exam> {
        val exams: List<Exam> = when (grouping) {
            GROUP_BY_EXAM_GROUP -> examManager.fetchAllCompleted().first()
            else -> {
                // Throws a NullPointerException when there is no active timetable.
                val timetable = scheduleManager.getActiveTimeTable()!!
                examManager.fetchAllCompleted(timetable.id).first()
            }
        }

        // Sorting fixes insertion order, so getGroups lists each group at the position of its
        // alphabetically first exam.
        Collections.sort(exams) { lhs, rhs -> lhs.name.compareTo(rhs.name) }
        return exams
    }


    fun getArithmeticMean(): Float {
        var result = 0f
        var i = 0
        var counted = 0
        val size = examListSparseArray.size()
        while (i < size) {
            val group = examListSparseArray.valueAt(i)
            // Groups whose weight sum is zero are left out of both the sum and the count.
            if (group.getWeightSum() > 0f) {
                result += group.average
                counted++
            }
            i++
        }
        // Each graded group counts once, whatever its weight or exam count; with no graded groups
        // this is 0f / 0, which is NaN.
        return result / counted
    }


    fun getWeightedMean(): Float {
        val weightSum = examListSparseArray.getWeightSum()
        val weightedGradeSum = examListSparseArray.getWeightedGradeSum()
        // Weights add across every group, so a heavier exam counts for more; with zero total
        // weight the result is NaN or infinity.
        return weightedGradeSum / weightSum
    }

    fun getGroups(): ArrayList<TimeTableEntity> {
        return examListSparseArray.getGroups()
    }

    fun getExamsOfGroup(groupID: Long): ExamList? {
        return examListSparseArray.get(groupID)
    }

    fun getWeightOfGroup(groupID: Long): Float {
        // Throws if groupID is not a key; exams without an exam group sit under -1.
        return getExamsOfGroup(groupID)!!.getWeightSum()
    }

    fun getAverageGrade(groupId: Long): Float {
        return getExamsOfGroup(groupId)!!.getAverage()
    }

    fun getWeightSum(): Float {
        return examListSparseArray.getWeightSum()
    }

    fun isGroupingBySubject(): Boolean {
        return grouping == GROUP_BY_SUBJECT
    }

    companion object {
        const val GROUP_BY_SUBJECT = 1
        const val GROUP_BY_EXAM_GROUP = 2
    }
}
