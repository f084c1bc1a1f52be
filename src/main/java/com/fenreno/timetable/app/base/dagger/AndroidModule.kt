/*
 * Supplies Android framework objects, the Room database and its DAOs, a Gson instance and a string
 * resource id to the Dagger graph, all drawn from the one StundenplanApplication passed to the
 * constructor. System services, default shared preferences and the database are @Singleton, so the
 * component keeps one of each. The DAO providers are unscoped but take that cached database, so
 * every DAO works on the same database. The Context binding used by the database and the widget
 * manager is the application's base context, not the Application object itself.
 */
package com.fenreno.timetable.app.base.dagger

import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.media.AudioManager
import android.preference.PreferenceManager

import androidx.room.Room

import com.google.gson.Gson
import com.fenreno.database.room.NoOpMigration
import com.fenreno.database.room.RoomExamDao
import com.fenreno.database.room.RoomExamGroupDao
import com.fenreno.database.room.RoomExamTypeDao
import com.fenreno.database.room.RoomHolidayDao
import com.fenreno.database.room.RoomLessonDao
import com.fenreno.database.room.RoomLessonTypeDao
import com.fenreno.database.room.RoomLocationDao
import com.fenreno.database.room.RoomSubjectDao
import com.fenreno.database.room.RoomTaskDao
import com.fenreno.database.room.RoomTeacherDao
import com.fenreno.database.room.RoomTimetableDao
import com.fenreno.database.room.StundenplanDatabase
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Because the constructor takes the application, Dagger cannot create this module on its own;
 * whoever builds the component must hand in an AndroidModule instance.
 */
@Module
class AndroidModule(private val application: StundenplanApplication) {

    @Provides
    internal fun provideApplication(): Application {
        return application
    }

    @Provides
    internal fun provideApplicationContext(): Context {
        // Returns the base context that the Application wraps, not the Application; both
        // provideAppwidgetManager and provideRoomDatabase receive this object.
        return application.baseContext
    }

    @Provides
    @Singleton
    internal fun provideLocationManager(): LocationManager {
        return application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @Provides
    @Singleton
    internal fun provideAudioManager(): AudioManager {
        return application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    @Provides
    internal fun provideAppwidgetManager(context: Context): AppWidgetManager {
        // not a singleton
        return AppWidgetManager.getInstance(context)
    }

    @Provides
    @Singleton
    internal fun provideNotificationManager(): NotificationManager {
        return application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    @Singleton
    internal fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }


    /**
     * Built once per component under the file name schedule-db, with NoOpMigration(20) as the only
     * migration handed to the builder.
     */
    @Provides
    @Singleton
    internal fun provideRoomDatabase(context: Context): StundenplanDatabase {

        return Room.databaseBuilder(context,
                StundenplanDatabase::class.java, "schedule-db")
                .addMigrations(NoOpMigration(20))
                .build()
    }

    /**
     * DAO providers are unscoped, so each injection calls the DAO getter again, yet every result
     * comes from the one singleton database.
     */
    @Provides
    internal fun provideRoomExamGroupDao(database: StundenplanDatabase): RoomExamGroupDao {
        return database.examGroupDao()
    }

    @Provides
    internal fun provideRoomTimetableDao(database: StundenplanDatabase): RoomTimetableDao {
        return database.timetableDao()
    }

    @Provides
    internal fun provideRoomExamDao(database: StundenplanDatabase): RoomExamDao {
        return database.examDao()
    }

    @Provides
    internal fun provideRoomExamTypeDao(database: StundenplanDatabase): RoomExamTypeDao {
        return database.examTypeDao()
    }

    @Provides
    internal fun provideRoomSubjectDao(database: StundenplanDatabase): RoomSubjectDao {
        return database.subjectDao()
    }

    @Provides
    internal fun provideRoomTaskDao(database: StundenplanDatabase): RoomTaskDao {
        return database.taskDao()
    }

    @Provides
    internal fun provideRoomHolidayDao(database: StundenplanDatabase): RoomHolidayDao {
        return database.holidayDao()
    }

    @Provides
    internal fun provideRoomLessonDao(database: StundenplanDatabase): RoomLessonDao {
        return database.lessonDao()
    }

    @Provides
    internal fun provideRoomLessonTypeDao(database: StundenplanDatabase): RoomLessonTypeDao {
        return database.lessonTypeDao()
    }

    @Provides
    internal fun provideRoomLocationDao(database: StundenplanDatabase): RoomLocationDao {
        return database.locationDao()
    }

    @Provides
    internal fun provideRoomTeacherDao(database: StundenplanDatabase): RoomTeacherDao {
        return database.teacherDao()
    }

    /**
     * Unscoped, so each injection point gets a fresh Gson.
     */
    @Provides
    internal fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Yields the resource id of the timetable string, not its text; consumers resolve it with a
     * Context and must request it with the qualifier spelled exactly default_timtable_name.
     */
    @Provides
    @Named("default_timtable_name")
    internal fun provideDefaultTimetableName(): Int {
        return R.string.timetable
    }
}
