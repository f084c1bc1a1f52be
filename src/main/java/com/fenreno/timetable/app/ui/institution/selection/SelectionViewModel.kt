package com.fenreno.timetable.app.ui.institution.selection

import androidx.lifecycle.ViewModel
import com.fenreno.timetable.app.base.StundenplanApplication
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject

/**
 * Has no constructor arguments; the service comes from the application component, and the state
 * lives as long as this view model.
 */
class SelectionViewModel() : ViewModel() {

    @Inject
    lateinit var institutionService: InstitutionService
    val state: SelectionLiveData

    init {
        // the service must be injected before the live data can be created
        StundenplanApplication.component.inject(this)
        state = SelectionLiveData(institutionService)
    }
}
