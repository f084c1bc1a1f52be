/*
 * Shows the exams of the active timetable as an Epoxy list, either the open or the completed ones
 * depending on the selector argument. createModelFeed follows the active timetable, switches to
 * that timetable's exam query, sorts the results by date and wraps each exam in a model tied to
 * the click and long-click handlers. An empty result becomes a single empty-state model. A long
 * click opens a dialog offering edit, or delete behind a second confirmation dialog.
 */
package com.fenreno.timetable.app.entity.exam.list

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.entity.Exam
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.components.epoxy.EpoxyEmptyModel
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class ExamEntityListFragment : BaseEntityRecyclerViewFragment<Exam>(EXTRA_EXAM_ID, "ExamList") {

    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    /**
     * Read once from the fragment arguments and defaults to open when missing; any value other
     * than the two selector constants makes the feed throw once a timetable id arrives.
     */
    val selector: Int by lazy { requireArguments().getInt(EXTRA_SELECTOR, SELECTOR_OPEN) }

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    override fun createModelFeed(): Flow<List<EpoxyModel<*>>> {
        Timber.d("getExamList()")
        // Emits nothing while no timetable is active; flatMapLatest drops the previous exam query
        // whenever the active timetable id changes.
        return scheduleManager
            .getActiveTimetableFlow()
            .filterNotNull()
            .map { it.id }
            .flatMapLatest {
                when (selector) {
                    SELECTOR_OPEN -> examManager.fetchAllOpen(it)
                    SELECTOR_CLOSED -> examManager.fetchAllCompleted(it)
                    else -> throw IllegalStateException("Selector: $selector")
                }
            }
            .map { list ->
                list
                    .sortedBy { it.date }
                    .map { ExamEntityEpoxyModel(it, this::onItemClicked, this::onExamLongClicked) }
                    .let {
                        // An empty list is replaced by one placeholder model so the screen shows
                        // the empty title, message and icon instead of nothing.
                        if (it.isEmpty()) {
                            listOf(
                                EpoxyEmptyModel(
                                    getString(R.string.exams_empty_title),
                                    getString(R.string.exams_empty_message),
                                    R.drawable.icon_exams
                                )
                            )
                        } else
                            it
                    }
            }
    }

    override fun Exam.returnId() = localId

    override fun onItemClickedNonSelect(view: View, entity: Exam) {
        // A null note counts the same as a blank one.
        if (entity.note.isNullOrBlank()) {
            showSnack(R.string.exam_without_note_click_message)
        } else {
            showSnack(R.string.exam_with_note_click_message)
        }
    }

    fun onExamLongClicked(exam: Exam) {
        AlertDialog.Builder(activity).setTitle(exam.name).setMessage(exam.note)
            .setPositiveButton(R.string.edit) { _, _ -> editEntity(exam) }
            .setNegativeButton(R.string.delete) { _, _ -> deleteEntity(exam) }.show()
    }

    override fun editEntity(entity: Exam?) {
        startActivity(Intent(activity, ExamEditActivity::class.java).apply {
            // With a null entity the intent carries no exam id.
            entity?.let { putExtra(EXTRA_EXAM_ID, it.localId) }
        })
    }

    private fun deleteEntity(exam: Exam) {
        AlertDialog.Builder(activity)
            .setTitle(exam.name)
            .setMessage(R.string.exam_delete_confirmation)
            .setPositiveButton(R.string.yes) { _, _ ->
                launch {
                    examManager.delete(exam)
                }
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    companion object {

        const val EXTRA_EXAM_ID = "exam_id"
        const val EXTRA_SELECTOR = "selector"

        const val SELECTOR_OPEN = 1
        const val SELECTOR_CLOSED = 2
    }
}
