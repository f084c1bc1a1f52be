/*
 * Shows the lesson types in a list and lets the user create, rename or delete them through a
 * dialog. The manager's flow of types sorted by name is mapped to one epoxy model per type, each
 * wired to onItemClicked and editEntity. editEntity builds an AlertDialog around a text field, and
 * its buttons launch coroutines that call the manager's create, update or delete. The lateinit
 * manager is set by inject, so inject must run before createModelFeed or editEntity use it.
 */
package com.fenreno.timetable.app.entity.lesson.type

import android.app.AlertDialog
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.ui.epoxy.SimpleTextEpoxyModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LessonTypeEntityListFragment : BaseEntityRecyclerViewFragment<RoomLessonType>(
    EXTRA_LESSON_TYPE_ID, "LessonTypeList"
) {

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    @Inject
    lateinit var lessonTypeManager: RoomLessonTypeManager

    /**
     * Each emission of the manager's flow builds a whole new model list, not a diff against the
     * previous one.
     */
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> {
        return lessonTypeManager.fetchAllOrderedByName()
            .map { listOfTypes ->
                listOfTypes.map { lessonType ->
                    SimpleTextEpoxyModel(
                        lessonType, ::onItemClicked, ::editEntity
                    )
                }
            }
    }

    override fun RoomLessonType.returnId() = id

    /**
     * A null entity means create: the field starts empty and no delete button is added. A non-null
     * entity pre-fills its current name.
     */
    override fun editEntity(entity: RoomLessonType?) {
        val nameEditText = EditText(activity)
        if (entity != null) {
            nameEditText.setText(entity.name)
        }

        val dialogBuilder = AlertDialog.Builder(activity)
            .setTitle(R.string.create_new_lesson_type_title)
            .setMessage(R.string.create_lessontype_message)
            .setView(nameEditText)
            .setPositiveButton(R.string.okay) { _, _ ->
                launch {
                    // The text is read when the button is pressed, not when the dialog is built,
                    // and trimmed, so "  Lab " is saved as "Lab".
                    val editedName = nameEditText.text.toString().trim()
                    if (entity == null) { // create new
                        lessonTypeManager.create(editedName)
                    } else { // modify existing
                        // The passed entity object is changed in place before it is handed to
                        // update.
                        entity.name = editedName
                        lessonTypeManager.update(entity)
                    }
                }

            }
            .setNeutralButton(R.string.cancel, null)

        // Delete is offered only when editing, since a new type has nothing stored to remove yet.
        if (entity != null) { // modify existing
            dialogBuilder.setNegativeButton(R.string.delete) { _, _ ->
                launch { lessonTypeManager.delete(entity) }
            }
        }

        dialogBuilder.show()
    }

    companion object {
        const val EXTRA_LESSON_TYPE_ID = "lesson_type_id"
    }
}
