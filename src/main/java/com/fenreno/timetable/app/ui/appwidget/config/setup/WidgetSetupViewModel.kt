/*
 * Drives a home-screen widget setup screen. setAppWidgetId stores the widget id, pre-fills the
 * theme and transparency toggles from any saved configuration, then loads the active timetable and
 * the full timetable list, reporting progress through loadState. User choices come in through the
 * onXxx handlers, which push values into private state flows exposed read-only. confirm combines
 * the selection and both flags into one configuration, stores it and signals the result through
 * confirmState. setAppWidgetId must run first, because appWidgetId is 0 until then.
 */
package com.fenreno.timetable.app.ui.appwidget.config.setup

import android.appwidget.AppWidgetManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.database.room.RoomTimetable as Timetable
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import javax.inject.Inject

class WidgetSetupViewModel : ViewModel() {

    @Inject
    lateinit var settings: AppService
    @Inject
    lateinit var roomTimetableManager: RoomTimetableManager
    @Inject
    lateinit var widgetService: WidgetStorage

    init {
        // Injection runs in init, so the lateinit services are set before any method can read
        // them; reading one earlier would throw UninitializedPropertyAccessException.
        StundenplanApplication.appComponent().inject(this)
    }

    /**
     * Stays 0 until setAppWidgetId runs, so a confirm before that stores a configuration for
     * widget id 0.
     */
    private var appWidgetId: Int = 0
    /**
     * Only stored and handed back by getEntityType; nothing in this class branches on it.
     */
    private var entityType: String? = null

    val loadState = MutableStateFlow<LoadState>(LoadState.LoadingState)
    val confirmState = MutableStateFlow<ConfirmState>(ConfirmState.IdleState)

    private val selectedTimetableState = MutableStateFlow<Timetable?>(null)
    val selectedTimetableFlow: StateFlow<Timetable?> = selectedTimetableState
    private val darkThemeState = MutableStateFlow(false)
    val darkThemeFlow: StateFlow<Boolean> = darkThemeState
    private val transparencyState = MutableStateFlow(false)
    val transparencyFlow: StateFlow<Boolean> = transparencyState

    private suspend fun loadTimetable(): Timetable? {
        return roomTimetableManager.getActiveTimeTable()
    }

    /**
     * Saves the widget configuration for the selected timetable and the appWidgetId.
     * @throws IllegalStateException if no timetable is selected.
     */
    fun confirm() {
        AppLogger.log("Confirm")
        val timetable = selectedTimetableFlow.value ?: error("No timetable selected")
        // Two flags pick one of four variants; for example, dark true and transparency false gives
        // Dark.
        val config = if (darkThemeFlow.value) {
            if (transparencyFlow.value) {
                WidgetConfiguration.DarkTransparent(appWidgetId, timetable)
            } else {
                WidgetConfiguration.Dark(appWidgetId, timetable)
            }
        } else {
            if (transparencyFlow.value) {
                WidgetConfiguration.LightTransparent(appWidgetId, timetable)
            } else {
                WidgetConfiguration.Light(appWidgetId, timetable)
            }
        }
        widgetService.storeConfig(config)
        // tryEmit on a MutableStateFlow always succeeds, but collectors are not notified again if
        // the new value equals the current one.
        confirmState.tryEmit(ConfirmState.SavedState)
    }

    fun confirmError() {
        AppLogger.log("Confirm Error")
        confirmState.tryEmit(ConfirmState.FailedState)
    }

    fun onEntitySelected(timetable: Timetable) {
        AppLogger.log("Selected timetable: $timetable")
        // Emitting on a MutableStateFlow never suspends; the launch only supplies a coroutine for
        // the suspend emit call.
        viewModelScope.launch { selectedTimetableState.emit(timetable) }
    }

    fun onThemeChanged(isDark: Boolean) {
        AppLogger.log("Theme changed: $isDark")
        viewModelScope.launch { darkThemeState.emit(isDark) }
    }

    fun onTransparencyChanged(isTransparent: Boolean) {
        AppLogger.log("Transparency changed: $isTransparent")
        viewModelScope.launch { transparencyState.emit(isTransparent) }
    }

    fun getEntityType(): String? {
        return entityType
    }

    fun setAppWidgetId(entityType: String?, appWidgetId: Int): Job {
        this.entityType = entityType
        this.appWidgetId = appWidgetId

        // The returned Job lets the caller wait for loading to finish or cancel it.
        return viewModelScope.launch {
            // just to be sure we have an id
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                loadState.tryEmit(LoadState.InvalidWidgetState)
                return@launch
            }
            // load existing config (if any) to pre-populate toggles
            widgetService.loadConfig(appWidgetId)?.let { existing ->
                onThemeChanged(existing.isDark())
                // Toggles change only when a stored configuration exists; otherwise both keep
                // their false defaults.
                onTransparencyChanged(existing.isTransparent())
            }
            // The preselection is the active timetable, not one read from the stored widget
            // configuration.
            val selected = loadTimetable()
            // can't continue if no timetable is selected
            if (selected == null) {
                loadState.tryEmit(LoadState.NoTimetableState)
                return@launch
            }
            // first() takes one snapshot of the list, so timetables added or removed later do not
            // update LoadedState.
            val timetables = roomTimetableManager.fetchAll().first()
            loadState.tryEmit(LoadState.LoadedState(timetables))
            // The selection is set only after LoadedState is emitted, and only on this path, so
            // confirm cannot find a timetable after NoTimetableState unless the user picks one.
            selectedTimetableState.emit(selected)
        }
    }
}
