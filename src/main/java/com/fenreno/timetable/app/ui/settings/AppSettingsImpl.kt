package com.fenreno.timetable.app.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.core.content.edit

import com.fenreno.timetable.R

import de.fenreno.weekview.data.EventConfig

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppSettingsImpl @Inject constructor(
    val context: Context,
    val preferences: SharedPreferences
) : AppSettings {

    /**
     * Defaults: short name, location and start and end times are shown; teacher and lesson type
     * are hidden.
     */
    override fun useAbbreviatedName(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_use_short_name), true)

    override fun showLessonType(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_show_type), false)

    /**
     * commit = true blocks the calling thread until the value is written to disk.
     */
    override fun setShowLessonType(checked: Boolean) = preferences.edit(commit = true) {
        putBoolean(context.getString(R.string.pref_key_schedule_show_type), checked)
    }

    override fun showTeacher(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_show_teacher), false)

    override fun setTeacherEnabled(checked: Boolean) = preferences.edit(commit = true) {
        putBoolean(context.getString(R.string.pref_key_schedule_show_teacher), checked)
    }

    override fun showLocation(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_show_location), true)

    override fun setLocationEnabled(checked: Boolean) = preferences.edit(commit = true) {
        putBoolean(context.getString(R.string.pref_key_schedule_show_location), checked)
    }

    override fun showTimeStart(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_show_start_time), true)

    override fun setShowTimeStart(checked: Boolean) = preferences.edit(commit = true) {
        putBoolean(context.getString(R.string.pref_key_schedule_show_start_time), checked)
    }

    override fun showTimeEnd(): Boolean = preferences.getBoolean(context.getString(R.string.pref_key_schedule_show_end_time), true)

    override fun setShowTimeEnd(checked: Boolean) = preferences.edit(commit = true) {
        putBoolean(context.getString(R.string.pref_key_schedule_show_end_time), checked)
    }

    override fun getScreenshotDirectory(): File {
        val dir = File(context.filesDir, "screenshots")

        // mkdir creates only the last level and its result is ignored; the require calls throw
        // IllegalArgumentException if the directory is still missing or not writable.
        if (!dir.isDirectory) {
            dir.mkdir()
        }

        require(dir.exists())
        require(dir.canWrite())

        return dir
    }

    override fun getImageCompressFormat(): Bitmap.CompressFormat {
        val format = preferences.getString(context.getString(R.string.pref_key_screenshot_format), "PNG")
        // The match ignores case, so "png" selects PNG; single throws if the stored value names no
        // format.
        return Bitmap.CompressFormat.values().single {
            it.name.equals(format, true)
        }
    }

    override val examModeFlow: Flow<ExamMode?>
        get() = flow {
            val key = preferences.getString("exam_mode", null)
            emit(ExamMode.values().find { it.getKey() == key })
        }

    /**
     * Recomputed on every access, so it reflects the stored flags at that moment.
     */
    override val timeTableConfig: EventConfig
        get() {
            val abbr = useAbbreviatedName()
            val showTimeStart = showTimeStart()
            val showTeacher = showTeacher()
            val showType = showLessonType()
            val showLocation = showLocation()
            val showTimeEnd = showTimeEnd()
            // Arguments are positional, so their order must follow the EventConfig constructor.
            val config = EventConfig(
                abbr,
                showTimeStart,
                showType,
                showTeacher,
                showLocation,
                showTimeEnd
            )
            return config
        }
}
