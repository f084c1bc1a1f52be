/*
 * Shows the holidays offered for download and lets the user pick which ones to store, driven
 * entirely by one state value collected from the view model. The title, subtitle, save button and
 * list body are all derived from that value on each recomposition. Ticking or unticking a row goes
 * back to the view model through addHoliday or removeHoliday. Saving runs downloadHolidays and
 * then rebuilds the holiday list screen. HolidayRow draws one holiday with its dates, plus either
 * a checkbox or a mark showing it is already saved.
 */
package com.fenreno.timetable.app.ui.holidays.download

import de.fenreno.cloudapi.data.Holiday

import appbar.AppBar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID

import kotlinx.coroutines.launch

import messages.ErrorWithRetry
import messages.InfoMessage

/**
 * Lists the holidays that can be downloaded and lets the user select which ones to save.
 *
 * - LoadingState: Progress indicator while fetching
 * - LoadedState: List of holidays with checkboxes
 * - ErrorState: Error message with retry or settings action
 * - EmptyState: No holidays available
 */
@Composable
fun HolidayDownloadScreen(
    navController: NavController
) {
    // viewModel() hands back the instance held by the nearest ViewModelStoreOwner, so the
    // selection survives recomposition and configuration changes.
    val viewModel: HolidayDownloadViewModel = viewModel()
    // Each new emission of the state flow triggers recomposition, so every branch below always
    // reflects the latest state.
    val uiState by viewModel.uiState.collectAsState()

    // Determine text values
    val titleText = when (val state = uiState) {
        is HolidayDownloadState.LoadedState -> if (state.selectedHolidays.isEmpty()) stringResource(R.string.select_holidays) else stringResource(R.string.holidays_selected, state.selectedHolidays.size)
        is HolidayDownloadState.EmptyState -> stringResource(R.string.download_holidays)
        is HolidayDownloadState.ErrorState -> stringResource(R.string.download_holidays)
        // LoadingState is matched by equality, with no type check, unlike the other states.
        HolidayDownloadState.LoadingState -> stringResource(R.string.download_holidays)
    }
    
    // A loaded list prefers the chosen institution and falls back to the default one when
    // institution is null; error and loading states show no subtitle.
    val subtitleText = when (val state = uiState) {
        is HolidayDownloadState.LoadedState -> state.institution?.name ?: state.defaultInstitution.name
        is HolidayDownloadState.EmptyState -> state.defaultInstitution.name
        is HolidayDownloadState.ErrorState -> null
        HolidayDownloadState.LoadingState -> null
    }

    // The save button sits centred over the list, which is why the loaded list ends with extra
    // space.
    Scaffold(
        topBar = {
            AppBar(
                topBarText = titleText,
                subTitle = subtitleText,
                hasBackArrow = true,
                onNavigateBack = { navController.popBackStack() },
                actions = { }
            )
        },
        floatingActionButton = {
            if (uiState is HolidayDownloadState.LoadedState &&
                (uiState as HolidayDownloadState.LoadedState).selectedHolidays.isNotEmpty()
            ) {
                // The button appears only when the list is loaded and at least one holiday is
                // selected; the explicit cast is needed because a delegated property such as
                // uiState cannot be smart cast.
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(R.string.action_save)) },
                    icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
                    onClick = {
                        // Save the selection, then replace the current list screen with a fresh one
                        viewModel.viewModelScope.launch {
                            // The navigation below runs only after this call has returned, so the
                            // list screen is built after the download step.
                            viewModel.downloadHolidays()
                            // popUpTo with inclusive removes the existing list entry and
                            // everything above it, including this screen, so back does not return
                            // here and the list is recreated fresh.
                            navController.navigate(
                                HolidayListArgs.Start,
                                NavOptions.Builder().setPopUpTo(HolidayListArgs.Start, inclusive = true).build()
                            )
                        }
                    },
                    modifier = Modifier.padding(16.dp)
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
        ) {
            // The when covers every state, so adding a new state makes this block fail to compile
            // until it is handled.
            when (val state = uiState) {
                is HolidayDownloadState.LoadedState -> {
                    // Selection is checked with contains, which relies on Holiday equality. The
                    // saved check parses holiday.id with UUID.fromString, which throws
                    // IllegalArgumentException for an id that is not in UUID form.
                    items(state.holidays) { holiday ->
                        HolidayRow(
                            holiday = holiday,
                            isSelected = state.selectedHolidays.contains(holiday),
                            isAlreadySaved = state.savedHolidays.any { it.uuid == UUID.fromString(holiday.id) },
                            onCheckedChange = { isSelected ->
                                if (isSelected) viewModel.addHoliday(holiday) else viewModel.removeHoliday(holiday)
                            }
                        )
                    }
                    item {
                        // 96dp of trailing space lets the last row scroll clear of the floating
                        // save button.
                        Spacer(modifier = Modifier.height(96.dp))
                    }
                }

                is HolidayDownloadState.ErrorState -> {
                    item {
                        // Retry calls loadHolidays again. OpenSettings navigates to institution
                        // selection without popping this screen, so back returns here.
                        when (state) {
                            HolidayDownloadState.ErrorState.Retry -> ErrorWithRetry(stringResource(R.string.error_loading_holidays)) { viewModel.loadHolidays() }
                            HolidayDownloadState.ErrorState.OpenSettings -> InfoMessage(
                                message = stringResource(R.string.error_no_institution),
                                actionText = stringResource(R.string.action_settings),
                                onAction = { navController.navigate(HolidayListArgs.InstitutionSelection) })
                        }
                    }
                }

                HolidayDownloadState.LoadingState -> {
                    item {
                        // With no progress value given, the bar is indeterminate.
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                }

                is HolidayDownloadState.EmptyState -> {
                    item {
                        // The message is formatted with the default institution's name.
                        InfoMessage(stringResource(R.string.error_no_holidays_found, state.defaultInstitution.name))
                    }
                }
            }
        }
    }
}

/**
 * Tapping the whole row and tapping the checkbox both report the desired new checked state through
 * onCheckedChange; the background marks selected rows.
 */
@Composable
fun HolidayRow(
    holiday: Holiday,
    isSelected: Boolean,
    isAlreadySaved: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Holidays that are already saved can't be toggled
                if (!isAlreadySaved) {
                    // The row passes the inverse of the current selection, e.g. a selected row
                    // reports false so the caller removes it.
                    onCheckedChange(!isSelected)
                }
            }
            .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.background)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the text column all the width left over, which keeps the checkbox or
        // saved icon pinned to the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            // With maxLines set to 1 and no overflow given, a long name is clipped rather than
            // ellipsised.
            Text(
                text = holiday.name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // FormatStyle.FULL uses the default locale's longest date form, which usually includes
            // the weekday.
            Text(
                text = holiday.start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)),
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The end date is shown only for holidays that span more than one day.
            if (!holiday.isSingleDay()) {
                Text(
                    text = holiday.end.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)),
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Saved holidays get a static icon instead of a checkbox, and the row click ignores them,
        // so they cannot be selected again.
        if (isAlreadySaved) {
            Icon(
                painter = painterResource(R.drawable.ic_check_circle),
                contentDescription = stringResource(R.string.holiday_already_saved),
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterVertically)
            )
        } else {
            // The checkbox passes its new checked value straight to the caller.
            Checkbox(
                checked = isSelected,
                onCheckedChange = onCheckedChange
            )
        }
    }
}
