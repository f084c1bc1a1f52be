/*
 * Lists the user's timetables, makes one active on a tap outside selection mode, and opens a name
 * dialog on long press to create, rename or delete. The feed combines all timetables with the
 * active-timetable flow, so an emission from either rebuilds every model. Timetables are sorted by
 * lowercase name, with null names first, and each is given its lesson and exam counts and an
 * active flag matched by id. Dialog buttons run the manager calls inside launch.
 */
package com.fenreno.timetable.app.entity.timetable

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.longToast
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TimetableEntityListFragment : BaseEntityRecyclerViewFragment<RoomTimetable>(EXTRA_TIMETABLE_ID, "TimetableList") {

    @Inject lateinit var timetableManager: RoomTimetableManager
    @Inject lateinit var lessonManager: RoomLessonManager
    @Inject lateinit var examManager: RoomExamManager
    @Inject lateinit var reporter: Reporter

    /**
     * Hands this fragment to the Dagger component, which fills the four lateinit managers and
     * reporter.
     */
    override fun inject(daggerInjector: ApplicationComponent) = daggerInjector.inject(this)

    override fun RoomTimetable.returnId(): Long = id

    override fun onItemClickedNonSelect(view: View, entity: RoomTimetable) {
        timetableManager.setActiveTimetable(entity)
        // With no attached activity the toast is skipped, but the timetable is still activated and
        // reported.
        activity?.let { context -> context.longToast(getString(R.string.timetablename_is_now_active, entity.name)) }
        reporter.reportTimetableActiveChanged(entity)
    }

    override fun editEntity(entity: RoomTimetable?) {
        val input = EditText(activity)
        // A null entity means a new timetable and an empty field; otherwise the current name is
        // prefilled.
        entity?.let { input.setText(entity.name) }
        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.create_a_new_schedule)
                .setView(input)
                .setPositiveButton(R.string.okay, { _: DialogInterface, _: Int ->
                    launch {
                        // Only surrounding spaces are trimmed, so an input of "  " is saved as an
                        // empty name.
                        val newName: String = input.text.toString().trim()
                        when (entity) {
                            null -> timetableManager.create(newName)
                            else -> {
                                entity.name = newName
                                timetableManager.update(entity)
                            }
                        }
                    }
                })
                .setNeutralButton(R.string.cancel, null)
        // The delete button is added only when editing an existing timetable.
        entity?.let {
            alertDialog.setNegativeButton(R.string.delete, { _: DialogInterface, _: Int ->
                launch { timetableManager.delete(it) }
            })
        }
        alertDialog.show()
    }

    // Timetables sorted by name, each with its lesson and exam count and marked if active.
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> = combine(
            timetableManager.fetchAll(),
            timetableManager.getActiveTimetableFlow()) { entities, activeTimetable ->
        entities
                .sortedBy { it.name?.lowercase() }
                .map { timetable ->
                    val lessons = lessonManager.fetchByTimetable(timetable.id).first()
                    // first() takes one snapshot, so counts change only when a timetable or the
                    // active timetable emits again.
                    val exams = examManager.fetchByTimetable(timetable.id).first()
                    TimetableEpoxyModel(
                            entity = timetable,
                            active = (activeTimetable?.id == timetable.id),
                            lessonCount = lessons.size,
                            examCount = exams.size,
                            click = ::onItemClicked,
                            longClick = ::editEntity)
                }
    }


    companion object {
        /**
         * Passed to the base class constructor as the key for a timetable's id.
         */
        const val EXTRA_TIMETABLE_ID = "timetable_id"
    }
}
