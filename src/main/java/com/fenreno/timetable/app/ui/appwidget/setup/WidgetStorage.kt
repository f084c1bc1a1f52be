/*
 * Keeps each app widget's settings in a private SharedPreferences file under three keys per widget
 * id: the timetable id, a dark flag and a transparent flag. storeConfig writes the keys from a
 * WidgetConfiguration. loadConfig reads them back, resolves the timetable through
 * RoomTimetableManager, and turns the two flags into one of four configuration variants.
 */
package com.fenreno.timetable.app.ui.appwidget.setup

import android.content.Context
import android.content.SharedPreferences

import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class WidgetStorage @Inject constructor(
    context: Context,
    private val timetableManager: RoomTimetableManager
) {

    /**
     * Lazy, so the preferences file is only opened on the first load or store.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("stundenplan_widget", Context.MODE_PRIVATE)
    }

    suspend fun loadConfig(widgetId: Int): WidgetConfiguration? {
        Timber.d("load widget config for widget $widgetId")

        // Only the timetable key decides whether a config exists; missing dark or transparent keys
        // default to false, which yields Light.
        if (!prefs.contains(getTimetableKey(widgetId))) {
            Timber.w("No widget config available for id $widgetId!")
            return null
        }
        // The -1 default is never returned here, because the key was checked just above.
        val id = prefs.getLong(getTimetableKey(widgetId), -1)
        // fall back to the active timetable if the stored one no longer exists
        val timetable: RoomTimetable = timetableManager.find(id)
                ?: timetableManager.getActiveTimeTable()
        val transparent = prefs.getBoolean(getTransparentKey(widgetId), false)
        // The dark flag is tested first: dark=true with transparent=true gives DarkTransparent,
        // while dark=false with transparent=true gives LightTransparent.
        return when {
            prefs.getBoolean(getDarkKey(widgetId), false) ->
                if (transparent) {
                    WidgetConfiguration.DarkTransparent(widgetId, timetable)
                } else
                    WidgetConfiguration.Dark(widgetId, timetable)

            transparent ->
                WidgetConfiguration.LightTransparent(widgetId, timetable)

            else ->
                WidgetConfiguration.Light(widgetId, timetable)
        }.also {
            Timber.i("Loaded %s", it.toString())
        }
    }

    fun storeConfig(widgetConfiguration: WidgetConfiguration) {
        val editor = prefs.edit()

        Timber.d("store $widgetConfiguration")

        editor.putLong(getTimetableKey(widgetConfiguration.appWidgetId), widgetConfiguration.timetable.id)
        // True only for the two dark variants, so loadConfig's first branch can restore them.
        editor.putBoolean(getDarkKey(widgetConfiguration.appWidgetId), widgetConfiguration is WidgetConfiguration.Dark || widgetConfiguration is WidgetConfiguration.DarkTransparent)
        editor.putBoolean(getTransparentKey(widgetConfiguration.appWidgetId), widgetConfiguration is WidgetConfiguration.DarkTransparent || widgetConfiguration is WidgetConfiguration.LightTransparent)
        // apply commits in the background, but the in-memory values are updated at once, so an
        // immediate loadConfig already sees them.
        editor.apply()
    }

    companion object {
        /**
         * The widget id is embedded in each key, e.g. id 7 gives "widget_7_timetable", so widgets
         * never share settings.
         */
        private fun getTimetableKey(appWidgetId: Int) = "widget_${appWidgetId}_timetable"
        private fun getDarkKey(appWidgetId: Int) = "widget_${appWidgetId}_dark"
        private fun getTransparentKey(appWidgetId: Int) = "widget_${appWidgetId}_transparent"

    }
}
