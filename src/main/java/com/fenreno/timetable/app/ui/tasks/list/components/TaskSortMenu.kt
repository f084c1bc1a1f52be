/*
 * Shows a Sort text button that opens a dropdown of the date, name and priority orders and passes
 * the chosen order to onSortOrderSelected. The open state lives only in this composable, so
 * callers never see it, and it resets once the menu leaves the composition.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R
import com.fenreno.timetable.app.tasks.TaskSortOrder

/** The app bar's "Sort" action: a menu of the three sort orders; picking one reports it. */
@Composable
fun TaskSortMenu(onSortOrderSelected: (TaskSortOrder) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded = true }) { Text(stringResource(R.string.sort)) }
        // Tapping outside or pressing back closes the menu without picking an order.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each pair joins a sort order with its label, so another order needs one more pair
            // here; a pick closes the menu before reporting the order.
            listOf(
                TaskSortOrder.DATE to R.string.sort_by_date,
                TaskSortOrder.NAME to R.string.sort_by_name,
                TaskSortOrder.PRIORITY to R.string.sort_by_priority,
            ).forEach { (order, label) ->
                DropdownMenuItem(
                    text = { Text(stringResource(label)) },
                    onClick = {
                        expanded = false
                        onSortOrderSelected(order)
                    },
                )
            }
        }
    }
}
