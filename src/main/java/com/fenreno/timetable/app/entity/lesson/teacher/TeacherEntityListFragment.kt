/*
 * Shows all teachers, ordered by name, as text rows, and edits them through a dialog.
 * createModelFeed turns each list emitted by the manager into Epoxy models that call onItemClicked
 * and editEntity. editEntity opens an AlertDialog with one text field: OK creates a teacher when
 * no entity is given, or renames and updates the given one, and Delete is offered only for an
 * existing teacher. Each write runs in a coroutine started with launch. teacherManager must be
 * injected through inject before the feed or the dialog is used.
 */
package com.fenreno.timetable.app.entity.lesson.teacher

import android.app.AlertDialog
import android.widget.EditText
import com.fenreno.database.room.RoomTeacher
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.ui.epoxy.SimpleTextEpoxyModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The first argument is the same string as KEY_TEACHER_ID.
 */
class TeacherEntityListFragment : BaseEntityRecyclerViewFragment<RoomTeacher>(
        "teacher_id",
        "TeacherList") {

    companion object {
        const val KEY_TEACHER_ID = "teacher_id"
    }

    @Inject
    lateinit var teacherManager: RoomTeacherManager

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    override fun createModelFeed(): Flow<List<SimpleTextEpoxyModel<RoomTeacher>>> {
        // Each emission is a whole list, so every change rebuilds every model.
        val flow = teacherManager.fetchAllOrderedByName()
        return flow.map { teachers ->
            teachers.map { SimpleTextEpoxyModel<RoomTeacher>(it, ::onItemClicked, ::editEntity) }
        }
    }

    override fun RoomTeacher.returnId() = id

    override fun editEntity(entity: RoomTeacher?) {

        // The field is filled in only when editing; for a new teacher it starts empty.
        val teacherName = EditText(activity)
        entity?.let {
            teacherName.setText(it.name)
        }

        val builder = AlertDialog.Builder(activity)
                .setTitle(R.string.create_new_teacher_title)
                .setMessage(R.string.create_new_teacher_message)
                .setView(teacherName)
                .setPositiveButton(R.string.okay) { _, _ ->
                    launch {
                        // The text is read when OK is pressed, not when the dialog is built, and
                        // is trimmed of surrounding whitespace.
                        val name = teacherName.text.toString().trim()
                        if (entity == null) {
                            teacherManager.create(name)
                        } else {
                            // The passed entity is changed in place before update, so the caller's
                            // object also holds the new name.
                            entity.name = name
                            teacherManager.update(entity)
                        }
                    }
                }
                .setNeutralButton(R.string.cancel, null)

        // A null entity has nothing to delete, so the Delete button is added only when editing.
        if (entity != null) {
            builder.setNegativeButton(R.string.delete) { _, _ ->
                launch {
                    teacherManager.delete(entity)
                }
            }
        }
        builder.show()
    }
}
