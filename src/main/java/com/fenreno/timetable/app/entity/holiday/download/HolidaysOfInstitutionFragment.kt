/*
 * Shows an institution's holidays that have not yet ended as a checkable list and imports the
 * checked ones into the local holiday store. Each resume shows a loading model and then collects
 * the hosting InstitutionActivity's institution flow. For each non-null institution it clears the
 * selection, drops ended holidays, marks every remaining holiday that already exists locally, and
 * replaces the adapter's models. Checkbox callbacks update selectedHolidays, which decides whether
 * the activity's floating action button is shown. Tapping that button saves the selection and
 * finishes the activity.
 */
package com.fenreno.timetable.app.entity.holiday.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.epoxy.EpoxyEmptyModel
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter

import de.fenreno.cloudapi.data.Holiday
import de.fenreno.cloudapi.data.Institution

import java.time.LocalDate

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import timber.log.Timber

class HolidaysOfInstitutionFragment : BaseFragment("HolidaysOfInst"), HolidayDownloadEpoxyModel.HolidayCheckedListener {
    private lateinit var binding: FragmentEntityRecyclerviewBinding
    /**
     * Read from the hosting activity's binding on every access, so the fragment never keeps its
     * own button reference.
     */
    private val fab: FloatingActionButton
        get() = (activity as InstitutionActivity).binding.viewpagerFab

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var reporter: Reporter

    /**
     * Cleared whenever a new institution is collected, so a selection never carries over from one
     * institution to the next.
     */
    private val selectedHolidays = HashSet<Holiday>()
    private val adapter: StupidEpoxyAdapter = StupidEpoxyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEntityRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here so that holidayManager and reporter are set before onResume uses
        // them.
        StundenplanApplication.component.inject(this)
        fab.hide()
        val recyclerview = binding.recyclerView
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(recyclerview.context)
    }

    override fun onResume() {
        super.onResume()
        // The loading model stays on screen until the first non-null institution has been
        // collected.
        adapter.update(listOf(LoadingEpoxyModel()))

        val institutionSubject = (activity as? InstitutionActivity)?.institutionStateFlow
        if (institutionSubject != null) {
            // A failure anywhere in the collection is caught and logged, which ends the collection
            // for this resume.
            launch(Dispatchers.Main) {
                try {
                    setUpSubscription(institutionSubject)
                } catch (e: Exception) {
                    Timber.e(e, "subscription failed")
                }
            }
        } else {
            Timber.e(NullPointerException("Subject is null"))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The button lives on the activity, so the update is skipped until the fragment is resumed
        // and attached.
        if (isResumed && context != null) {
            updateFabStatus(isVisibleToUser)
        }
    }

    private fun updateFabStatus(isVisibleToUser: Boolean) {
        // One checked holiday on a visible page shows the button with the download icon.
        // Unchecking the last one hides it and removes the listener.
        if (selectedHolidays.isNotEmpty() && isVisibleToUser) {
            fab.show()
            fab.setImageDrawable(ContextCompat.getDrawable(fab.context, R.drawable.ic_cloud_download_white_24dp))
            fab.setOnClickListener {
                launch {
                    saveHolidays()
                }
            }
        } else {
            fab.hide()
            fab.setOnClickListener(null)
        }
    }

    /**
     * Reports the whole set once, then creates each holiday under its remote id. A positive result
     * is only logged, and a non-positive one is passed over. The activity finishes in both cases.
     */
    private suspend fun saveHolidays() {
        reporter.reportHolidaysDownloaded(selectedHolidays)

        for (holiday in selectedHolidays) {
            // UUID.fromString throws for an id that is not in UUID form, which stops the loop and
            // skips finish.
            val uuid = UUID.fromString(holiday.id)
            val result = holidayManager.create(uuid, holiday.name, holiday.start, holiday.end, true)
            if (result > 0) {
                Timber.d("%s was successfully imported", holiday.name)
            }
        }
        activity?.finish()
    }

    private suspend fun setUpSubscription(institutionBehaviorSubject: MutableStateFlow<Institution?>) {
        Timber.d("Setting up subscription for institution subject")
        // filterNotNull skips the flow's null value. collectLatest cancels a block still running
        // when a newer institution arrives.
        institutionBehaviorSubject.filterNotNull().collectLatest { institution ->
            Timber.d("institutionSubject onNext %s", institution)
            selectedHolidays.clear()
            // remove expired dates
            val activeHolidays: MutableList<Holiday> = ArrayList()
            for (holiday in institution.holidays) {
                // isBefore is strict, so a holiday ending today is dropped and one ending tomorrow
                // is kept.
                if (LocalDate.now().isBefore(holiday.end)) {
                    activeHolidays.add(holiday)
                } else {
                    Timber.i("Removed outdated holiday %s", holiday)
                }
            }
            val models = if (activeHolidays.isEmpty()) {
                val institutionName = institution.name
                val title = getString(R.string.sorry_there_are_no_holidays_for_s_yet_, institutionName)
                val message = getString(R.string.holiday_online_empty_message, institutionName)
                val icon = R.drawable.icon_holidays_96dp
                listOf(EpoxyEmptyModel(title, message, icon))
            } else {
                val list: MutableList<HolidayDownloadEpoxyModel> = ArrayList()

                for (holiday in activeHolidays) {
                    val existsByUuid = holidayManager.findByUuid(UUID.fromString(holiday.id)) != null
                    // also check according to dates
                    val existsByDate = runBlocking { holidayManager.exists(holiday.start, holiday.end) }
                    // A holiday counts as existing if its id is stored, or if a stored holiday has
                    // the same start and end under any id.
                    val exists = existsByDate || existsByUuid
                    list.add(HolidayDownloadEpoxyModel(exists, holiday, this@HolidaysOfInstitutionFragment))
                }
                list
            }
            Timber.d("Subscription onNext(models)")

            // The empty case yields exactly one model, so it never shows the snack. Likewise one
            // holiday shows none, while three show a message with the count 3.
            if (models.size > 1) {
                val message = getString(R.string.message_received_holidays, models.size)
                showSnack(message)
            }
            adapter.update(models)
        }
    }

    override fun onHolidayClicked(holiday: Holiday, checkedState: Boolean) {
        if (checkedState) {
            selectedHolidays.add(holiday)
        } else {
            selectedHolidays.remove(holiday)
        }
        // The fragment's current visibility stands in for the user-visible hint here.
        updateFabStatus(isVisible)
    }
}
