/*
 * Shows exam groups as a list sorted by name and lets the user create, rename or delete one
 * through a dialog. The injected manager supplies a flow of groups, and createModelFeed turns each
 * emission into text models wired to onItemClicked and editEntity. editEntity creates a group when
 * given null and otherwise edits the given one. Database writes run in coroutines launched from
 * the fragment itself.
 */
package com.fenreno.timetable.app.entity.examgroup

import android.app.AlertDialog
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.ui.epoxy.SimpleTextEpoxyModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Display a list of ExamGroup entities.
 */
class ExamGroupEntityListFragment : BaseEntityRecyclerViewFragment<RoomExamGroup>(
        EXTRA_ExamGroup_ID,
        "ExamGroupList") {
    companion object {
        const val EXTRA_ExamGroup_ID: String = "exam_group_id"
    }

    /**
     * Set by inject, so it must not be read before that call has run.
     */
    @Inject
    lateinit var examGroupManager: RoomExamGroupManager

    override fun inject(daggerInjector: ApplicationComponent) {  daggerInjector.inject(this)  }

    /**
     * Re-sorts every emission with String ordering, which is case-sensitive: "Zeta" comes before
     * "alpha" because uppercase letters sort first.
     */
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> {
        // Sort the groups by name and wrap each one in a clickable text model.
        return examGroupManager.fetchAll().map { groups ->
            groups.asSequence()
                    .sortedBy { it.name }
                    .map { SimpleTextEpoxyModel(it, ::onItemClicked, ::editEntity) }
                    .toList()
        }
    }

    override fun RoomExamGroup.returnId(): Long = id

    override fun editEntity(entity: RoomExamGroup?) {
        val name = EditText(activity)
        if (entity != null) {
            name.setText(entity.name)
        }
        // Captures the fragment, because inside the apply block below, this refers to the
        // AlertDialog.Builder.
        val c = this
        AlertDialog.Builder(activity)
                .setTitle(R.string.exam_group_name_)
                .setMessage(R.string.exam_group_dialog_message)
                .setView(name)
                .setPositiveButton(R.string.okay) { _, _ ->
                    val enteredName = name.text.toString().trim()
                    launch {
                        // A null entity means the dialog was opened to add a new group.
                        if (entity == null) {
                            examGroupManager.create(enteredName)
                        } else {
                            entity.name = enteredName
                            examGroupManager.update(entity)
                        }
                    }
                }
                .setNeutralButton(R.string.cancel, null)
                .apply {
                    // The delete button is added only when editing an existing group, since a new
                    // one has nothing to delete.
                    if (entity != null)
                        setNegativeButton(R.string.delete) { dialog, which -> c.launch { examGroupManager.delete(entity)} }
                }
                .show()
    }

}
