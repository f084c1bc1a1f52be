/*
 * Drives an exam list screen. The active timetable, selected tab, exam mode setting and
 * force-reload flag are combined to pick a Room query, whose results are sorted by date and
 * published through stateFlow. Separate collectors follow selectedSubjectFlow to keep the open and
 * closed counts in step with the active timetable. Tab changes go through selectTab, which resets
 * the state to Loading before switching the query.
 */
package com.fenreno.timetable.app.ui.exams.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.database.room.RoomTimetable as Timetable
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.settings.ExamMode
import com.fenreno.timetable.user.UserProfileService as ProfileService
import com.fenreno.timetable.user.StatusEnum
import com.fenreno.timetable.app.ui.settings.AppSettings
import logging.AppLogger
import com.fenreno.database.entity.Exam
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExamListViewModel : ViewModel() {
    /**
     * Selects which exam query loadInitialState runs and is written only by selectTab.
     */
    private val tabsFlow: MutableStateFlow<ExamTabs> = MutableStateFlow(ExamTabs.Open)

    /**
     * Mirrors the active timetable; null means none is active, and the count queries then get a
     * null id.
     */
    private val selectedSubjectFlow = MutableStateFlow<Timetable?>(null)

    val stateFlow: MutableStateFlow<ExamListState> = MutableStateFlow(ExamListState.Loading)

    val openCountFlow = MutableStateFlow(0L)
    val closedCountFlow = MutableStateFlow(0L)
    /**
     * Compose-observed tab position, where 0 is Open, 1 is Closed and 2 is Evaluation, matching
     * selectTab.
     */
    val tabIndex: MutableIntState = mutableIntStateOf(0)

    init {
        // Injection must come before the launches below, because they read lateinit fields that
        // would otherwise throw UninitializedPropertyAccessException.
        StundenplanApplication.appComponent().inject(this)
        viewModelScope.launch {
            scheduleManager
                .getActiveTimetableFlow()
                .distinctUntilChanged()
                .collectLatest { timetable -> selectedSubjectFlow.value = timetable }
        }
        viewModelScope.launch {
            loadInitialState()
        }


        // flatMapLatest cancels the previous count query when the timetable changes, so a stale
        // timetable's count cannot overwrite the new one.
        viewModelScope.launch {
            selectedSubjectFlow
                .flatMapLatest { timetable -> examManager.openExamCountFlow(timetable?.id) }
                .collect { count -> openCountFlow.value = count }
        }
        viewModelScope.launch {
            selectedSubjectFlow
                .flatMapLatest { timetable -> examManager.closedExamCountFlow(timetable?.id) }
                .collect { count -> closedCountFlow.value = count }
        }
    }

    private suspend fun loadInitialState() {
        // Re-evaluates whenever any of the four inputs emits; examMode is only logged and never
        // affects which query is chosen.
        combine(
            scheduleManager.getActiveTimetableFlow(),
            tabsFlow,
            appSettings.examModeFlow,
            appSettings.forceReloadFlow()
        ) { selectedScheduleOrNull, tab, examMode, forceReload ->
            AppLogger.log("loadInitialState: $tab, $examMode, $forceReload")
            // With no active timetable, or when a reload is forced, the queries run without an id.
            if (selectedScheduleOrNull == null || forceReload) {
                return@combine when (tab) {
                    ExamTabs.Open -> examManager.fetchAllOpen()
                    ExamTabs.Closed -> examManager.fetchAllCompleted()
                    // Evaluation reuses the completed query and differs from Closed only in how
                    // its state is built below.
                    ExamTabs.Evaluation -> examManager.fetchAllCompleted()
                }
            }

            when (tab) {
                ExamTabs.Open -> examManager.fetchAllOpen(selectedScheduleOrNull.id)
                ExamTabs.Closed -> examManager.fetchAllCompleted(selectedScheduleOrNull.id)
                ExamTabs.Evaluation -> examManager.fetchAllCompleted(selectedScheduleOrNull.id)
            }


        }
            .flatMapLatest { it }
            .map { exams -> exams.sortedBy { it.date } }
            .map { exams ->
                if (exams.isEmpty()) {
                    ExamListState.Empty
                } else {
                    // The branch is picked from the current tabsFlow value at the moment the
                    // sorted list arrives.
                    when (tabsFlow.value) {
                        ExamTabs.Open -> ExamListState.Content(exams)
                        ExamTabs.Closed -> ExamListState.Content(exams)
                        // showGrades waits for the first profile emission and is true only when
                        // its status is STUDENT.
                        ExamTabs.Evaluation -> ExamListState.Evaluation(
                            exams = exams,
                            showGrades = profileService.getProfileFeed()
                                .first().status == StatusEnum.STUDENT
                        )
                    }
                }
            }
            .collectLatest { state -> stateFlow.value = state }
    }

    /**
     * Fire-and-forget in viewModelScope, so the delete is cancelled if the ViewModel is cleared
     * first.
     */
    fun deleteEntity(exam: Exam) {
        viewModelScope.launch { examManager.delete(exam) }
    }


    @Inject
    lateinit var appService: AppService
    fun isPremium(): Boolean = appService.isPlusVersion()

    // Emits true once more than ten exams are stored.
    val maxExamsReachedFlow: Flow<Boolean>
        get() = examManager.fetchAll().map { exams -> exams.size > 10 }

    /**
     * Requires a Content state, so Loading, Empty and Evaluation all give false; with Plus, 3
     * exams give true and 2 give false.
     */
    fun canAddExam(): Boolean {
        val state = stateFlow.value
        return state is ExamListState.Content &&
                appService.isPlusVersion() &&
                state.exams.size > 2
    }


    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    @Inject
    lateinit var profileService: ProfileService
    fun selectTab(index: Int) {
        tabIndex.intValue = index
        // Loading is set before the tab switch so the previous tab's list is not shown while the
        // new query runs.
        stateFlow.value = ExamListState.Loading
        // By the time an unknown index throws, tabIndex and the Loading state have already been
        // updated.
        when (index) {
            0 -> tabsFlow.value = ExamTabs.Open
            1 -> tabsFlow.value = ExamTabs.Closed
            2 -> tabsFlow.value = ExamTabs.Evaluation
            else -> throw IllegalStateException("Index: $index")
        }
    }
}
