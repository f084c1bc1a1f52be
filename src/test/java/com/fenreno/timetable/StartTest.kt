package com.fenreno.timetable

import androidx.preference.PreferenceManager
import com.fenreno.database.room.RoomHoliday
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1: the start. The README's start command runs this class and prints what the home screen shows. */
class StartTest : AppTestBase() {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** A fresh install: auto sign-in is aborted (no Play services), the start worker runs, home shows its cards. */
    @Test
    fun freshInstallOpensTheHomeDashboard() {
        val home = startApp()
        idleUntil(message = "the home cards") { screenTexts(home).contains(app.getString(R.string.home_menu_exams_label)) }
        idleUntil(message = "the start worker") { prefs.getInt("last_installed_app_version", 0) == 567 }
        val texts = stableTexts(home)
        println("Home screen shows: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.timetable), app.getString(R.string.tasks))))
    }

    /** The start worker applies the patches after the stored version: 368 gives legacy holidays their epoch days. */
    @Test
    fun startWorkerPatchesHolidaysOfOldVersions() {
        prefs.edit().putInt("last_installed_app_version", 367).commit()
        val day = LocalDate.now().plusDays(3)
        val millis = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        io { database.holidayDao().insert(RoomHoliday(modified = 1L, name = "legacy", millisFirstDay = millis, millisLastDay = millis, epochDayStart = 0, epochDayEnd = 0)) }

        startApp()
        idleUntil(message = "the start worker") { prefs.getInt("last_installed_app_version", 0) == 567 }
        val patched = io { database.holidayDao().getAllBlocking().single() }
        assertEquals(day.toEpochDay() to day.toEpochDay(), patched.epochDayStart to patched.epochDayEnd)
    }
}
