/*
 * Builds the city picker's row list for one region. Cities are fetched once per collection of
 * feed, then re-filtered whenever the filter text changes, with an add-city row always last. Until
 * the fetch returns, collectors see a single loading row. The presenter also creates new cities
 * from a chosen place through the same backend.
 */
package com.fenreno.timetable.app.entity.cloud.city

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.google.android.gms.location.places.Place

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.helper.institution.InstitutionBackend

import com.fenreno.timetable.app.entity.holiday.download.LoadingEpoxyModel

import java.util.Locale

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

import timber.log.Timber

class CitySelectionPresenter(private val listener: CitySelectionListener, private val region: Region, private val institutionBackend: InstitutionBackend) {
    /**
     * Starts empty, which matches every city; StateFlow skips an emit equal to the current text.
     */
    private val filterStateFlow = MutableStateFlow("")

    suspend fun feed(): Flow<List<EpoxyModel<*>>> =
        flow { emit(institutionBackend.fetchCities(region.regionCode)) }.combine(filterStateFlow) { cities, filter ->
            // keeps cities whose name contains all filter characters in the same order
            val filtered = cities
                    .filter {
                        val name = it.name.lowercase(Locale.getDefault())
                        var idx = 0
                        for (element in filter) {
                            // Searches case-insensitively, starting just after the previous match;
                            // for example, "bln" in "berlin" finds positions 0, 3 and 5.
                            idx = name.indexOf(element, idx, true) + 1
                            // A miss gives -1, so idx becomes 0 and the city is dropped.
                            if (idx <= 0) return@filter false
                        }
                        return@filter true
                    }

            buildList<EpoxyModel<*>> { filtered.forEach { add(CityEpoxyModel(it, listener)) }
               add(CityCreationEpoxyModel(listener))}
        }.onStart {
            emit(listOf(LoadingEpoxyModel()))
        }

        fun filter(filterText: String) {
            // tryEmit on a MutableStateFlow always succeeds and replaces the current value.
            filterStateFlow.tryEmit(filterText)
        }

        suspend fun createCityFromPlace(cityPlace: Place, context: Context): City = coroutineScope {
            Timber.d("Got city $cityPlace for region $region")

            institutionBackend.createCity(region, cityPlace.id, cityPlace.name.toString())
        }

    fun getListener(): CitySelectionListener {
        return listener
    }

    fun getRegion(): Region {
        return region
    }

}
