/*
 * Drives an institution search screen: each keystroke goes to the view model through setQuery, and
 * the screen renders whichever InstitutionCreationState the view model emits, one of idle,
 * loading, error, no-results or autocomplete. Tapping a suggestion asks the view model for place
 * details and raises a dialog flag at the same time. The confirmation dialog appears only once the
 * state carries a non-null place. Confirming creates the institution in the view model's scope and
 * navigates away only if creation returned a value. The dialog flag is owned by the top-level
 * composable and passed down as a MutableState, so every dialog button can clear it.
 */
package com.fenreno.timetable.app.ui.institution.creation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import appbar.HolidayAppBar
import com.google.android.libraries.places.api.model.Place
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.Feedback
import kotlinx.coroutines.launch
import status.ErrorMessage
import status.LoadingIndicator

/**
 * Lets the user search for an institution via place autocomplete and creates it from the confirmed place.
 */
@Composable
fun InstitutionAutocompleteScreen(controller: NavController = rememberNavController()) {
    // Scoped to the nearest ViewModelStoreOwner, so this instance survives configuration changes
    // and is cleared together with its owner.
    val viewModel: InstitutionCreationViewModel = viewModel()
    // Until the flow first emits, Idle is used, so the first frame shows the empty placeholder
    // card rather than a spinner.
    val uiState by viewModel.uiState.collectAsState(InstitutionCreationState.Idle)
    // The text field has no local copy of the query; it shows only what the view model emits back
    // after setQuery, starting from the empty string.
    val queryState by viewModel.queryState.collectAsState("")
    // Dialog visibility lives here, not in the state, so dismissing it keeps the suggestions and the
    // selected place.
    val showDialogState = remember { mutableStateOf(false) }

    // The Scaffold hands its inner padding to the content lambda, which forwards it to Content so
    // the column starts below the app bar.
    Scaffold(
        topBar = {
            HolidayAppBar(
                title = stringResource(R.string.institution_choose_location),
                showBackButton = true,
                onBackClick = { controller.popBackStack() }
            )
        },
        content = {
            Content(it, queryState, viewModel, uiState, showDialogState, controller)
        }
    )
}

/**
 * Renders the search field and, below it, exactly one branch per state, so switching states
 * replaces the whole area under the field.
 */
@Composable
private fun Content(
    padding: PaddingValues,
    query: String,
    viewModel: InstitutionCreationViewModel,
    state: InstitutionCreationState,
    showDialog: MutableState<Boolean>,
    controller: NavController
) {
    // The Scaffold inset is applied first and the 16dp margin is added on top of it, so the margin
    // is measured from below the app bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .padding(16.dp)
    ) {

        OutlinedTextField(
            value = query,
            onValueChange = { viewModel.setQuery(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.institution_choose_location)) },
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Retry in the error branch resubmits the unchanged current text through setQuery, the
        // same entry point typing uses.
        when (state) {
            is InstitutionCreationState.Idle -> {
                // An empty card acts as the idle placeholder before any search has run.
                Card(modifier = Modifier.fillMaxWidth()) {}
            }

            is InstitutionCreationState.Loading -> LoadingIndicator()

            is InstitutionCreationState.Error -> ErrorMessage(stringResource(R.string.institution_autocomplete_error), onRetry = { viewModel.setQuery(query) })

            is InstitutionCreationState.NoResults -> EmptySuggestionsCard(query = state.query)

            is InstitutionCreationState.Autocomplete -> {
                // The dialog flag is set before details arrive; nothing shows until place
                // becomes non-null.
                AutoCompleteSuggestions(state) { placeId ->
                    viewModel.getPlaceDetails(placeId)
                    showDialog.value = true
                }
                // The place is copied into a local so the null check lets it pass to the dialog as
                // a non-null Place.
                val place = state.place
                // Show a dialog to confirm the selected place.
                if (showDialog.value && place != null) {
                    PlaceConfirmationDialog(showDialog, place) {
                        // The coroutine runs in viewModelScope rather than a composition scope,
                        // because the dialog clears its flag right after onConfirm and leaves
                        // composition; a composition-scoped job would be cancelled at that point.
                        viewModel.viewModelScope.launch {
                            val newInstitution = viewModel.createInstitution(it)
                            // A null result leaves the user on this screen with no message, and
                            // the dialog is already closed.
                            if (newInstitution != null) {
                                // popUpTo without inclusive removes every entry above Start but
                                // keeps Start, so pressing back from About returns to Start and
                                // skips this screen.
                                controller.navigate(HolidayListArgs.About) {
                                    popUpTo(HolidayListArgs.Start)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Turns each prediction into a tappable card and reports only its placeId upward; fetching details
 * is left to the caller.
 */
@Composable
private fun AutoCompleteSuggestions(
    suggestions: InstitutionCreationState.Autocomplete,
    onPlacePreselected: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Items are addressed by index with no key, so the cards are identified by their position
        // in the list.
        suggestions.predictions.let { predictionList ->
            items(predictionList.size) { i ->
                val prediction = predictionList[i]
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onPlacePreselected(prediction.placeId) }
                ) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        // Passing null as the character style gives the plain primary text without
                        // match highlighting, and toString turns the returned CharSequence into a
                        // String.
                        Text(
                            text = prediction.getPrimaryText(null).toString(),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = prediction.getSecondaryText(null).toString(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Echoes the query that produced no results through a format argument and offers a feedback link
 * below the hint.
 */
@Composable
private fun EmptySuggestionsCard(query: String) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            Text(
                text = stringResource(R.string.institution_autocomplete_no_results, query),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.institution_autocomplete_no_results_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The context is read here in composable scope because the clickable lambda is not
            // composable and cannot read LocalContext itself.
            val context = LocalContext.current
            Text(
                text = stringResource(R.string.feedback_title),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { Feedback.send(context) },
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Every exit path clears the shared flag: outside dismissal, Cancel and OK. OK calls onConfirm
 * before clearing the flag, so the confirmed place is handed over while the dialog is still
 * composed.
 */
@Composable
private fun PlaceConfirmationDialog(
    showDialog: MutableState<Boolean>,
    place: Place,
    onConfirm: (Place) -> Unit
) {
    AlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = {
            Button(
                onClick = {
                    onConfirm(place)
                    showDialog.value = false
                }
            ) {
                // Uses the platform's own OK and Cancel strings, so these labels need no app
                // resources.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = { showDialog.value = false }
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.institution_choose_location))
        },
        text = {
            Column {
                Row {
                    Text(
                        text = stringResource(R.string.institution_autocomplete_confirmation),
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = place.name.toString(),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row {
                    Text(
                        text = stringResource(R.string.institution_autocomplete_location),
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = place.address.toString(),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
    )
}
