/*
 * Shows a dialog for picking a region from a hierarchy, with a search box that narrows the regions
 * by name. RegionSelectionDialog filters and sorts the given regions on every recomposition,
 * groups them by the code of their parent within the filtered set, and hands that map to
 * RegionList. RegionList starts at the null-keyed level and drills into a region's children when
 * the map has any. Otherwise it reports the region through onSelectItem and closes the dialog
 * through the shared showDialog state.
 */
package com.fenreno.timetable.app.ui.institution.selection.components

import de.fenreno.cloudapi.data.Region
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
import de.fenreno.cloudapi.data.RegionCode

@Composable
fun RegionSelectionDialog(title: String, initialRegions: List<Region>, showDialog: MutableState<Boolean>, onSelectItem: (Region) -> Unit) {
    // filter regions for search query, then group them into map of region code to list of regions


    val query = remember { mutableStateOf("") }

    // An empty query matches every name, so all regions are listed. Each edit to the query
    // recomposes and rebuilds both the filtered list and the map. groupBy keeps this sorted order
    // inside each list. If two filtered regions both list the same child, the first by name
    // becomes its parent.
    val filteredRegions = initialRegions.filter { it.name.contains(query.value, ignoreCase = true) }.sortedBy { it.name }
    // The key is the parent's code, so the list under parent.regionCode holds that parent's
    // children; regions whose parent is not in the filtered list fall under null and form the top level.
    val regionMap = filteredRegions.groupBy { region ->
        filteredRegions.firstOrNull { region in it.subRegions }?.regionCode
    }

    // The query and the map live outside this check, so reopening the dialog keeps the last search
    // text.
    if (showDialog.value) {
        // Dismissing the dialog, by a back press or a tap outside it, only clears the flag and
        // selects nothing.
        Dialog({ showDialog.value = false }) {
            Column(
                modifier = Modifier.Companion
                    .padding(8.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(modifier = Modifier.padding(bottom = 8.dp)) {
                    Text(text = title, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onSurface)

                    OutlinedTextField(value = query.value, onValueChange = { query.value = it }, label = { Text(text = "Search") })
                }

                HorizontalDivider()

                // showDialog is passed down so that picking a leaf can close the dialog from
                // inside the list.
                RegionList(regionMap, onSelectItem, showDialog)
            }
        }
    }
}

@Composable
private fun RegionList(map: Map<RegionCode?, List<Region>>, onSelectItem: (Region) -> Unit, showDialog: MutableState<Boolean>) {

    // start again at the top-level regions whenever the filtered map changes
    val shownRegions = remember(map) { mutableStateOf(map[null] ?: emptyList()) }

    LazyColumn(modifier = Modifier.padding(horizontal = 4.dp)) {
        // Only the current level is listed. Drilling down replaces it, and this code has no step
        // back up.
        items(items = shownRegions.value) {
            val region = it
            Row(
                modifier = Modifier.Companion
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .fillMaxWidth()
                    .clickable {
                        // show the sub-regions if there are any, else select the region
                        val regionCode = region.regionCode
                        // A key exists only if some filtered region has this one as its parent.
                        // For example, with A holding B and C, clicking A shows B and C. If the
                        // query matches only B, B sits at the top level and is selected directly.
                        if (map.containsKey(regionCode)) {
                            shownRegions.value = map.getValue(regionCode)
                        } else {
                            // The callback runs before the dialog closes, so the caller sees the
                            // selection while the flag is still true.
                            onSelectItem(region)
                            showDialog.value = false
                        }
                    }
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = region.name, modifier = Modifier.padding(4.dp), style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}
