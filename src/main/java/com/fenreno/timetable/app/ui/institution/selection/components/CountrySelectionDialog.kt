/*
 * Shows a dialog that lets the user pick a country from a list, filtered by a case-insensitive
 * search on the name and sorted by name. The caller owns the visibility flag: the dialog is drawn
 * only while it is true. Dismissing the dialog or choosing a row sets the flag back to false.
 * Choosing a row first passes that country to the callback, then closes the dialog.
 */
package com.fenreno.timetable.app.ui.institution.selection.components

import de.fenreno.cloudapi.data.Country

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun CountrySelectionDialog(
    title: String,
    items: List<Country>,
    showDialog: MutableState<Boolean>,
    onSelectItem: (Country) -> Unit
) {
    // Remembered outside the showDialog check, so the search text stays set between openings while
    // this composable remains in composition; reopening shows the last filter.
    val searchText = remember { mutableStateOf("") }

    // Recomputed on every recomposition, even while hidden. An empty search matches every country
    // because contains("") is true. Typing "ger" keeps "Germany" and "Niger", sorted by name as
    // "Germany" then "Niger". The sort uses plain String order, which is case-sensitive.
    val filteredItems = items
        .filter { it.name.contains(searchText.value, ignoreCase = true) }
        .sortedBy { it.name }

    if (showDialog.value) {
        // Dismissal only clears the shared flag, so the caller's state and this dialog stay in
        // step.
        val onDismissRequest = { showDialog.value = false }

        Dialog(onDismissRequest = onDismissRequest) {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Keeps the title and search field together above the divider, apart from the
                // scrolling list.
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )

                    OutlinedTextField(
                        value = searchText.value,
                        onValueChange = { searchText.value = it },
                        label = { Text("Search for Country") }
                    )
                }

                HorizontalDivider()

                LazyColumn(
                    modifier = Modifier.padding(horizontal = 4.dp)
                ) {
                    // No key is given, so rows are tracked by position while the filtered list
                    // changes with each keystroke.
                    items(filteredItems) { country ->
                        Row(
                            modifier = Modifier
                                .padding(4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .fillMaxWidth()
                                .clickable(
                                    onClick = {
                                        onSelectItem(country)
                                        showDialog.value = false
                                    }
                                )
                                .padding(4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The code text has its own click handler, which does the same as a
                            // click on the row, so clicking either selects the country and closes
                            // the dialog.
                            Text(
                                text = country.countryCode.value,
                                modifier = Modifier.padding(4.dp)
                                    .clickable(
                                        onClick = {
                                            onSelectItem(country)
                                            showDialog.value = false
                                        }
                                    ),
                                style = MaterialTheme.typography.titleMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            // The name has no handler of its own; clicks on it go to the
                            // surrounding row.
                            Text(
                                text = country.name,
                                modifier = Modifier.padding(4.dp),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }
            }
        }
    }
}
