package com.fenreno.timetable.app.ui.institution.selection

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenreno.timetable.app.base.StundenplanApplication
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger

/**
 * The institution selection of the Compose screen: each choice goes through [SelectionLiveData] into
 * the institution service, as in the steps fragment, and the lists of each step come from the backend.
 */
class InstitutionSelectionViewModel : ViewModel() {
    @Inject
    lateinit var institutionService: InstitutionService

    @Inject
    lateinit var institutionBackend: InstitutionBackend

    private val state: SelectionLiveData
    val selection = MutableStateFlow<SelectionState>(SelectionState.Nothing)
    private val observer = Observer<SelectionState> { selection.value = it }

    /** The message of the last list that failed to load, until it is shown. */
    val error = MutableStateFlow<String?>(null)

    init {
        StundenplanApplication.appComponent().inject(this)
        state = SelectionLiveData(institutionService)
        // Observing makes the live data active, which restores the stored selection.
        state.observeForever(observer)
    }

    override fun onCleared() = state.removeObserver(observer)

    /** A new country drops the region, city and institution chosen under the old one. */
    fun setCountry(country: Country) {
        institutionService.region = null
        institutionService.city = null
        institutionService.institution = null
        state.setCountry(country)
    }

    fun setRegion(region: Region) {
        institutionService.city = null
        institutionService.institution = null
        state.setRegion(region)
    }

    fun setCity(city: City) {
        institutionService.institution = null
        state.setCity(city)
    }

    fun setInstitution(institution: Institution) = state.setInstitution(institution)

    /** The list [fetch] loads, or an empty one with [error] set if it fails. */
    suspend fun <T> load(fetch: suspend InstitutionBackend.() -> List<T>): List<T> = try {
        institutionBackend.fetch()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        AppLogger.error(e, "Loading a selection list failed")
        error.value = e.message ?: e.toString()
        emptyList()
    }
}
