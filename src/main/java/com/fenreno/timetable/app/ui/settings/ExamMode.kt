/*
 * Two exam modes, each paired with a fixed lowercase string key returned by getKey.
 */
package com.fenreno.timetable.app.ui.settings

enum class ExamMode(
    private val key: String
) {
    Basic("basic"),
    Advanced("advanced");

    fun getKey(): String = key

}
