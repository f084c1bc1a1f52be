/*
 * Lets the user pick a country from the cloud institution backend and hands the choice back to the
 * hosting activity. Each time the fragment resumes, fetchCountries shows a loading row, then a
 * sign-in row if there are no stored credentials, otherwise one row per fetched country. This
 * fragment is passed to every country row as its listener, so a tap comes back through
 * onCountryClicked. All adapter updates run on the main dispatcher.
 */
package com.fenreno.timetable.app.entity.cloud.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.epoxy.CloudProblemEpoxyModel
import com.fenreno.timetable.app.components.epoxy.SignInEpoxyModel
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.entity.holiday.download.LoadingEpoxyModel
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The adapter is created with the fragment and reused for each view the fragment inflates.
 */
class CountrySelectionFragment : BaseFragment("CountrySelection"), CountrySelectedListener {
    var adapter: StupidEpoxyAdapter = StupidEpoxyAdapter()
    private lateinit var binding: FragmentEntityRecyclerviewBinding

    @Inject
    internal lateinit var reporter: Reporter

    @Inject
    internal lateinit var institutionBackend: InstitutionBackend

    @Inject
    internal lateinit var accountService: AccountService
    /**
     * Chooses the fetch argument: 12 when true, 0 when false.
     */
    private var showOnlyMostUsedCountries: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any later
        // lifecycle method reads them.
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
        with(binding.recyclerView) {
            // Qualified because inside with(recyclerView) a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CountrySelectionFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads when the user returns to this screen.
        launch {
            fetchCountries()
        }
    }

    private suspend fun fetchCountries(): Unit = withContext(Dispatchers.Main) {
        adapter.update(LoadingEpoxyModel())

        if (!accountService.hasCredentials()) {
            launch(Dispatchers.Main) {
                adapter.update(SignInEpoxyModel.create(findNavController()))
            }
            // Returning here keeps the fetch from running without credentials.
            return@withContext
        }

        try {
            val data =
                if (showOnlyMostUsedCountries) institutionBackend.fetchCountries(12) else institutionBackend.fetchCountries(0)

            val models = data.map { CountryEpoxyModel(it, this@CountrySelectionFragment) }
            adapter.update(models)
        } catch (throwable: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being shown as a cloud
            // error.
            if (throwable is CancellationException) throw throwable
            Timber.w(throwable)
            // Non-critical I/O failures get only the warning above; everything else is also logged
            // as an error.
            if (throwable is IOException && !throwable.isCritical) {
                // non-critical I/O errors are not reported as errors
            } else {
                Timber.e(throwable, "Fetching countries failed")
            }
            val error = CloudProblemEpoxyModel(throwable) {
                // The retry button launches the whole fetch again, loading row first.
                this@CountrySelectionFragment.launch { fetchCountries() }
            }
            adapter.update(listOf(error))
        }
    }

    override fun onCountryClicked(country: Country) {
        reporter.reportCountrySelected(country)
        val resultIntent = Intent().apply {
            // The cast selects the Parcelable overload of putExtra.
            putExtra("country", country as Parcelable)
        }
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    override fun onShowAllClicked() {
        // Clearing the flag makes the next fetch pass 0 instead of 12.
        showOnlyMostUsedCountries = false
        launch { fetchCountries() }
    }

}
