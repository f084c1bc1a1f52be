/*
 * Lists every exam type as a text row and lets the user create, rename or delete one through a
 * single dialog. createModelFeed turns the manager's name-ordered flow into Epoxy rows whose
 * callbacks lead back into this fragment. editEntity runs a coroutine that creates, updates or
 * deletes through the manager. examTypeManager is lateinit, so inject must run before the feed or
 * the dialog uses it.
 */
package com.fenreno.timetable.app.entity.examtype

import android.app.AlertDialog
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.ui.epoxy.SimpleTextEpoxyModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExamTypeEntityListFragment : BaseEntityRecyclerViewFragment<RoomExamType>(EXTRA_ExamType_ID, "ExamTypeList") {

    companion object {
        const val EXTRA_ExamType_ID = "exam_type_id"
    }

    @Inject
    lateinit var examTypeManager: RoomExamTypeManager

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    /**
     * Each emitted list becomes one row per exam type, keeping the manager's name order.
     */
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> {
        return examTypeManager.fetchAllOrderedByName()
                .map { it.map { SimpleTextEpoxyModel<RoomExamType>(it, this::onItemClicked, this::editEntity) } }
    }

    override fun RoomExamType.returnId(): Long {
        return id
    }

    /**
     * A null entity opens the dialog in create mode: the field starts empty and no delete button
     * is added.
     */
    override fun editEntity(entity: RoomExamType?) {
        val editText = EditText(activity)
        entity?.let { editText.setText(it.name) }
        AlertDialog.Builder(activity)
                .setTitle(R.string.create_new_exam_type_title)
                .setView(editText)
                .setPositiveButton(R.string.okay) { _, _ ->
                    launch {
                        // The text is read when OK is pressed, so the saved name is the user's
                        // final edit, with surrounding whitespace removed.
                        val name = editText.text.toString().trim()
                        if (entity == null) {
                            examTypeManager.create(name)
                        } else {
                            // The existing object is renamed in place and then passed to update.
                            entity.name = name
                            examTypeManager.update(entity)
                        }
                    }
                }
                .setNeutralButton(R.string.cancel, null)
                .apply {
                    // Deleting is only offered for an existing exam type.
                    entity?.let { setNegativeButton(R.string.delete) { _, _ ->
                        launch {
                            examTypeManager.delete(entity)
                        }
                    }
                    }
                }
                .show()
    }

}
