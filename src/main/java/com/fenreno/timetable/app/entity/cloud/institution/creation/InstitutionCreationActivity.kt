/*
 * Lets the user pick a place through the Places autocomplete overlay, limited to establishments in
 * the current city's country, and passes it to a presenter built from the service's city. The
 * activity then shows each state the presenter emits. Submit runs presenter.create() and finishes
 * the activity on success. All error display and the submit button's enabled state go through
 * error(). Every new state from the feed turns submit back on unless that state carries an error.
 * institutionService must be injected before city is first read.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.databinding.InstitutionCreateBinding
import com.fenreno.timetable.misc.analytics.Reporter

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.error.InstitutionAlreadyExistsError
import de.fenreno.cloudapi.services.InstitutionService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

import timber.log.Timber

class InstitutionCreationActivity : BaseActivity() {

    companion object {
        /**
         * Request code that onActivityResult matches to pick out the autocomplete result from
         * other activity results.
         */
        private const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 1337
    }

    private lateinit var binding: InstitutionCreateBinding

    @Inject
    lateinit var institutionService: InstitutionService

    @Inject
    lateinit var reporter: Reporter

    /**
     * Resolved on first read, which is the log line in onCreate, and fixed after that. If the
     * service has no city it throws NullPointerException, so onCreate fails.
     */
    private val city: City by lazy { institutionService.city ?: throw NullPointerException("City is null") }
    /**
     * One presenter per activity instance, so the feed collected in onResume and the
     * setPlace/create calls all use the same object.
     */
    private val presenter: InstitutionCreationPresenter by lazy { InstitutionCreationPresenter(city) }

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override val tag = "InstitutionCreationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstitutionCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.create_school)
        }

        Timber.d("Institution creation set up for city: $city")

        // If region is null, the template prints the literal "null" before " > cityName".
        binding.institutionCreationCity.text = "${institutionService.region?.name} > ${city.name}"

        // The filter uses the city's country code and the establishment type, so suggestions are
        // only businesses and institutions in that country.
        binding.institutionCreationSearch.setOnClickListener {
            val filter = AutocompleteFilter.Builder()
                .setCountry(city.countryCode.value)
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ESTABLISHMENT)
                .build()
            try {
                val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .setFilter(filter)
                    .build(this)
                // The chosen place arrives in onActivityResult under
                // PLACE_AUTOCOMPLETE_REQUEST_CODE.
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: GooglePlayServicesRepairableException) {
                Timber.e(e)
                // error() with a message also disables submit.
                error("Unable to contact Google")
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.e(e)
                error("Google Play Services not available")
            }
        }

        binding.institutionCreationSubmit.setOnClickListener {
            // Disabled at once so repeated taps can't start a second create. Only a later state
            // from the presenter feed enables it again.
            binding.institutionCreationSubmit.isEnabled = false
            // create() suspends, so it runs in a coroutine.
            launch {
                create()
            }
        }

        reporter.reportInstitutionCreationStarted()
    }


    override fun onResume() {
        super.onResume()

        // Collection starts again on every resume, on the main thread, which the views need. Null
        // states are skipped, so the card stays hidden until the presenter emits one.
        launch(Dispatchers.Main) {
            presenter.feed().filterNotNull().collect {
                updateViews(it)
            }
        }
    }

    /**
     * Each emission shows the card, enables submit and overwrites the name and address fields.
     */
    private fun updateViews(institutionState: InstitutionCreationState) {
        binding.institutionCreationCard.visibility = View.VISIBLE
        binding.institutionCreationSubmit.isEnabled = true
        binding.institutionCreationName.setText(institutionState.name)
        binding.institutionCreationAddress.setText(institutionState.address)

        // Must run after submit is enabled. A null error hides the error view and leaves submit
        // on. A non-null error shows the text and turns submit off again.
        error(institutionState.error)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code are left to the superclass call above.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    val place: Place = PlaceAutocomplete.getPlace(this, data)
                    // Place handling suspends, so it runs in a coroutine, on the main thread: a
                    // mismatch is shown in the views.
                    launch(Dispatchers.Main) { onPlaceReceived(place) }
                }
                PlaceAutocomplete.RESULT_ERROR -> {
                    val status: Status = PlaceAutocomplete.getStatus(this, data)
                    // TODO: Handle the error.
                    Timber.e(Error("Places autocomplete error: ${status.statusMessage}"))
                }
                RESULT_CANCELED -> {
                    Timber.i("Place selection cancelled by user")
                }
                else -> {
                    Timber.e(Error("Places autocomplete failed with unknown error"))
                    error(getString(R.string.error))
                }
            }
        }
    }

    private suspend fun onPlaceReceived(place: Place) {
        Timber.i("Place received: ${place.name}")
        reporter.reportInstitutionCreationPlaceFound(place)
        try {
            // Can throw CountryMismatchError or CityMismatchError, which are handled below.
            presenter.setPlace(place)
        } catch (e: Throwable) {
            Timber.w(e)
            // Country and city mismatches show their own message. Any other failure is logged and
            // shows a generic error, which disables submit.
            when (e) {
                is CountryMismatchError -> error(e.message)
                is CityMismatchError -> error(e.message)
                else -> {
                    Timber.e(Error("Updating place failed $e"))
                    error(getString(R.string.error))
                }
            }
        }
    }

    /**
     * Submit is enabled exactly when message is null. For example, error("x") shows "x" and
     * disables submit, and error(null) hides the error view and enables submit.
     */
    private fun error(message: String?) {
        binding.institutionCreationSubmit.isEnabled = message == null
        if (message != null) {
            binding.institutionCreationError.setText(message)
            binding.institutionCreationError.visibility = View.VISIBLE
        } else {
            binding.institutionCreationError.visibility = View.GONE
        }
    }

    /**
     * On success the creation is reported and the activity closes. On any Throwable a failure is
     * reported and logged, and a message is shown.
     */
    private suspend fun create() {
        try {
            val institution = presenter.create()
            reporter.reportInstitutionCreationSuccess(institution)
            finish()
        } catch (e: Throwable) {
            reporter.reportInstitutionCreationError()
            Timber.e(e, "Institution creation failed.")
            // also show error
            launch(Dispatchers.Main) {
                if (e is InstitutionAlreadyExistsError) {
                    // Uses the name carried by the error, for example "Some School already
                    // exists".
                    error(e.name + " already exists")
                } else {
                    error("Institution creation failed")
                }
            }
        }
    }

}
