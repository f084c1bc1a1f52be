package com.fenreno.timetable.app.ui.subject.edit

import colors.ColorValue
import hsl.HslColor
import kotlinx.coroutines.flow.StateFlow

/** What the subject editor's fields read and change. */
interface SubjectEditInput {
    val colorState: StateFlow<ColorValue>
    val nameState: StateFlow<String>

    /** The abbreviation and whether the user typed it (a typed one is not replaced by suggestions). */
    val abbreviationState: StateFlow<Pair<String, Boolean>>

    suspend fun getSuggestedColors(): List<ColorValue>

    fun setColor(hslColor: HslColor)
    fun resetColor()
    fun setFullName(name: String)
    fun setAbbreviation(value: String)
}
