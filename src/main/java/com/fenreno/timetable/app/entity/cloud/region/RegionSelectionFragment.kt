/*
 * Shows the regions of the country passed in the hosting activity's intent as a list, and hands
 * the chosen region back to that activity as its result. Each resume starts a fetch through the
 * institution backend unless one is already running or the account has no credentials, and shows a
 * loading row meanwhile; each pause cancels the fetch. A failed fetch becomes a sign-in row or a
 * problem row whose click retries. A clicked region with several sub-regions lists them instead,
 * and one with a single sub-region passes straight on to it.
 */
package com.fenreno.timetable.app.entity.cloud.region

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.epoxy.CloudProblemEpoxyModel
import com.fenreno.timetable.app.components.epoxy.SignInEpoxyModel
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.entity.holiday.download.LoadingEpoxyModel
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.NoCredentialsError
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Lists all available regions in a selected country.
 */
class RegionSelectionFragment : BaseFragment("RegionSelection"), RegionSelectedListener {

    /**
     * Each screen state (loading, sign-in, error, regions, sub-regions) replaces the whole list
     * through update().
     */
    val adapter = StupidEpoxyAdapter()

    private lateinit var binding: FragmentEntityRecyclerviewBinding
    /**
     * Holds the running fetch so fetchRegions can skip a second start and onPause can cancel it
     * before a late result reaches the list.
     */
    private var job: Job? = null

    @Inject
    internal lateinit var accountService: AccountService

    @Inject
    internal lateinit var institutionBackend: InstitutionBackend

    @Inject
    internal lateinit var reporter: Reporter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the three lateinit fields are set before onResume calls
        // fetchRegions, which reads accountService and institutionBackend.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEntityRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        fetchRegions()
    }

    override fun onPause() {
        job?.cancel()
        super.onPause()
    }

    private fun fetchRegions() {
        Timber.d("fetchRegions()")
        // if already loading, skip.
        if (job?.isActive == true) return

        if (!accountService.hasCredentials()) {
            adapter.update(SignInEpoxyModel.create(findNavController()))
            return
        }

        adapter.update(listOf(LoadingEpoxyModel()))

        // The country comes from the hosting activity's intent under the "country" key, so a
        // missing extra throws here in onResume, after the loading row is already shown.
        val country = activity?.intent?.extras?.getParcelable<Country>("country")
                ?: throw IllegalStateException("No country present in intent")

        Timber.i("fetchRegions(%s)", country.countryCode)
        // The try/catch is an expression, so the value is either the region rows or the error
        // rows, and both paths end in the same single list update.
        job = launch {
            val epoxies = try {
                institutionBackend.fetchRegions(country).map {
                    RegionEpoxyModel(it, this@RegionSelectionFragment)
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancel from onPause ends the coroutine instead of being shown as a
                // cloud problem.
                throw e
            } catch (t: Throwable) {
                Timber.w(t)
                handleRegionFetchError(t)
            }

            // The list update is posted to the main dispatcher because the adapter drives the
            // RecyclerView.
            launch(Dispatchers.Main) {
                adapter.update(epoxies)
            }
        }
    }

    /**
     * Creates Epoxy-models for all expected fetching error cases.
     */
    private fun handleRegionFetchError(error: Throwable): List<EpoxyModel<*>> {

        val epoxyModel = when (error) {
            // let the user register first.
            is NoCredentialsError -> {
                SignInEpoxyModel.create(findNavController())
            }
            // "normal" network errors shouldn't be tracked.
            is IOException -> {
                // Only IOExceptions flagged critical are logged as errors; the rest just get the
                // retry row.
                if (error.isCritical) {
                    Timber.e(Error("Fetching regions failed: %s".format(error)))
                }
                // The retry click runs fetchRegions again, which rechecks credentials and the
                // active job before reloading.
                CloudProblemEpoxyModel(error, View.OnClickListener { fetchRegions() })
            }
            else -> {
                Timber.e(Error("Fetching regions failed: %s".format(error)))
                CloudProblemEpoxyModel(error, View.OnClickListener { fetchRegions() })
            }
        }

        return listOf(epoxyModel)
    }

    /**
     * Called from each RegionEpoxyModel row, and also recursively from onRegionPreselected.
     */
    override fun onRegionClicked(region: Region) {
        Timber.i("Region clicked: $region")

        // With no sub-regions, the clicked region itself is returned to the calling
        // activity as the "region" extra with RESULT_OK.
        if (region.subRegions.size >= 1)
            // One or more sub-regions means the choice is not final yet.
            onRegionPreselected(region)
        else {
            reporter.reportRegionSelected(region)

            val intent = Intent()
            intent.putExtra("region", region)
            // With no attached activity the selection is dropped and nothing is returned.
            activity?.let {
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }

    /**
     * Any regions left? let the user preselect a cloudRegion. If only one, immediately return it.
     */
    private fun onRegionPreselected(region: Region) {
        Timber.d("Region selected: %s", region.name)
        when {
            // For example, a region with three sub-regions replaces the list with those three
            // rows, each wired back to onRegionClicked.
            region.subRegions.size > 1 ->
                // list all cloudRegion again
                adapter.update(
                        region.subRegions.map {
                            RegionEpoxyModel(it, this)
                        }
                )
            // A single sub-region descends at once: with region A holding only B, B is clicked; if
            // B has no sub-regions it is returned, and if it has several they are listed.
            region.subRegions.size == 1 ->
                // only one cloudRegion available. skip this selection.
                onRegionClicked(region.subRegions[0])

            // no further subdivisions found. use this cloudRegion
            else -> {
                onRegionClicked(region)
            }
        }
    }
}
