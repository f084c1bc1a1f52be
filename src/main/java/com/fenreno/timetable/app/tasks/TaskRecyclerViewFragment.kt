/*
 * Shows tasks in a RecyclerView fed by the TaskListViewModel's flows and opens dialogs for
 * viewing, sorting, editing and deleting tasks. After the view is created, the list mode from the
 * arguments goes into listModeFlow. The task flow from getTasks, built with this fragment's click
 * and long-click handlers, is then collected into the epoxy adapter. The sort menu emits into
 * sortOrderFlow, and a long-click either starts TaskEditActivity with the task's localId or
 * deletes the task in a coroutine.
 */
package com.fenreno.timetable.app.tasks

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenreno.database.room.RoomTask
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import com.fenreno.timetable.databinding.FragmentRecyclerviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class TaskRecyclerViewFragment : BaseFragment("TaskReFragment") {

    companion object {
        const val TAG = "TaskRecyclerViewFragment"
        const val KEY_MODE = "task_list_mode"
        private const val KEY_EDIT = 1
        private const val MENU_ID_SORT_ORDER = 3
    }

    private lateinit var binding: FragmentRecyclerviewBinding
    private val presenter by viewModels<TaskListViewModel>()
    internal val epoxyAdapter = StupidEpoxyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate logic.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerview) {
            adapter = epoxyAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // When the view model reports no options menu, onCreateOptionsMenu is not called and the
        // sort entry never appears.
        setHasOptionsMenu(presenter.hasOptionsMenu())
        // With no arguments, null reaches TaskListMode.from; with arguments that lack KEY_MODE,
        // getInt yields 0.
        presenter.listModeFlow.tryEmit(TaskListMode.from(arguments?.getInt(KEY_MODE)))
        launch(Dispatchers.Main) {
            // The method references let each list item call back into this fragment for its click
            // and long-click.
            val tasksFlow = presenter.getTasks(::onItemClicked, ::onItemLongClicked)
            // collectLatest cancels a pending update when a newer list arrives, so only the newest
            // list reaches the adapter.
            tasksFlow.collectLatest { tasks ->
                Timber.d("update task list with ${tasks.count()} tasks")
                epoxyAdapter.update(tasks)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item id MENU_ID_SORT_ORDER is how onOptionsItemSelected recognises this entry.
        menu.add(0, MENU_ID_SORT_ORDER, 0, R.string.sort)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ID_SORT_ORDER -> openSortDialog()
        }
        // Super is still called for every item, the sort entry included, so the base class decides
        // the return value.
        return super.onOptionsItemSelected(item)
    }

    private fun openSortDialog() {
        val choices = arrayOf<CharSequence>(
                getString(R.string.sort_by_date),
                getString(R.string.sort_by_name),
                getString(R.string.sort_by_priority))

        AlertDialog.Builder(activity)
                .setTitle(R.string.sorting)
                .setItems(choices) { _, which ->
                    val sortOrder = when (which) {
                        0 -> TaskSortOrder.DATE
                        1 -> TaskSortOrder.NAME
                        2 -> TaskSortOrder.PRIORITY
                        else -> throw IllegalStateException("Unknown sort order $which")
                    }

                    // Only the chosen order is handed to the view model; nothing is re-sorted in
                    // this fragment.
                    presenter.sortOrderFlow.tryEmit(sortOrder)
                }
                .create().show()
    }

    internal fun onItemClicked(it: RoomTask) {
        Timber.d("TaskRecyclerViewFragment: task-click -> $it")
        // A plain tap shows the name and description read-only; the null listener makes Close just
        // dismiss.
        AlertDialog.Builder(activity)
                .setTitle(it.name)
                .setMessage(it.description)
                .setPositiveButton(R.string.close, null)
                .show()
    }

    internal fun onItemLongClicked(task: RoomTask) {
        Timber.d("TaskRecyclerViewFragment: task-long-click -> $task")
        val items = arrayOf(
                getString(R.string.edit),
                getString(R.string.delete))
        AlertDialog.Builder(activity)
                .setTitle(R.string.task)
                .setItems(items) { _, which ->
                    when (which) {
                        0 -> editEntity(task)
                        1 -> {
                            launch {
                                presenter.delete(task)
                            }
                        }
                    }
                }
                .create().show()
    }

    private fun editEntity(task: RoomTask) {
        Intent(activity, TaskEditActivity::class.java).apply {
            // The task is passed by its localId under the key "task_id", and KEY_EDIT is the
            // request code.
            putExtra("task_id", task.localId)
            startActivityForResult(this, KEY_EDIT)
        }
    }
}
