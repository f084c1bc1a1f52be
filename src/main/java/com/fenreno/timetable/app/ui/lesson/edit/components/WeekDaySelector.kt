/*
 * Shows the days of the week as a horizontally scrolling row of filter chips, in the order
 * WeekdayOrder.daysOrderedByLocale gives for the locale. The caller owns the selection:
 * WeekdaySelector only marks the chip equal to selectedDay and reports taps through onDaySelected.
 * A keyed effect scrolls the row so the selected chip comes into view whenever the selection
 * changes.
 */
package com.fenreno.timetable.app.ui.lesson.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

import weekday.WeekdayOrder

@Composable
fun WeekdaySelector(
    selectedDay: DayOfWeek,
    onDaySelected: (DayOfWeek) -> Unit,
    locale: Locale = Locale.getDefault()
) {
    val listState = rememberLazyListState()
    // The same list sets both the chip order and the scroll index, so an index found in it matches
    // the chip's position in the row.
    val weekdays = WeekdayOrder.daysOrderedByLocale(locale)

    // Scroll to selected day when it changes
    LaunchedEffect(selectedDay) {
        val index = weekdays.indexOf(selectedDay)
        listState.animateScrollToItem(index)
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        items(
            items = weekdays
        ) { day ->
            WeekdayChip(
                day = day,
                selected = day == selectedDay,
                onClick = { onDaySelected(day) },
                locale = locale
            )
        }
    }
}

@Composable
private fun WeekdayChip(
    day: DayOfWeek,
    selected: Boolean,
    onClick: () -> Unit,
    locale: Locale
) {
    // A selected chip gets primary text on an onSurface container; an unselected one gets
    // onSurface text on a surface container.
    val textColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = day.getDisplayName(TextStyle.FULL, locale),
                color = textColor,
                maxLines = 1
            )
        },
        modifier = Modifier
            .height(40.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            selectedContainerColor = MaterialTheme.colorScheme.onSurface
        )
    )
}
