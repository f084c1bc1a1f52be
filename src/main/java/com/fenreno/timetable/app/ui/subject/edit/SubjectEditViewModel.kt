/*
 * Holds the edit-subject screen's state in three flows: colour, full name and abbreviation. The
 * init block injects the manager and reporter, then, if the route carries a positive subject id,
 * loads that subject and fills the flows from it. The setters change the flows as the user types,
 * and a name change can rewrite an abbreviation the user has not typed. saveSubject then updates
 * the loaded subject, or creates a new one if none was loaded, and reports the result.
 */
package com.fenreno.timetable.app.ui.subject.edit

import hsl.HslColor
import colors.ColorValue
import palette.ColorDefaults
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import logging.AppLogger
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomSubject as Subject
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.analytics.Reporter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Edit a subject.
 *
 */
class SubjectEditViewModel(handle: SavedStateHandle) : ViewModel(),
    SubjectEditInput {

    /**
     * Read from the route on its own, so it does not depend on whether subjectId is positive.
     */
    val isEditMode: Boolean = handle.toRoute<HolidayListArgs.Args>().isEditMode

    private val colorFlow = MutableStateFlow(ColorValue(ColorDefaults.defaultColor()))
    override val colorState: StateFlow<ColorValue>
        get() = colorFlow.asStateFlow()

    private val nameFlow = MutableStateFlow("")
    override val nameState: StateFlow<String>
        get() = nameFlow.asStateFlow()

    /**
     * The flag is true only when the user typed a non-empty abbreviation; false marks a suggestion
     * that setFullName may overwrite.
     */
    private val abbreviationFlow = MutableStateFlow("" to false)
    override val abbreviationState: StateFlow<Pair<String, Boolean>>
        get() = abbreviationFlow.asStateFlow()

    /**
     * Null means a new subject is created on save.
     */
    private var subjectId: Long? = null

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    @Inject
    lateinit var reporter: Reporter

    init {
        // Must run before the launch below, because that coroutine reads the lateinit
        // subjectManager.
        StundenplanApplication.appComponent().inject(this)

        val args = handle.toRoute<HolidayListArgs.Args>()
        // Ids of zero or less give null, so for example id 0 opens the screen in create mode.
        subjectId = args.subjectId
            .takeIf { it > 0 }
        subjectId?.let { id ->
            AppLogger.debug("Subject edit started with subject id $id")
            viewModelScope.launch {
                val subject = subjectManager[id]

                // todo either make the hsl color working for both edit and create or change the state
                colorFlow.emit(ColorValue(subject.materialColor))
                nameFlow.emit(subject.name!!)
                // The loaded abbreviation is flagged as not provided, so a later name edit
                // replaces it with a suggestion.
                abbreviationFlow.emit(subject.shortName to false)
            }
        }

    }

    /**
     * Names shorter than four characters stay whole, so "Art" stays "Art". Several words give
     * their initials, keeping the last four: "Physical Education" gives "PE" and "A B C D E" gives
     * "BCDE". A single long word is cut to its first four characters: "Mathematics" gives "Math".
     */
    private fun createAbbreviation(): String {
        var abbreviation: String = nameFlow.value.trim()
        AppLogger.debug("Create abbreviation for >$abbreviation<")
        if (abbreviation.length >= 4) {
            val words = abbreviation.split(" ").filterNot { it.isBlank() }
            if (words.size > 1) {
                abbreviation = words.map { it.first() }.joinToString(separator = "").takeLast(4)
            } else {
                // simple as shit: the first four characters, at most
                abbreviation = abbreviation.substring(0, 4.coerceAtMost(abbreviation.length))
            }
        }
        return abbreviation
    }

    override fun resetColor() {
        colorFlow.value = ColorValue(ColorDefaults.defaultColor())
    }

    fun saveSubject() {
        AppLogger.debug("Save subject")
        viewModelScope.launch {
            val name = nameFlow.value
            // An empty name saves and reports nothing.
            if (name.isNotEmpty()) {
                val subject: Subject
                val id = subjectId
                if (id != null) {
                    subject = subjectManager.update(id, name, abbreviationFlow.value.first, colorFlow.value.hslColor())
                    reporter.reportSubjectChanged(subject)
                } else {
                    subject = subjectManager.create(name, abbreviationFlow.value.first, colorFlow.value.hslColor())
                    reporter.reportSubjectCreated(subject)
                }
                // The count is read after the write, so it includes a just-created subject.
                reporter.updateSubjectCount(subjectManager.count().toLong())
            }
        }
    }

    override suspend fun getSuggestedColors() = subjectManager.getAllColors().map { ColorValue(it) }

    override fun setColor(hslColor: HslColor) {
        colorFlow.value = ColorValue(hslColor)
    }

    override fun setFullName(name: String) {
        AppLogger.info("Update full name: $name")
        nameFlow.value = name

        // only suggest an abbreviation when there was none provided yet.
        val abbreviationProvided = abbreviationFlow.value.second
        if (!abbreviationProvided) {
            abbreviationFlow.value = createAbbreviation() to false
        }
    }

    override fun setAbbreviation(value: String) {
        if (value != abbreviationFlow.value.first) {
            // Clearing the field sets the flag back to false, so the next name change suggests
            // again. An unchanged value returns early and keeps the current flag.
            val isProvided = value.isNotEmpty()
            abbreviationFlow.value = value to isProvided
        }
    }

    companion object
}
