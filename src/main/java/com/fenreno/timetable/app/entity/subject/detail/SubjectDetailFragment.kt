/*
 * Shows a subject's summary screen: a RecyclerView of cards fed by the view model's item flow,
 * plus an action bar title, subtitle and host color taken from the subject flow while the screen
 * is resumed. The listener goes to the view model in initWithSubject, and the cards call back
 * through it to navigate. The options menu adds edit and delete items whose icons are tinted to
 * contrast with the subject color. Delete asks for confirmation, stops the item collection,
 * deletes the subject and then navigates home. onPause undoes the color and toolbar changes made
 * for this screen.
 */
package com.fenreno.timetable.app.entity.subject.detail

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.SimpleEpoxyAdapter
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.ui.home.activity.HomeViewModel
import com.fenreno.timetable.databinding.SubjectSummaryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

class SubjectDetailFragment : BaseFragment("SubjectDetailFragment") {

    /**
     * viewModel belongs to this fragment, while homeViewModel is owned by the activity, so the
     * color set on it is seen by anything else using the activity as owner.
     */
    private val viewModel: SubjectDetailViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireActivity() })

    private lateinit var binding: SubjectSummaryBinding

    /**
     * Holds models added directly rather than built by a controller, so loadItems must clear and
     * re-add them for every list.
     */
    internal val epoxyAdapter = SimpleEpoxyAdapter()

    /** Collects the cards; it maps exams and lessons to their subject, so it ends before the subject is deleted. */
    private var itemsJob: Job? = null

    /** Collects the subject for the title and host color while the screen is resumed. */
    private var subjectJob: Job? = null

    /**
     * Each callback navigates with a fixed action id from this destination; none takes an
     * argument, so any subject context must come from elsewhere.
     */
    private val listener = object : SubjectDetailsClickListener {
        override fun goToExams() {
            Timber.d("Exam card clicked")
            findNavController().navigate(R.id.action_subjectDetailFragment_to_examsFragment)
        }

        override fun goToTasks() {
            Timber.d("Tasks card clicked")
            findNavController().navigate(R.id.action_subjectDetailFragment_to_taskFragment)
        }

        override fun goToLessonEdit() {
            findNavController().navigate(R.id.action_subjectDetailFragment_to_lessonEditFragment)
        }

        override fun goToSchedule() {
            findNavController().navigate(R.id.action_subjectDetailFragment_to_timetableFragment)
        }

        override fun goToPlusinfo() {
            findNavController().navigate(R.id.action_subjectDetailFragment_to_plusInfoFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the edit and delete items
        // never appear.
        setHasOptionsMenu(true)

        binding = SubjectSummaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every new view, before the item collection starts, so the cards are built with
        // the current listener.
        viewModel.initWithSubject(listener)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = epoxyAdapter

        // A view made again (back from the editor) collects anew; the collection of the former view ends.
        itemsJob?.cancel()
        itemsJob = launch(Dispatchers.Main) {
            loadItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the cancel in onPause, so the title and color update only while the screen
        // is in front and one collection runs per resume.
        subjectJob = launch(Dispatchers.Main) {
            // Null values are skipped, so the title and color keep their last subject instead of
            // being cleared.
            viewModel.subjectFlow.filterNotNull().collect { subject ->
                supportActionbar.apply {
                    // A subject without a name gets the generic string, as the delete dialog does.
                    title = subject.name ?: getString(R.string.subject)
                    subtitle = viewModel.timetableName()
                }

                homeViewModel.setColor(subject.materialColor)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        subjectJob?.cancel()
        // Leaving the screen always shows the activity toolbar and clears the color, so the next
        // screen does not keep this subject's look.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
        homeViewModel.setColor(null)
    }


    /**
     * Suspends until its job is cancelled. Each emitted list replaces every model: a list of 3
     * cards followed by one of 4 leaves exactly 4.
     */
    private suspend fun loadItems() {
        withContext(Dispatchers.Main) {
            // similar to UI Thread
            Timber.tag(logTag).d("load items")
            viewModel.recyclerItems().collect { list ->
                epoxyAdapter.removeAllModels()
                epoxyAdapter.addModels(list)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The items are added only after the subject's first value arrives, since first() suspends
        // until then, so the menu can fill in a moment after it is created.
        launch(Dispatchers.Main) {
            val subject = viewModel.subjectFlow.first()

            // make the icon black if the subject color is bright
            val textColor = subject.materialColor.getTextBlackWhite()

            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same icon resource.
            val editIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_create_black_24dp)!!.mutate()
            editIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            // Edit always shows as an action-bar icon, while delete stays in the overflow menu.
            menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.edit_subject)
                .setIcon(editIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            val deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_black_24dp)!!.mutate()
            deleteIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.delete)
                .setIcon(deleteIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_EDIT -> {
                // The editor gets the subject id as a typed navigation argument; the other
                // destinations are reached without one.
                val directions = SubjectDetailFragmentDirections.actionSubjectDetailFragmentToSubjectEditFragment(viewModel.subjectId())
                findNavController().navigate(directions)
                true
            }

            MENU_DELETE -> {
                // The dialog needs the subject name, so it is shown from a coroutine once the
                // first subject value is read.
                launch(Dispatchers.Main) {
                    val subject= viewModel.subjectFlow.first()
                    val name = subject.name ?: getString(R.string.subject)
                    AlertDialog.Builder(context)
                        .setTitle(
                            getString(
                                R.string.delete_x_question_title,
                                name
                            )
                        )
                        .setMessage(
                            getString(
                                R.string.delete_subject_question_message,
                                name
                            )
                        )
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.delete) { _, _ ->
                            // In the fragment's scope: the coroutine that showed the dialog has ended.
                            this@SubjectDetailFragment.launch(Dispatchers.Main) {
                                // Joining, not just cancelling, means the collection has fully
                                // stopped before delete runs.
                                itemsJob?.cancelAndJoin()
                                viewModel.delete()
                                findNavController().navigate(R.id.action_subjectDetailFragment_to_homeFragment)
                            }
                        }.show()
                }

                // Returns at once, before the dialog appears; the deletion happens only if the
                // user confirms.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The ids passed to menu.add, matched again in onOptionsItemSelected.
         */
        private const val MENU_EDIT = 1
        private const val MENU_DELETE = 2
    }

}
