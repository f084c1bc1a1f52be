/*
 * Shows a modal dialog that lists a city's institutions, filtered by a case-insensitive search
 * text and sorted by lowercase name. The caller owns the showDialog state, which controls
 * visibility; dismissing the dialog or picking an entry sets it to false, and a pick then passes
 * the institution to onSelectItem. When nothing matches, a message naming the city offers
 * onCreateInstitution instead. FilteredList draws the rows and reports taps back to the dialog.
 */
package com.fenreno.timetable.app.ui.institution.selection.components

import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Institution

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.fenreno.timetable.R

import common.MessageWithAction

@Composable
fun InstitutionSelectionDialog(
    city: City,
    institutions: List<Institution>,
    showDialog: MutableState<Boolean>,
    onSelectItem: (Institution) -> Unit,
    onCreateInstitution: () -> Unit
) {
    // This is remembered outside the showDialog check, so typed text is kept when the dialog is
    // closed and reopened, as long as this composable stays in composition.
    var searchText by remember { mutableStateOf("") }
    // Filtering reruns on every recomposition, including each keystroke. An empty search matches
    // every name, because contains("") is true. For example, "ber" matches both "Berlin School"
    // and "Uberlingen".
    val filteredInstitutions = institutions.filter { it.name.contains(searchText, ignoreCase = true) }
    // Sorting on the lowercase name makes the order ignore case, so "abc" comes before "Bcd".
    val sortedInstitutions = filteredInstitutions.sortedBy { it.name.lowercase() }

    // While this is false, nothing is drawn, but the filtering above still runs.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = { showDialog.value = false }
        ) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    Text(
                        text = stringResource(R.string.choose_institution),
                        style = MaterialTheme.typography.headlineMedium,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    OutlinedTextField(
                        value = searchText,
                        onValueChange = { newText ->
                            searchText = newText
                        },
                        label = { Text(stringResource(R.string.search)) }
                    )
                }
                Divider()
                // This is also true when the institutions list itself is empty, not only when the
                // search rules every entry out; the message names the city in both cases.
                if (sortedInstitutions.isEmpty()) {
                    // onCreateInstitution is passed through unchanged and does not hide the
                    // dialog, unlike a selection.
                    MessageWithAction(
                        stringResource(R.string.no_institutions_in_city, city.name),
                        null,
                        stringResource(R.string.create_your_own_institution),
                        onCreateInstitution
                    )
                } else {
                    // The dialog hides itself before reporting the pick, so the caller sees
                    // showDialog already false when onSelectItem runs.
                    FilteredList(sortedInstitutions) {
                        showDialog.value = false
                        onSelectItem(it)
                    }
                }
            }
        }
    }
}

@Composable
private fun FilteredList(
    list: List<Institution>,
    onSelectItem: (Institution) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(
                horizontal = 4.dp
            )
    ) {
        // There is one row per institution, in the order given. The clickable sits between the two
        // paddings: the outer 4dp margin does not respond to taps, while the inner 4dp is part of
        // the tap area.
        items(list) { institution ->
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .fillMaxWidth()
                    .clickable { onSelectItem(institution) }
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = institution.name,
                    modifier = Modifier.padding(4.dp),
                    style = MaterialTheme.typography.headlineSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
