/*
 * Shows all subjects as a list of Epoxy models and drives what the user can do with them. The list
 * is rebuilt from the manager's name-sorted feed every time that feed emits. A plain tap opens the
 * detail screen. A long press opens an edit/delete menu, and the dialog field keeps a second menu
 * from opening. Delete asks for confirmation first and then removes the subject in a launched
 * coroutine.
 */
package com.fenreno.timetable.app.entity.subject.list

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SubjectEntityListFragment : BaseEntityRecyclerViewFragment<RoomSubject>(EXTRA_SUBJECT_ID, "SubjectList") {

    /**
     * Holds the long-press menu while it is open. Its dismiss listener clears it, so a later long
     * press can open a new menu.
     */
    private var dialog: Dialog? = null
    @Inject lateinit var subjectManager: RoomSubjectManager

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    /**
     * Each emission of the sorted subject list becomes a fresh list with one model per subject,
     * each wired to both click handlers. An empty list yields no models.
     */
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> {
        // Map Flow<List<RoomSubject>> to a list of epoxy models
        return subjectManager.fetchAllSortedByName().map { allSubjects ->
            // prepare models
            allSubjects.map { subject ->
                SubjectEpoxyModel(subject, this::onItemClicked, this::onSubjectLongClicked)
            }
        }
    }

    override fun RoomSubject.returnId(): Long {
        return id
    }

    override fun onItemClickedNonSelect(view: View, entity: RoomSubject) {
        val action = SubjectEntityListFragmentDirections.actionSubjectEntityListFragmentToSubjectDetailFragment(entity.id)
        findNavController().navigate(action)
    }

    /**
     * If a menu is already showing, the press is only logged. This keeps two menus from stacking.
     */
    fun onSubjectLongClicked(subject: RoomSubject) {
        if (dialog != null && dialog!!.isShowing) {
            Timber.d("not showing dialog for ${subject.name} as there is already a dialog")

        } else {
            dialog = AlertDialog.Builder(activity).setTitle(subject.name)
                .setPositiveButton(R.string.edit) { _, _ -> editEntity(subject) }
                .setNegativeButton(R.string.delete) { _, _ -> deleteEntity(subject) }
                .setOnDismissListener { dialog = null }
                .show()
        }

    }
    /**
     * A null entity becomes id 0 in the arguments. When isSelectable is true, navigation goes by
     * destination id with the same bundle instead of through the action.
     */
    override fun editEntity(entity: RoomSubject?) {
        val action = SubjectEntityListFragmentDirections.actionSubjectEntityListFragmentToSubjectEditFragment(entity?.id ?: 0)
        if (isSelectable) {
            findNavController().navigate(R.id.subjectEditFragment, action.arguments)
        } else {
            findNavController().navigate(action)
        }
    }

    /**
     * Nothing is deleted until the user taps yes in a second dialog. Tapping no does nothing. The
     * delete itself runs in a launched coroutine, not directly in the click callback.
     */
    private fun deleteEntity(subject: RoomSubject) {
        Timber.d("delete subject ${subject.name}")
        val confirmDeleteListener = DialogInterface.OnClickListener { dialog: DialogInterface, position: Int ->
            launch {
                subjectManager.delete(subject)
            }
        }

        val deleteDialog = AlertDialog.Builder(activity).setTitle(R.string.delete)
            .setMessage(getString(R.string.alert_delete_message))
            .setPositiveButton(getString(R.string.yes), confirmDeleteListener)
            .setNegativeButton(getString(R.string.no), null)
            .create()

        deleteDialog.show()
    }

    companion object {
        /**
         * This key is handed to the base class. The navigation bundles store the id under the same
         * literal "subject_id".
         */
        const val EXTRA_SUBJECT_ID = "subject_id"
    }
}
