/*
 * Shows the lessons of the currently active timetable as an Epoxy list and lets the user edit or
 * delete them. createModelFeed follows the active-timetable flow and switches to that timetable's
 * lesson flow whenever it changes, turning each lesson list into item models or a single empty
 * placeholder. A long click opens a dialog that leads either to editEntity, which navigates to the
 * edit screen, or to deleteEntity, which asks for confirmation first. The lateinit managers are
 * filled by inject and would throw if read before that.
 */
package com.fenreno.timetable.app.entity.lesson.list

import android.app.AlertDialog
import android.content.Context
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.components.epoxy.EpoxyEmptyModel
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class LessonEntityListFragment : BaseEntityRecyclerViewFragment<Lesson>(EXTRA_Lesson_ID, "LessonList") {

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var timetableManager: RoomTimetableManager


    /**
     * transformLatest cancels the lesson collection for the previous timetable when a new active
     * timetable arrives, so switching from timetable A to B stops A's lessons from reaching the
     * list.
     */
    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> = timetableManager
        .getActiveTimetableFlow()
        .transformLatest { timetable ->
            emitAll(lessonManager.fetchByTimetablePlus(timetable.id)
                .map { lessons ->
                    val models = lessons.map {
                        // Each item carries this fragment's click and long-click handlers.
                        LessonItemEpoxyModel(it, this@LessonEntityListFragment::onItemClicked, this@LessonEntityListFragment::onLessonLongClicked)
                    }
                    // Show a placeholder when the active timetable has no lessons
                    if (models.isEmpty()) {
                        // The placeholder uses the timetable's name, and the !! throws if that
                        // name is null.
                        listOf(
                            EpoxyEmptyModel(
                                timetable.name!!,
                                getString(R.string.timetable_empty_message),
                                R.drawable.ic_info_outline_black_24dp
                            )
                        )
                    } else {
                        models
                    }
                }
            )
        }


    companion object {
        const val EXTRA_Lesson_ID = "lesson_id"
    }

    override fun Lesson.returnId(): Long = id

    /**
     * Edit is the positive button and delete the negative one; delete then asks for a second
     * confirmation.
     */
    fun onLessonLongClicked(lesson: Lesson) {
        AlertDialog.Builder(activity as Context)
                .setPositiveButton(R.string.edit) {
                    _, _ -> editEntity(lesson)
                }
                .setNegativeButton(R.string.delete) {
                    _, _ -> deleteEntity(lesson)
                }
                .show()
    }

    override fun editEntity(entity: Lesson?) {
        // A null entity is sent as lesson id 0L, the same value as the action's default.
        val directions = LessonEntityListFragmentDirections.actionLessonEntityListFragmentToLessonEditFragment(entity?.id ?: 0L)
        findNavController().navigate(directions)
    }

    private fun deleteEntity(lesson: Lesson) {
        // The lesson is deleted in a coroutine launched on this fragment's scope only after "yes";
        // "no" just dismisses the dialog.
        AlertDialog.Builder(activity as Context)
                .setTitle(R.string.delete)
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    launch { lessonManager.delete(lesson) }
                }
                .setNegativeButton(getString(R.string.no), null)
                .create()
                .show()
    }

}
