/*
 * Runs the institution selection as four steps. The view model mirrors the stored selection into a
 * StateFlow, and Chosen.of unpacks it into four nullable choices. Four remembered flags decide
 * which dialog is open. Each list is fetched through viewModel.load when its flag or the parent
 * choice changes. A failed fetch gives an empty list and sets the view model's error, which shows
 * an error dialog. Picking an item in one dialog sets the next dialog's flag, so the steps open in
 * order.
 */
package com.fenreno.timetable.app.ui.institution.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import appbar.HolidayAppBar
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.institution.selection.components.CitySelectionDialog
import com.fenreno.timetable.app.ui.institution.selection.components.CountrySelectionDialog
import com.fenreno.timetable.app.ui.institution.selection.components.InstitutionSelectionDialog
import com.fenreno.timetable.app.ui.institution.selection.components.RegionSelectionDialog
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region
import dialogs.ErrorDialog
import java.net.URL

/**
 * The institution selection in steps, as the steps fragment has it: country, region, city, then the
 * institution, each picked in its dialog, and each step open once the one before it is chosen. A city
 * or institution that isn't listed can be created; [openUrl] opens the feedback page.
 */
@Composable
fun InstitutionSelectionScreen(navController: NavController, openUrl: (URL) -> Unit) {
    // The view model injects its own services in init and restores the stored selection by
    // observing it.
    val viewModel: InstitutionSelectionViewModel = viewModel()
    val selection by viewModel.selection.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // Destructures in declaration order. For example, a SelectionState.Region gives a country and
    // a region, with city and institution null.
    val (country, region, city, institution) = Chosen.of(selection)

    // These flags are held by remember, so they survive recomposition but not a configuration
    // change. The country and region dialogs get the flag itself and can change it.
    val showCountries = remember { mutableStateOf(false) }
    val showRegions = remember { mutableStateOf(false) }
    val showCities = remember { mutableStateOf(false) }
    val showInstitutions = remember { mutableStateOf(false) }
    // This is shared by the create actions of the city and institution dialogs, and each closes
    // its dialog before calling it.
    val createInstitution = { navController.navigate(HolidayListArgs.Settings) }

    // Each list is loaded when its dialog opens, for the choice above it.
    val countries by produceState(emptyList<Country>(), showCountries.value) {
        // produceState restarts when its keys change. Closing the dialog does not reset value, so
        // the last list stays until the next load.
        if (showCountries.value) value = viewModel.load { fetchCountries(0) }
    }
    val regions by produceState(emptyList<Region>(), showRegions.value, country) {
        // Regions are flattened depth-first, each one followed by its sub-regions. For example,
        // region A with sub-region B, which has sub-region C, gives A, B, C. A new country reloads
        // the list.
        if (showRegions.value && country != null) value = viewModel.load { fetchRegions(country) }.flatMap { it.withSubRegions() }
    }
    val cities by produceState(emptyList<City>(), showCities.value, region) {
        // Cities are fetched by the chosen region's regionCode and reload when the region changes.
        if (showCities.value && region != null) value = viewModel.load { fetchCities(region.regionCode) }
    }
    val institutions by produceState(emptyList<Institution>(), showInstitutions.value, city) {
        // Institutions reload when the city changes.
        if (showInstitutions.value && city != null) value = viewModel.load { fetchAllInstitutions(city) }
    }

    Scaffold(
        topBar = {
            HolidayAppBar(
                title = stringResource(R.string.school_selection),
                showBackButton = true,
                onBackClick = { navController.popBackStack() }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxWidth().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(stringResource(R.string.institution_selection_explanation))
            // Country is always enabled, and each later step is enabled only once the step above
            // it is chosen. A chosen value replaces the placeholder label.
            Step(country?.name ?: stringResource(R.string.country), true) { showCountries.value = true }
            Step(region?.name ?: stringResource(R.string.region), country != null) { showRegions.value = true }
            Step(city?.name ?: stringResource(R.string.city), region != null) { showCities.value = true }
            Step(institution?.name ?: stringResource(R.string.school), city != null) { showInstitutions.value = true }
            // The done button appears only once an institution is chosen. It just pops back,
            // because each choice is already stored through the view model.
            if (institution != null) {
                Button(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.done))
                }
            }
            // stringResource is composable, so the URL text is read here and not inside the click
            // lambda.
            val feedbackUrl = stringResource(R.string.url_feedback)
            TextButton(onClick = { openUrl(URL(feedbackUrl)) }) { Text(stringResource(R.string.feedback_title)) }
        }
    }

    // Picking a step opens the next one, as the steps fragment does.
    CountrySelectionDialog(stringResource(R.string.country), countries, showCountries) {
        // setCountry clears the region, city and institution first, then the region dialog is
        // opened for the new country.
        viewModel.setCountry(it)
        showRegions.value = true
    }
    RegionSelectionDialog(stringResource(R.string.region), regions, showRegions) {
        viewModel.setRegion(it)
        showCities.value = true
    }
    // The city dialog is composed only while its flag is set, and it closes itself through
    // onDismiss. The country and region dialogs, by contrast, receive the flag.
    if (showCities.value) {
        CitySelectionDialog(
            title = stringResource(R.string.city),
            items = cities,
            onDismiss = { showCities.value = false },
            onSelectItem = {
                viewModel.setCity(it)
                showInstitutions.value = true
            },
            onCreateInstitution = {
                showCities.value = false
                createInstitution()
            }
        )
    }
    // The institution dialog needs a chosen city, so it is not composed before one exists.
    if (city != null) {
        // The trailing lambda is the create action: it closes the dialog, then navigates.
        InstitutionSelectionDialog(city, institutions, showInstitutions, { viewModel.setInstitution(it) }) {
            showInstitutions.value = false
            createInstitution()
        }
    }
    // Dismissing the dialog clears error, so the dialog stays away until the next failed load.
    error?.let { message -> ErrorDialog(message) { viewModel.error.value = null } }
}

@Composable
private fun Step(text: String, enabled: Boolean, onClick: () -> Unit) {
    // A disabled button ignores taps, which keeps a step closed until the one above it is chosen.
    OutlinedButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(text) }
}

/** A region followed by all regions below it. */
private fun Region.withSubRegions(): List<Region> = listOf(this) + subRegions.flatMap { it.withSubRegions() }

/** The choices a selection state holds, from the country down. */
private data class Chosen(val country: Country?, val region: Region?, val city: City?, val institution: Institution?) {
    companion object {
        /**
         * The when covers every SelectionState, and each deeper state carries all the choices
         * above it.
         */
        fun of(state: SelectionState) = when (state) {
            SelectionState.Nothing -> Chosen(null, null, null, null)
            is SelectionState.Country -> Chosen(state.country, null, null, null)
            is SelectionState.Region -> Chosen(state.country, state.region, null, null)
            is SelectionState.City -> Chosen(state.country, state.region, state.city, null)
            is SelectionState.Institution -> Chosen(state.country, state.region, state.city, state.institution)
        }
    }
}
