/*
 * Keeps the current step of a country, region, city and institution selection as a SelectionState
 * and also writes each chosen value into the InstitutionService. Each setter first stores its
 * value in the service, then builds the new state from the current one. A non-null value replaces
 * that level and drops the levels below it, and null falls back to the level above. onActive
 * rebuilds the state from the service's stored values, one level at a time.
 */
package com.fenreno.timetable.app.ui.institution.selection

import androidx.lifecycle.MutableLiveData
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.services.InstitutionService
import timber.log.Timber

class SelectionLiveData(private val institutionService: InstitutionService) : MutableLiveData<SelectionState>() {

    companion object {
        private const val TAG = "SelectionLiveDate"
    }

    /**
     * Replays the stored choices in order. The city and institution steps run only if the step
     * before produced that level, so a stored city is ignored when no region is set.
     */
    override fun onActive() {
        super.onActive()
        // setCountry must run first because it gives value a non-null state, which the later
        // setters read with !!.
        setCountry(institutionService.country)
        setRegion(institutionService.region)
        if (value is SelectionState.Region) {
            setCity(institutionService.city)
        }
        if (value is SelectionState.City) {
            setInstitution(institutionService.institution)
        }
    }

    fun setCountry(country: Country) {
        Timber.d("$TAG: got country -> $country")
        institutionService.country = country
        value = SelectionState.Country(country)
    }

    fun setRegion(region: Region?) {
        Timber.d("$TAG: got region -> $region")
        // Throws if no state has been set yet, so setCountry must have been called before.
        val state = value!!

        institutionService.region = region
        if (region != null) {
            // Every level below the country is dropped, so City(c, r, x) with region r2 becomes
            // Region(c, r2), while Nothing stays Nothing.
            value = when (state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> SelectionState.Region(state.country, region)
                is SelectionState.Region -> SelectionState.Region(state.country, region)
                is SelectionState.City -> SelectionState.Region(state.country, region)
                is SelectionState.Institution -> SelectionState.Region(state.country, region)
            }
        } else {
            // Clearing the region falls back to the country level, whatever was chosen below it.
            value = when (state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> SelectionState.Country(state.country)
                is SelectionState.Region -> SelectionState.Country(state.country)
                is SelectionState.City -> SelectionState.Country(state.country)
                is SelectionState.Institution -> SelectionState.Country(state.country)
            }
        }
    }

    internal fun setCity(city: City?) {
        var state = value!!

        institutionService.city = city
        if (city != null) {
            // A Country state keeps its value unchanged here, even though the service has already
            // stored the city.
            state = when(state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> state // should not happen
                is SelectionState.Region -> SelectionState.City(state.country, state.region, city)
                is SelectionState.City -> SelectionState.City(state.country, state.region, city)
                is SelectionState.Institution -> SelectionState.City(state.country, state.region, city)
            }
            value = state
        } else {
            // Clearing the city returns to the region level, and Country and Nothing stay as they
            // are.
            value = when (state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> SelectionState.Country(state.country)
                is SelectionState.Region -> SelectionState.Region(state.country, state.region)
                is SelectionState.City -> SelectionState.Region(state.country, state.region)
                is SelectionState.Institution -> SelectionState.Region(state.country, state.region)
            }
        }
    }

    fun setInstitution(institution: Institution?) {
        var state = value!!

        institutionService.institution = institution
        if (institution != null) {
            // Only City and Institution states take the institution, and Country and Region states
            // are left unchanged.
            state = when(state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> state
                is SelectionState.Region -> state // should not happen
                is SelectionState.City -> SelectionState.Institution(state.country, state.region, state.city, institution)
                is SelectionState.Institution -> SelectionState.Institution(state.country, state.region, state.city, institution)
            }
            value = state
        } else {
            // Clearing falls back to the city level, so Institution(c, r, x, i) becomes City(c, r,
            // x).
            state = when(state) {
                is SelectionState.Nothing -> SelectionState.Nothing
                is SelectionState.Country -> SelectionState.Country(state.country)
                is SelectionState.Region -> SelectionState.Region(state.country, state.region)
                is SelectionState.City -> state
                is SelectionState.Institution -> SelectionState.City(state.country, state.region, state.city)
            }
            value = state
        }
    }
}
