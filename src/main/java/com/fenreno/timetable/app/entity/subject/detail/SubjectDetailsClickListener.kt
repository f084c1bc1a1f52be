/*
 * Declares no-argument callbacks, one for each action an implementer handles from the subject
 * details.
 */
package com.fenreno.timetable.app.entity.subject.detail

interface SubjectDetailsClickListener {

    fun goToExams()

    fun goToTasks()

    fun goToPlusinfo()

    fun goToLessonEdit()

    fun goToSchedule()
}
