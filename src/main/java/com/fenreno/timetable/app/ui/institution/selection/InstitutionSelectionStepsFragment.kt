/*
 * Walks the user through choosing a country, then a region, then a city, then an institution, each
 * picked in PickEntityActivity launched for a result. onActivityResult stores each pick in the
 * view model's state and at once opens the next picker, so one tap on the country button chains
 * through all four lists unless one is cancelled. The state observer redraws the four buttons
 * through setButtons, enabling each step only once the step before it has a value. Before opening
 * a picker, each select method nulls the institutionService fields from its own level down, with
 * selectCountry starting at region. When an institution arrives, the host activity finishes with
 * RESULT_OK and the picker's returned intent.
 */
package com.fenreno.timetable.app.ui.institution.selection

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentInstitutionSelectionBinding
import com.fenreno.utils.isOnline
import com.fenreno.utils.longToast

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.services.InstitutionService

import javax.inject.Inject

import timber.log.Timber

/**
 * Navigates the user to select an institution.
 */
class InstitutionSelectionStepsFragment : BaseFragment(logTag = "InstitutionSelection") {

    /**
     * Assigned only in onCreateView; setButtons reads it, so a state callback that ran before the
     * view was created would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentInstitutionSelectionBinding

    @Inject
    internal lateinit var institutionService: InstitutionService

    /**
     * Scoped to this fragment, so the selection state outlives configuration changes.
     */
    private val model by viewModels<SelectionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so institutionService is set before any select
        // method can use it.
        StundenplanApplication.component.inject(this)

        retainInstance = true
        activity?.setTitle(R.string.school_selection)
        super.onCreate(savedInstanceState)
        // Registered with the fragment itself as owner, not its view lifecycle; each state passes
        // only the levels it carries, leaving the rest null.
        model.state.observe(this, { selected ->
            Timber.d("$logTag: New selection state: $selected")
            when (selected) {
                // No state and the Nothing state both reset all buttons to their initial labels.
                null -> setButtons()
                SelectionState.Nothing -> setButtons()
                is SelectionState.Country -> setButtons(country = selected.country)
                is SelectionState.Region -> setButtons(country = selected.country, region = selected.region)
                is SelectionState.City -> setButtons(country = selected.country, region = selected.region, city = selected.city)
                is SelectionState.Institution -> setButtons(selected.country, selected.region, selected.city, selected.institution)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = FragmentInstitutionSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Being offline only shows a warning; the buttons stay usable.
        context?.let { ctx ->
            if (!ctx.isOnline()) {
                ctx.longToast(R.string.internet_connection_required)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("Result OK? %s. Request code: %s", resultCode == RESULT_OK, requestCode)
        // If the result is ok, proceed with selection
        if (RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                REQUEST_COUNTRY -> {
                    // The picker must return this extra; if it is missing, the !! throws
                    // NullPointerException.
                    val country: Country = data.getParcelableExtra(INTENT_COUNTRY)!!
                    model.state.setCountry(country)
                    // Chains straight into the next picker, so the user never returns to this
                    // screen between steps.
                    selectRegion(country)
                }
                REQUEST_REGION -> {
                    val region: Region = data.getParcelableExtra(INTENT_REGION)!!
                    model.state.setRegion(region)
                    selectCity(region)
                }
                REQUEST_CITY -> {
                    val city = data.getParcelableExtra<City>(INTENT_CITY)!!
                    model.state.setCity(city)
                    selectSchool(city)
                }
                REQUEST_SCHOOL -> {
                    val institution: Institution = data.getParcelableExtra(INTENT_INSTITUTION)!!
                    model.state.setInstitution(institution)

                    // selection is done, return
                    Timber.i("Received institution. Yay!. Finishing institution selection.")
                    // Returns the picker's own intent, which carries the institution under
                    // INTENT_INSTITUTION.
                    activity?.run {
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }
        } else {
            // Result codes other than OK and CANCELED are ignored without logging.
            if (resultCode == RESULT_CANCELED) Timber.i("Selection (request %s) was cancelled.", requestCode)
        }
    }

    /**
     * color1 (accent) marks the button to press next, color2 marks finished or unavailable steps.
     * Example: with country and region set and city null, country and region show names in color2,
     * the city button is enabled in color1, and the school button is disabled in color2.
     */
    private fun setButtons(country: Country? = null, region: Region? = null, city: City? = null, institution: Institution? = null) {
        val color1 = ContextCompat.getColor(requireActivity(), R.color.accent)
        val color2 = ContextCompat.getColor(requireActivity(), R.color.text_primary)

        // country
        binding.buttonCountry.setOnClickListener { selectCountry() }
        if (country != null) {
            binding.buttonCountry.text = country.name
            binding.buttonCountry.setTextColor(color2)
            // state enabled
            binding.buttonState.isEnabled = true
            binding.buttonState.setTextColor(color1)
            // The listener is attached only once a country is known; while disabled, the button
            // ignores clicks.
            binding.buttonState.setOnClickListener { selectRegion(country) }
        } else {
            binding.buttonCountry.setText(R.string.country)
            // region disabled
            binding.buttonState.isEnabled = false
            binding.buttonCountry.setTextColor(color1)
        }

        // state
        if (region != null) {
            binding.buttonState.text = region.name

            // city enabled
            binding.buttonCitySelection.isEnabled = true
            binding.buttonCountry.setTextColor(color2)
            binding.buttonState.setTextColor(color2)
            binding.buttonCitySelection.setTextColor(color1)
            binding.buttonCitySelection.setOnClickListener { selectCity(region) }
        } else {
            binding.buttonState.setText(R.string.region)
            // city disabled
            binding.buttonCitySelection.isEnabled = false
            // With no region, the region button is highlighted only when a country already exists,
            // otherwise country is the next step.
            binding.buttonState.setTextColor(if (country != null) color1 else color2)
            binding.buttonCountry.setTextColor(if (country != null) color2 else color1)
            binding.buttonCitySelection.setTextColor(color2)
        }

        // city
        if (city != null) {
            binding.buttonCitySelection.text = city.name

            // school
            binding.btnSelectSchool.isEnabled = true
            binding.buttonCitySelection.setTextColor(color2)
            binding.btnSelectSchool.setTextColor(color1)
            binding.btnSelectSchool.setOnClickListener { selectSchool(city) }
        } else {
            binding.buttonCitySelection.setText(R.string.city)
            binding.btnSelectSchool.isEnabled = false
            binding.btnSelectSchool.setTextColor(color2)
        }

        // school
        if (institution != null) {
            binding.btnSelectSchool.text = institution.name
            // selection is finished
            activity?.setResult(RESULT_OK)

            // close button
            binding.buttonClose.apply {
                // The close button appears only when an institution is chosen.
                visibility = View.VISIBLE
                setOnClickListener { activity?.finish() }
            }
        } else {
            binding.btnSelectSchool.setText(R.string.school)
            // selection not finished
            activity?.setResult(RESULT_CANCELED)
            binding.buttonClose.visibility = View.INVISIBLE
        }
    }

    private fun selectCountry() {
        // A new country invalidates every lower level, so region, city and institution are cleared
        // before the list opens.
        institutionService.region = null
        institutionService.city = null
        institutionService.institution = null
        Intent(activity, PickEntityActivity::class.java).let {
            it.putExtra(PickEntityActivity.KEY_LIST_TYPE, PickEntityActivity.KEY_COUNTRY_LIST)
            startActivityForResult(it, REQUEST_COUNTRY)
        }
    }

    private fun selectRegion(country: Country) {
        // The same fields are cleared as for a new country, because choosing a region invalidates
        // the region itself and everything below it.
        institutionService.region = null
        institutionService.city = null
        institutionService.institution = null
        Intent(activity, PickEntityActivity::class.java).let {
            it.putExtra(PickEntityActivity.KEY_LIST_TYPE, PickEntityActivity.KEY_REGION_LIST)
            // The chosen country goes to the picker under the same key this fragment later reads
            // results from.
            it.putExtra(INTENT_COUNTRY, country)
            startActivityForResult(it, REQUEST_REGION)
        }
    }

    private fun selectCity(region: Region) {
        // Region stays; only the levels below it are reset.
        institutionService.city = null
        institutionService.institution = null
        Intent(activity, PickEntityActivity::class.java).let {
            it.putExtra(PickEntityActivity.KEY_LIST_TYPE, PickEntityActivity.KEY_CITY_LIST)
            it.putExtra(INTENT_REGION, region)
            startActivityForResult(it, REQUEST_CITY)
        }
    }

    private fun selectSchool(city: City) {
        // Only the institution depends on the city, so it alone is cleared.
        institutionService.institution = null
        Intent(activity, PickEntityActivity::class.java).let {
            it.putExtra(PickEntityActivity.KEY_LIST_TYPE, PickEntityActivity.KEY_SCHOOL_LIST)
            it.putExtra(INTENT_CITY, city)
            startActivityForResult(it, REQUEST_SCHOOL)
        }
    }

    /**
     * Request codes tell onActivityResult which picker answered; the INTENT_ keys both pass the
     * parent entity to a picker and read the picked entity back.
     */
    companion object {
        private const val REQUEST_COUNTRY = 2
        private const val REQUEST_REGION = 3
        private const val REQUEST_SCHOOL = 4
        private const val REQUEST_CITY = 5
        const val INTENT_COUNTRY = "country"
        const val INTENT_REGION = "region"
        const val INTENT_CITY = "city"
        const val INTENT_INSTITUTION = "institution"
    }
}
