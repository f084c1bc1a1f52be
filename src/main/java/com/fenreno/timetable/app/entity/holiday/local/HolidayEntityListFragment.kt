/*
 * Shows the stored holidays as a scrolling list and routes taps on it to messages, edit and delete
 * actions, or the school screen. onCreateView inflates the binding, onViewCreated attaches the
 * Epoxy adapter to the RecyclerView, and each onStart starts a coroutine that pushes every model
 * list the view model emits into that adapter. Item clicks come back through HolidayListener: a
 * short tap shows a toast, and a long press offers edit or delete. The floating button and the
 * single menu item lead to the edit screen and the institution activity.
 */
package com.fenreno.timetable.app.entity.holiday.local

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenreno.database.room.RoomHoliday
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.utils.isOnline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class HolidayEntityListFragment : BaseFragment("HolidayList"), HolidayListener {
    private lateinit var binding: FragmentEntityRecyclerviewBinding

    /**
     * Scoped to this fragment, so the same view model instance is reused for the whole fragment
     * lifetime, across view recreation.
     */
    private val holidayListViewModel: HolidayListViewModel by viewModels()

    /**
     * Filled only by the collector started in onStart; until the first emission the list stays
     * empty.
     */
    internal val epoxyAdapter = StupidEpoxyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentEntityRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = epoxyAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Without this flag onCreateOptionsMenu is never called and the school menu item does not
        // appear.
        setHasOptionsMenu(true)

        binding.fab.show()
        binding.fab.setOnClickListener {
            // Despite the method name, this goes straight to the edit destination without a
            // holiday id.
            showDownloadAlert()
        }
    }


    override fun onStart() {
        super.onStart()
        // collectLatest cancels an unfinished update block when a newer list arrives, so only the
        // most recent list is applied.
        launch(Dispatchers.Main) {
            holidayListViewModel
                    .getModels(this@HolidayEntityListFragment)
                    .collectLatest { epoxyAdapter.update(it) }
        }
    }

    private fun showDownloadAlert() {
        findNavController().navigate(R.id.action_holidayEntityListFragment_to_holidayEditFragment)
    }

    private fun showDownloadAlertOnline(dialog: DialogInterface, which: Int) {
        if (requireActivity().isOnline()) {
            openHolidayDatabase()
        } else {
            val string = getString(R.string.internet_needed_for_holiday_database)
            showSnack(string)
        }
    }

    private fun showDownloadAlertNavigate(dialog: DialogInterface, which: Int) {
        findNavController().navigate(R.id.action_holidayEntityListFragment_to_holidayEditFragment)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // SRC_ATOP with white keeps the icon's shape and alpha but paints all visible pixels
        // white.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP)
        val icon: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_school_black_24dp)
        // If the drawable cannot be loaded, no menu item is added at all.
        if (icon != null) {
            icon.colorFilter = filter
            menu.add(getString(R.string.show_my_school))
                    .setIcon(icon)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This fragment adds only one item, so any selection other than Up opens the school
        // screen and is reported as consumed.
        if (item.itemId == android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        openMySchool()
        return true
    }

    private fun openHolidayDatabase() {
        // Pressing OK opens the institution screen; the dialog has no cancel button.
        AlertDialog.Builder(activity)
                .setTitle(R.string.notice)
                .setMessage(R.string.holiday_database_notification)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                    openMySchool()
                }
                .show()
    }

    private fun openMySchool() {
        startActivity(Intent(activity, InstitutionActivity::class.java))
    }

    override fun onHolidayClicked(holiday: RoomHoliday) {
        // The text comes from the view model, which builds it from the clicked holiday and the
        // context.
        toast(holidayListViewModel.getSnackMessageFor(requireContext(), holiday))
    }

    override fun onHolidayLongPressed(holiday: RoomHoliday): Boolean {
        // A null negative listener just dismisses the dialog. Edit requires holiday.localId to be
        // non-null, otherwise the !! throws.
        AlertDialog.Builder(context)
                .setTitle(R.string.holiday_edit_title)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.edit) { dialog, which ->
                    findNavController().navigate(
                            HolidayEntityListFragmentDirections.actionHolidayEntityListFragmentToHolidayEditFragment(
                                    holiday.localId!!
                            )
                    )
                }
                .setNeutralButton(R.string.delete) { dialog, which ->
                    launch { holidayListViewModel.delete(holiday) }
                }
                .show()
        // Returning true reports the long press as handled.
        return true
    }
}
