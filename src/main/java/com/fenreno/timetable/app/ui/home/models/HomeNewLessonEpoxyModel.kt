/*
 * A dialog-style home card that asks the user to add lessons, with one primary button that calls
 * the given callback.
 */
package com.fenreno.timetable.app.ui.home.models

import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.home.models.super_models.DialogEpoxyModel

class HomeNewLessonEpoxyModel(createLessonFun: () -> Unit) :
    DialogEpoxyModel(R.string.add_some_lesseons, R.string.add_some_lessons_message) {
    init {
        addPrimaryButton(R.string.add_lesson) { createLessonFun() }
    }
}
