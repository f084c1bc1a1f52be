/*
 * Loads one timetable and turns its lessons for one week into the week view's data. The init block
 * injects the managers and then, in a coroutine, loads either the timetable named by the
 * navigation arguments or the active one, and puts it in timetableFlow. getWeekData maps each
 * non-null timetable in that flow to a new WeekData of single events built from the week around
 * date.
 */
package com.fenreno.timetable.app.ui.timetable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.LessonHelper

import de.fenreno.weekview.data.Event
import de.fenreno.weekview.data.WeekData
import de.fenreno.weekview.util.TimeSpan

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TimeTableFragmentViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Holds timetableId and epochDay, which choose the timetable and the week to show.
     */
    private val args = TimeTableFragmentArgs.fromSavedStateHandle(savedStateHandle)

    @Inject
    internal lateinit var lessonHelper: LessonHelper

    @Inject
    internal lateinit var timetableManager: RoomTimetableManager

    /**
     * Computed once, on first read; an epochDay of zero or below means today, while a positive
     * value such as 3 gives the third day after the epoch.
     */
    val date by lazy { if (args.epochDay > 0) LocalDate.ofEpochDay(args.epochDay) else LocalDate.now() }

    /**
     * Stays null until the init coroutine loads a timetable; getWeekData drops the null, so its
     * collectors get nothing before then.
     */
    val timetableFlow = MutableStateFlow<RoomTimetable?>(null)

    init {
        // Must come before the launch below, because reading the lateinit managers before
        // injection throws.
        StundenplanApplication.component.inject(this)
        viewModelScope.launch {
            // An id of zero or below selects the active timetable; an id such as 5 loads timetable
            // 5.
            val timetable = if (args.timetableId <= 0) {
                timetableManager.getActiveTimeTable()
            } else {
                timetableManager.get(args.timetableId)
            }
            timetableFlow.emit(timetable)
        }
    }

    fun getWeekData(): Flow<WeekData> {
        return timetableFlow.filterNotNull().map { timetable ->
            val newData = WeekData()
            val days = lessonHelper.getWeek(date, timetable)
            val events = mutableListOf<Event.Single>()
            // convert room lessons to single events
            days.forEach { day ->
                events.addAll(day.lessons.map {
                    // The two colour arguments both come from the subject's 500 shade: one is
                    // getTextBlackWhite of that shade, the other is the shade itself.
                    Event.Single(
                        it.id,
                        day.date,
                        it.name,
                        it.subject.shortName,
                        it.teacher?.name,
                        TimeSpan(it.start, it.end),
                        it.lessonType?.name,
                        it.location?.name,
                        it.subject.materialColor.get500().getTextBlackWhite(),
                        it.subject.materialColor.get500().toColor(),
                    )
                })
            }
            // Each emission fills a fresh WeekData, so an object already handed to a collector is
            // never changed.
            events.forEach(newData::add)
            newData
        }.flowOn(Dispatchers.IO)
    }
}
