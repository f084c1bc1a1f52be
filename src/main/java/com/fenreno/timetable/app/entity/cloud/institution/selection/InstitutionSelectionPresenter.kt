package com.fenreno.timetable.app.entity.cloud.institution.selection

import com.airbnb.epoxy.EpoxyModel
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * @param createListener listener for the creation of an institution if it wasn't found.
 */
class InstitutionSelectionPresenter(
    val city: City,
    private val backend: InstitutionBackend,
    private val institutionSelectedListener: (Institution) -> Unit,
    private val createListener: () -> Unit
) {

    /**
     * @return flow of the city's institutions whose name contains the filter text, with the
     * creation row last; an empty list when the city has no institution yet.
     */
    fun getInstitutions() : Flow<List<EpoxyModel<*>>> {
        Timber.d("fetching institutions")
        return flow { emit(backend.fetchAllInstitutions(city)) }
            .combine(filterFlow) { institutions, filter ->
                if (institutions.isEmpty()) emptyList() else buildList {
                    institutions.filter { it.name.contains(filter, ignoreCase = true) }
                        .forEach { add(InstitutionEpoxyModel(it, institutionSelectedListener)) }
                    add(InstitutionCreationEpoxyModel(createListener))
                }
            }
    }

    /**
     * Holds only the latest filter text and starts empty.
     */
    private val filterFlow = MutableStateFlow("")

    fun filter(filterText: String) {
        // On a MutableStateFlow, tryEmit never suspends and always succeeds, so it works from
        // non-suspending code; an equal value is dropped.
        filterFlow.tryEmit(filterText)
    }


}
