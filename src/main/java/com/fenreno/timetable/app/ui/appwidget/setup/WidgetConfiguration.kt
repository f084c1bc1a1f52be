/*
 * Encodes a widget's theme as one of four variants, each carrying the widget id and timetable,
 * with two checks that read the light/dark and opaque/transparent choices back from the variant
 * type.
 */
package com.fenreno.timetable.app.ui.appwidget.setup

import com.fenreno.database.room.RoomTimetable

sealed class WidgetConfiguration {
    abstract val appWidgetId: Int
    abstract val timetable: RoomTimetable

    /**
     * For example, DarkTransparent answers true to both checks, and Light answers false to both.
     */
    fun isDark() = this is Dark || this is DarkTransparent
    fun isTransparent() = this is LightTransparent || this is DarkTransparent

    data class Light(override val appWidgetId: Int, override val timetable: RoomTimetable) : WidgetConfiguration()
    data class Dark(override val appWidgetId: Int, override val timetable: RoomTimetable) : WidgetConfiguration()
    data class LightTransparent(override val appWidgetId: Int, override val timetable: RoomTimetable) : WidgetConfiguration()
    data class DarkTransparent(override val appWidgetId: Int, override val timetable: RoomTimetable) : WidgetConfiguration()

}
