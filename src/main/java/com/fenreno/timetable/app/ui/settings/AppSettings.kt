package com.fenreno.timetable.app.ui.settings

import android.graphics.Bitmap

import de.fenreno.weekview.data.EventConfig

import java.io.File

import kotlinx.coroutines.flow.Flow

/**
 * Schedule display flags, each readable and writable, plus where screenshots are stored and which
 * bitmap format they use.
 */
interface AppSettings {
    /**
     * Combines the display flags below into one config for the week view.
     */
    val timeTableConfig: EventConfig

    /** The stored exam mode, null while none is stored. */
    val examModeFlow: Flow<ExamMode?>

    fun useAbbreviatedName(): Boolean

    fun showTimeStart(): Boolean

    fun setShowTimeStart(checked: Boolean): Unit

    fun showTimeEnd(): Boolean

    fun setShowTimeEnd(checked: Boolean): Unit

    fun showTeacher(): Boolean

    fun setTeacherEnabled(checked: Boolean): Unit

    fun showLocation(): Boolean

    fun setLocationEnabled(checked: Boolean): Unit

    fun showLessonType(): Boolean

    fun setShowLessonType(checked: Boolean): Unit

    fun getScreenshotDirectory(): File

    fun getImageCompressFormat(): Bitmap.CompressFormat
}
