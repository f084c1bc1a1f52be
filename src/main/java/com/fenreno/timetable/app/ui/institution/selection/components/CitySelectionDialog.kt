/*
 * Shows a full-size dialog that lists cities with a search field above them. The query is kept in
 * local state, so each keystroke triggers recomposition and a fresh filtered, sorted list. Each
 * match becomes a tappable row. When nothing matches, the list holds a single prompt that calls
 * onCreateInstitution instead.
 */
package com.fenreno.timetable.app.ui.institution.selection.components

import common.EmptyState
import de.fenreno.cloudapi.data.City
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
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun CitySelectionDialog(
    title: String,
    items: List<City>,
    onDismiss: () -> Unit,
    onSelectItem: (City) -> Unit,
    onCreateInstitution: () -> Unit,
) {
    // Remembered so the text survives recomposition. It starts empty, so the full list shows when
    // the dialog first appears, and it resets if the dialog leaves composition and comes back.
    var query by remember { mutableStateOf("") }
    // An empty query matches every city, because contains("") is always true. Matching ignores
    // case and checks both name and region code. The list is rebuilt on each recomposition and sorted
    // by name, then by region code, so cities sharing a name keep a stable order.
    val filteredItems = items.filter {
        it.name.contains(query, true) || it.regionCode.value.contains(query, true)
    }.sortedWith(compareBy({ it.name }, { it.regionCode.value }))

    // A back press or a tap outside only calls onDismiss. The caller must stop composing this
    // dialog for it to close.
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title and search field are grouped in their own column so the bottom padding
                // separates them from the divider and list.
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    OutlinedTextField(
                        value = query,
                        onValueChange = { query = it },
                        label = { Text("Search") },
                        singleLine = true,
                    )
                }
                Divider()
                LazyColumn(modifier = Modifier.padding(horizontal = 4.dp)) {
                    // This branch is also taken when items itself is empty, not only when a query
                    // fails, so an empty city list shows the create-institution prompt too.
                    if (filteredItems.isEmpty()) {
                        item {
                            EmptyState(
                                header = "Your search did not return any results. Let's add a new institution!",
                                button = "Add new institution",
                                onClick = onCreateInstitution,
                            )
                        }
                    } else {
                        // No key is given, so rows are identified by position and their identity
                        // shifts as the filtered list changes.
                        items(filteredItems) { city ->
                            CitySelectionListEntry(city, onSelectItem, onDismiss)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one row for a city, with the region code, then the name, then the institution count when
 * there is one. Tapping the row selects and dismisses.
 */
@Composable
private fun CitySelectionListEntry(city: City, onSelectItem: (City) -> Unit, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .fillMaxWidth()
            .clickable {
                // The city is handed over before onDismiss runs, so the caller records the choice
                // before being asked to close the dialog.
                onSelectItem(city)
                onDismiss()
            }
            .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = city.regionCode.value,
            modifier = Modifier.padding(4.dp),
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = city.name,
            modifier = Modifier.padding(4.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // A count of zero or below is hidden, leaving two texts. SpaceBetween then pushes the name
        // to the right edge instead of the middle.
        if (city.institutionsCount > 0) {
            Text(
                text = city.institutionsCount.toString(),
                modifier = Modifier.padding(4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
