/*
 * Declares the Room database over eleven entity classes and exposes one abstract DAO accessor for
 * each; Room generates the implementation.
 */
package com.fenreno.database.room

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room checks the stored schema against these entities when it opens the database. Any change to
 * them needs a higher version plus a migration or a destructive fallback.
 */
@Database(
    entities = [
        RoomSubject::class,
        RoomTeacher::class,
        RoomLesson::class,
        RoomExam::class,
        RoomTimetable::class,
        RoomTask::class,
        RoomHoliday::class,
        RoomLessonType::class,
        RoomExamGroup::class,
        RoomExamType::class,
        RoomLocation::class
    ],
    version = 24
)
abstract class StundenplanDatabase : RoomDatabase() {

    abstract fun timetableDao(): RoomTimetableDao

    abstract fun subjectDao(): RoomSubjectDao

    abstract fun teacherDao(): RoomTeacherDao

    abstract fun examDao(): RoomExamDao

    abstract fun lessonDao(): RoomLessonDao

    abstract fun taskDao(): RoomTaskDao

    abstract fun holidayDao(): RoomHolidayDao

    abstract fun lessonTypeDao(): RoomLessonTypeDao

    abstract fun examGroupDao(): RoomExamGroupDao

    abstract fun examTypeDao(): RoomExamTypeDao

    abstract fun locationDao(): RoomLocationDao
}
