package com.fenreno.timetable.app.ui.exams.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Sets the timetable for the exam form state.
 * @param timetableId The ID of the timetable to set.
 */
fun ExamEditViewModel.setTimetable(timetableId: Long) {
    // The lookup runs asynchronously. When it finishes, only the timetable is replaced on the form
    // that is current at that moment.
    viewModelScope.launch {
        AppLogger.logger.log("ExamEditPresenter: setTimetable")
        val timetable = timetableManager.get(timetableId)
        formState.emit(formState.value?.copy(timetable = timetable))
    }
}
