/*
 * Holds the editable state of a subject (color, full name and short name) as state flows, loads an
 * existing subject when a positive id arrives in the navigation arguments, and writes the result
 * back through the subject manager. The short name follows the full name automatically until the
 * user types one, which the Boolean in its pair tracks. Injection runs first in init, so the
 * lateinit reporter and manager are set before the load coroutine uses them.
 */
package com.fenreno.timetable.app.entity.subject.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenreno.color.material.MaterialColor
import com.fenreno.color.random.RandomColor
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.analytics.Reporter

import java.util.TreeSet

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class SubjectEditViewModel(handle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    /**
     * Starts with a random color so a new subject already has one; an edited subject's stored
     * color replaces it once loaded.
     */
    private val colorStateFlow: MutableStateFlow<MaterialColor> = MutableStateFlow(MaterialColor(RandomColor.randomColor()))
    private var fullName = MutableStateFlow("")
    private var shortName = MutableStateFlow("" to false) // pair contains first the string and second if changed by user.

    private var subjectId: Long? = null

    init {
        StundenplanApplication.component.inject(this)

        val args = SubjectEditFragmentArgs.fromSavedStateHandle(handle)
        // Zero or negative ids, including the default 0 for a missing argument, mean a new subject
        // and are kept as null.
        subjectId = if (args.subjectId > 0L) args.subjectId else null
        if (subjectId != null) {
            Timber.d("Subject edit started with subject id $subjectId")
            // The load is asynchronous, so the flows show their defaults until the subject
            // arrives; tryEmit on a MutableStateFlow always succeeds.
            viewModelScope.launch {
                subjectManager[subjectId!!].also {
                    colorStateFlow.tryEmit(it.materialColor)
                    fullName.tryEmit(it.name!!)
                    shortName.tryEmit(it.shortName to false)   // "false" so it can still be regenerated from the full name
                }
            }
        }
    }

    fun colorFlow(): StateFlow<MaterialColor> = colorStateFlow.asStateFlow()
    fun fullNameFlow(): StateFlow<String> = fullName.asStateFlow()
    fun shortNameFlow(): StateFlow<Pair<String, Boolean>> = shortName.asStateFlow()

    fun randomColor() {
        colorStateFlow.tryEmit(MaterialColor(RandomColor.randomColor()))
    }

    fun updateFullName(name: String) {
        fullName.tryEmit(name.trim())
        // The short name is regenerated from the new trimmed full name only while the user has not
        // set it.
        if (!shortName.value.second) { // check if edit wasn't created by user input
            shortName.tryEmit(createAbbreviation() to false)
        }
    }

    /**
     * Creates a short name from the current full name.
     */
    private fun createAbbreviation(): String {
        val fullStringTmp = fullName.value.trim()

        // Names shorter than 4 characters are used as they are, e.g. "Art". Longer names with
        // several words take their initials, capped at 4, so "History of Modern Art" becomes
        // "HoMA". A single word is cut to its first 4 characters, so "Mathematics" becomes "Math".
        var abbreviation = if (fullStringTmp.length >= SHORT_NAME_MAX_LENGTH) {
            // Blank pieces from repeated spaces are dropped, so they add no initials and first()
            // is never called on an empty string.
            val split = fullStringTmp.split(" ").filter { it.isNotBlank() }

            if (split.size > 1) {
                split.map { it.first() }.joinToString(separator = "").take(SHORT_NAME_MAX_LENGTH)
            } else {
                fullStringTmp.substring(0, SHORT_NAME_MAX_LENGTH)
            }
        } else {
            fullStringTmp
        }

        return abbreviation
    }

    /**
     * Sets the given short name and marks it as changed by the user when it is not empty.
     */
    fun updateShortName(value: String) {
        // An unchanged value emits nothing. Clearing the field to empty hands control back to the
        // automatic abbreviation, which the next full-name update refills.
        shortName.value.first.let { oldValue ->
            if (value != oldValue) {
                shortName.tryEmit(value to value.isNotEmpty())
            }
        }
    }

    fun updateColor(color: MaterialColor) {
        colorStateFlow.tryEmit(color)
    }

    /**
     * Runs on the IO dispatcher. When the full name is empty it returns null without touching the
     * database; otherwise it updates the loaded subject or creates a new one, reports it, and then
     * reports the new total count.
     */
    suspend fun saveSubject(): RoomSubject? = withContext(Dispatchers.IO) {
        Timber.d("Save subject")

        var subject: RoomSubject? = null
        // validate inputs
        if (fullName.value.isNotEmpty()) {
            subject = if (subjectId != null) {
                // update existing
                subjectManager.update(subjectId!!, fullName.value, shortName.value.first, colorStateFlow.value.get500())
                    .also { reporter.reportSubjectChanged(it) }
            } else {
                // create new subject
                subjectManager.create(fullName.value, shortName.value.first, colorStateFlow.value.get500())
                    .also { reporter.reportSubjectCreated(it) }
            }
            reporter.updateSubjectCount(subjectManager.count().toLong())
        }
        return@withContext subject
    }

    /**
     * Suspends for the manager's lookup and returns the colors as a TreeSet, the type the color
     * adapter's constructor takes.
     */
    suspend fun availableColors(): TreeSet<MaterialColor> = subjectManager.getAllColors()


    companion object {
        // Caps generated short names only; updateShortName does not apply this limit to what the
        // user types.
        private const val SHORT_NAME_MAX_LENGTH = 4
    }
}
