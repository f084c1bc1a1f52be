/*
 * Builds a Room database on the Robolectric application and wires every manager on it by calling
 * the generated factories' newInstance directly, with no component involved. Managers that take
 * other managers (lessons and exams) receive the instances declared above them. Properties
 * initialize in declaration order, so each manager must come after the ones it takes. Every test
 * instance gets its own database, closed after the test.
 */
package com.fenreno.database

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.fenreno.database.room.NoOpMigration
import com.fenreno.database.room.RoomExamGroupManager_Factory
import com.fenreno.database.room.RoomExamManager_Factory
import com.fenreno.database.room.RoomExamTypeManager_Factory
import com.fenreno.database.room.RoomHolidayManager_Factory
import com.fenreno.database.room.RoomLessonManager_Factory
import com.fenreno.database.room.RoomLessonTypeManager_Factory
import com.fenreno.database.room.RoomLocationManager_Factory
import com.fenreno.database.room.RoomSubjectManager_Factory
import com.fenreno.database.room.RoomTaskManager_Factory
import com.fenreno.database.room.RoomTeacherManager_Factory
import com.fenreno.database.room.RoomTimetableManager_Factory
import com.fenreno.database.room.StundenplanDatabase
import com.fenreno.timetable.R
import org.junit.After
import org.robolectric.RuntimeEnvironment

/** The database as AndroidModule builds it, and the managers as their Dagger factories make them. */
abstract class DatabaseTestBase {
    /**
     * The application comes from Robolectric's runtime. prefs are its default shared preferences,
     * which tests edit to change settings.
     */
    val app: Application = RuntimeEnvironment.getApplication()
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * This is a file database named schedule-db, with NoOpMigration(20) registered. Room opens it
     * on first DAO access, not here.
     */
    val db: StundenplanDatabase = Room.databaseBuilder(app, StundenplanDatabase::class.java, "schedule-db")
        .addMigrations(NoOpMigration(20))
        .build()

    /**
     * Timetables also get the lesson and exam DAOs, the resource id of the default timetable name,
     * and prefs, which the default lesson length is read from.
     */
    val timetables = RoomTimetableManager_Factory.newInstance(db.timetableDao(), app, R.string.timetable, prefs, db.lessonDao(), db.examDao())
    val subjects = RoomSubjectManager_Factory.newInstance(db.subjectDao(), db.lessonDao(), db.taskDao(), db.examDao(), app)
    val teachers = RoomTeacherManager_Factory.newInstance(db.teacherDao(), db.lessonDao(), app)
    val locations = RoomLocationManager_Factory.newInstance(db.locationDao(), db.lessonDao(), app)
    val lessonTypes = RoomLessonTypeManager_Factory.newInstance(db.lessonTypeDao(), db.lessonDao(), app)
    /**
     * Lessons take the lesson type, teacher, location, timetable and subject managers. All five
     * are declared above, and moving one below this line would pass an uninitialized null.
     */
    val lessons = RoomLessonManager_Factory.newInstance(app, db.lessonDao(), lessonTypes, teachers, locations, timetables, subjects)
    val examTypes = RoomExamTypeManager_Factory.newInstance(db.examTypeDao(), app, db.examDao())
    val examGroups = RoomExamGroupManager_Factory.newInstance(db.examGroupDao(), db.examDao(), app)
    /**
     * Exams take timetables, subjects, exam types and exam groups, so these must stay declared
     * above.
     */
    val exams = RoomExamManager_Factory.newInstance(app, db.examDao(), timetables, subjects, examTypes, examGroups)
    val tasks = RoomTaskManager_Factory.newInstance(db.taskDao(), app)
    val holidays = RoomHolidayManager_Factory.newInstance(db.holidayDao(), app)

    /**
     * Runs after each test. The next test instance builds its own database and managers.
     */
    @After
    fun closeDb() = db.close()
}
