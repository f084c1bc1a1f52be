/*
 * Lets the user pick a city within a region passed in the host activity's intent, and returns the
 * chosen city to that activity as a "city" extra. The lazily built presenter streams a list of
 * epoxy models that the adapter shows. A filter field in the action bar sends each text change to
 * the presenter, and it is enabled only once a list of more than one model arrives. A failed fetch
 * replaces the list with a single sign-in or retry card. Adding a city opens Google Places
 * autocomplete limited to the region's country, and a city created from the picked place is
 * selected at once.
 */
package com.fenreno.timetable.app.entity.cloud.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.components.epoxy.CloudProblemEpoxyModel
import com.fenreno.timetable.app.components.epoxy.SignInEpoxyModel
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.longToast

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.error.CityAlreadyExistsError
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.account.NoCredentialsError
import de.fenreno.cloudapi.helper.institution.InstitutionBackend

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Shows a List of supported cities
 * Allows filtering.
 *
 * @see CitySelectionPresenter
 */
class CitySelectionFragment : BaseFragment("CitySelection"), CitySelectionListener {

    companion object {
        private const val TAG = "CitySelectionFragment"
        /**
         * Matches the autocomplete result in onActivityResult; any other request code is only
         * logged.
         */
        const val PLACE_AUTOCOMPLETE_CITY_REQUEST_CODE = 1453
    }

    private lateinit var binding: FragmentEntityRecyclerviewBinding

    @Inject
    internal lateinit var institutionBackend: InstitutionBackend

    @Inject
    internal lateinit var reporter: Reporter

    /**
     * Built on first use in onCreate, when the context exists; it starts disabled so nothing can
     * be filtered before cities load.
     */
    private val filterEditText: EditText by lazy {
        EditText(context).apply {
            setHint(R.string.filter)
            minimumWidth = 200
            isEnabled = false
        }
    }

    /**
     * Throws NullPointerException on first use if the intent has no "region" parcelable; when that
     * first use is the feed call in fetchCountries, the exception is caught there like any fetch
     * failure.
     */
    private val presenter: CitySelectionPresenter by lazy {
        // Region is necessary
        val region = activity?.intent?.extras?.getParcelable<Region>("region") ?: throw NullPointerException("No region passed to CitySelectionFragment")
        CitySelectionPresenter(this, region, institutionBackend)
    }


    private val adapter = StupidEpoxyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the backend and reporter are set before the
        // presenter can be built.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.let { actionBar ->
            actionBar.customView = filterEditText
            actionBar.setDisplayShowCustomEnabled(true)
        }

        // Start filtering as soon as the user enters the text
        filterEditText.afterTextChanged { newFilter ->
            presenter.filter(newFilter)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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

        // Fetch all cities
        launch(Dispatchers.Main) {
            fetchCountries()
        }
    }

    /**
     * collectLatest drops work on an older emission when a newer one arrives. The count is the
     * list size minus one: a 6-model list shows a snack for 5 cities and enables the filter, while
     * a 1-model list shows nothing and leaves the filter disabled.
     */
    private suspend fun fetchCountries() = try {

        // Disable filtering until loaded
        presenter.feed()
            .onStart { filterEditText.isEnabled = false }
            .collectLatest { citiesOrCloseCardList ->
                adapter.update(citiesOrCloseCardList)

                // Notify user that the download is ready
                citiesOrCloseCardList
                    .size
                    .minus(1)
                    .takeIf { it > 0 }
                    ?.let { numberCities ->
                        showSnack(getString(R.string.message_received_cities, numberCities))
                        filterEditText.isEnabled = true
                    }
            }
    } catch (error : Throwable) {
        // Cancellation is rethrown so the coroutine stops normally instead of showing an error
        // card.
        if (error is CancellationException) throw error
        Timber.w(error)
        adapter.update(handleCountryFetchingError(error))
    }

    override fun onPause() {
        // Empties the filter so the next resume does not reuse stale text.
        filterEditText.setText(null)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PLACE_AUTOCOMPLETE_CITY_REQUEST_CODE -> {
                handlePlaceAutoCompleteResult(resultCode, data)
            }
            else -> {
                Timber.e("Unknown request code " + requestCode)
            }
        }
    }

    /**
     * Always returns a single-model list. NoCredentialsError gives a sign-in card. Any other error
     * gives a problem card whose click retries the fetch; it is also logged as an error unless it
     * is a non-critical IOException.
     */
    private fun handleCountryFetchingError(error: Throwable): List<EpoxyModel<*>> {

        val errorModel: EpoxyModel<*> = when {
            error is NoCredentialsError -> {
                // User is not logged in, so display the sign in screen
                SignInEpoxyModel.create(findNavController())
            }
            else -> {
                // Non-critical IO problems just don't work for a moment and are NOT reported
                if (error !is IOException || error.isCritical) {
                    Timber.e(Error(String.format("Fetching cities failed: %s", error)))
                }

                val clickListener = View.OnClickListener {
                    // Each click starts a new fetch, so repeated clicks can run fetches side by
                    // side.
                    launch { fetchCountries() }
                }

                CloudProblemEpoxyModel(error, clickListener)
            }
        }

        return listOf(errorModel)
    }

    /**
     * Only OK, cancelled and autocomplete error codes are handled; any other result code is
     * ignored silently.
     */
    private fun handlePlaceAutoCompleteResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val place = PlaceAutocomplete.getPlace(activity, data)
                // Reported before creation, so the place is recorded even if creating the city
                // fails.
                reporter.reportCityReceived(place)
                launch {
                    try {
                        val city = presenter.createCityFromPlace(place, requireContext())
                        reporter.reportCityCreationSuccess(city)
                        onCitySelected(city)
                    } catch (error: CityAlreadyExistsError) {
                        Timber.w(error)
                        // The city already exists, so the list is filtered to its name and the
                        // user can pick the existing entry.
                        presenter.filter(error.cityName)
                    } catch (error: Throwable) {
                        Timber.e(error)
                        reporter.reportCityCreationFailed()
                        // The toast is skipped if the fragment has detached before the coroutine
                        // finishes.
                        context?.let {
                            it.longToast(getString(R.string.message_city_creation_failed))
                        }
                    }
                }
            }
            Activity.RESULT_CANCELED -> Timber.w("City creation cancelled")
            PlaceAutocomplete.RESULT_ERROR -> {
                val status = PlaceAutocomplete.getStatus(activity, data)
                // The status message is passed to Timber as the log message, with the Error as the
                // throwable.
                Timber.e(Error("PlaceAutocomplete creation failed"), status.statusMessage)
                context?.let {
                    it.longToast(getString(R.string.message_city_creation_failed))
                }
            }
        }
    }

    /**
     * Finishes the host activity with the city as its result. The selection is reported even when
     * no activity is attached and nothing is returned.
     */
    override fun onCitySelected(city: City) {
        val returnData = Intent().apply {
            putExtra("city", city)
        }
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK, returnData)
            activity.finish()
        }
        reporter.reportCitySelected(city)
    }

    /**
     * Disables the filter while the picker is open; it is enabled again only when a later feed
     * emission has more than one model.
     */
    override fun onAddCityClicked() {
        filterEditText.isEnabled = false

        try {

            // Limits suggestions to cities in the country of the region from the intent.
            val autocompleteFilter = AutocompleteFilter.Builder()
                    .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
                    .setCountry(presenter.getRegion().countryCode.value)
                    .build()
            val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .setFilter(autocompleteFilter)
                    .build(activity)
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_CITY_REQUEST_CODE)

            // Report for analytics
            reporter.reportCityCreationStarted(filterEditText.text.toString())

        } catch (e: GooglePlayServicesRepairableException) {
            // On either Play Services failure, no picker starts and a toast explains why.
            Timber.e(e.toString())
            context?.let { it.longToast("Unable to contact Google") }
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.e(e.toString())
            context?.let { it.longToast("Google Play Services not available") }
        }

    }

}
