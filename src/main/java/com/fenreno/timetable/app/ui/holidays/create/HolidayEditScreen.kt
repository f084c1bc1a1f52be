/*
 * Lets the user create or edit a holiday with a name field, two read-only date fields that open a
 * range picker, and a day count, then save it through HolidayEditViewModel. The view model holds
 * the name and date range as flows; the screen collects them as Compose state and writes edits
 * back through nameFlow and setSelectedRange. The OK action runs validateAndSave in the view
 * model's scope, and the returned status decides whether to go back, show an error dialog, or ask
 * about publishing. The publish prompt either publishes and then goes back, or just goes back.
 */
package com.fenreno.timetable.app.ui.holidays.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.fenreno.timetable.R
import appbar.HolidayAppBar
import dialogs.DateRangePickerDialog
import dialogs.ErrorDialog
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

@Composable
fun HolidayEditScreen(navController: NavController = rememberNavController()) {
    // Obtained through the Compose viewModel helper, so the same instance comes back on
    // recomposition while its owner lives, and the name and range persist.
    val vm = viewModel<HolidayEditViewModel>()
    val name by vm.nameFlow.collectAsState()
    val selectedRange by vm.dateRangeFlow.collectAsState()
    // Rebuilt on each recomposition; FULL style gives the long, locale-dependent form, including
    // the weekday name.
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
    var showDatePicker by remember { mutableStateOf(false) }
    // Holds the failing status instead of a Boolean; any non-null value shows the error dialog,
    // and only EmptyName is ever stored here.
    var showErrorDialog by remember { mutableStateOf<HolidayCreationStatus?>(null) }
    // Kept as a MutableState object rather than a delegated var because PublishHolidayDialog
    // receives the state itself and reads its value.
    val showPublishDialog = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            HolidayAppBar(
                title = stringResource(if (vm.isExisting) R.string.holiday_edit_title else R.string.holiday_add_title),
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    Button(onClick = {
                        vm.viewModelScope.launch {
                            // Launched in viewModelScope, not a composition scope, so the save
                            // keeps running if the screen leaves composition. Success goes
                            // straight back, EmptyName opens the error dialog, and ReadyToPublish
                            // opens the publish prompt without leaving.
                            when (val status = vm.validateAndSave()) {
                                HolidayCreationStatus.Success -> navController.navigateUp()
                                HolidayCreationStatus.EmptyName -> showErrorDialog = status
                                HolidayCreationStatus.ReadyToPublish -> showPublishDialog.value = true
                            }
                        }
                    }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                }
            )
        }
    ) { innerPadding ->
        if (showErrorDialog != null) {
            // The message is the same fixed validation string whatever status was stored;
            // dismissing clears the status so the dialog disappears.
            ErrorDialog(
                message = stringResource(R.string.holiday_validation_error),
                onDismiss = { showErrorDialog = null }
            )
        }

        if (showPublishDialog.value) {
            // Dismissing, whether by Cancel, back press or tapping outside, also navigates up, so
            // the user leaves the screen without publishing.
            PublishHolidayDialog(
                showDialog = showPublishDialog,
                onDismiss = {
                    showPublishDialog.value = false
                    navController.navigateUp()
                },
                onConfirm = {
                    vm.viewModelScope.launch {
                        // The dialog is hidden before the suspending publish call, so it cannot be
                        // confirmed twice while publishing runs. Navigation happens only after
                        // publish returns.
                        showPublishDialog.value = false
                        vm.publish()
                        navController.navigateUp()
                    }
                }
            )
        }

        Column {
            // Each keystroke is written straight into nameFlow, and the collected name feeds back
            // as the field value. Only this first field gets innerPadding, which pushes the column
            // below the top bar; the later fields simply follow it.
            OutlinedTextField(
                value = name,
                onValueChange = { vm.nameFlow.value = it },
                label = { Text(stringResource(R.string.global_name)) },
                leadingIcon = { Text(stringResource(R.string.global_name)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .padding(8.dp)
            )

            HorizontalDivider(Modifier.padding(vertical = 8.dp))

            // Disabled fields that only open the date picker, styled like enabled ones
            OutlinedTextField(
                value = selectedRange.start.format(dateFormatter),
                onValueChange = { },
                enabled = false,
                label = { Text(stringResource(R.string.global_start)) },
                leadingIcon = { Text(stringResource(R.string.global_start)) },
                colors = OutlinedTextFieldDefaults.colors().copy(
                    disabledTextColor = OutlinedTextFieldDefaults.colors().unfocusedTextColor,
                    disabledContainerColor = OutlinedTextFieldDefaults.colors().unfocusedContainerColor,
                    disabledLabelColor = OutlinedTextFieldDefaults.colors().unfocusedLabelColor,
                    disabledIndicatorColor = OutlinedTextFieldDefaults.colors().unfocusedIndicatorColor,
                    disabledLeadingIconColor = OutlinedTextFieldDefaults.colors().unfocusedLeadingIconColor
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable { showDatePicker = true }
            )

            // Mirrors the start field: both are disabled so typing is impossible, and a click on
            // either opens the same picker, which edits the whole range.
            OutlinedTextField(
                value = selectedRange.end.format(dateFormatter),
                onValueChange = { },
                enabled = false,
                label = { Text(stringResource(R.string.global_end)) },
                leadingIcon = { Text(stringResource(R.string.global_end)) },
                colors = OutlinedTextFieldDefaults.colors().copy(
                    disabledTextColor = OutlinedTextFieldDefaults.colors().unfocusedTextColor,
                    disabledContainerColor = OutlinedTextFieldDefaults.colors().unfocusedContainerColor,
                    disabledLabelColor = OutlinedTextFieldDefaults.colors().unfocusedLabelColor,
                    disabledIndicatorColor = OutlinedTextFieldDefaults.colors().unfocusedIndicatorColor,
                    disabledLeadingIconColor = OutlinedTextFieldDefaults.colors().unfocusedLeadingIconColor
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .clickable { showDatePicker = true }
            )

            // Passes the range's days value as the format argument of a string resource, so the
            // count updates whenever dateRangeFlow emits a new range.
            Text(
                text = stringResource(R.string.global_period_days, selectedRange.days),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // Confirming passes the picked range to setSelectedRange and closes the picker.
            // Cancelling closes it and leaves the current range as it was.
            if (showDatePicker) {
                DateRangePickerDialog(
                    initial = selectedRange,
                    onConfirm = {
                        vm.setSelectedRange(it)
                        showDatePicker = false
                    },
                    onDismiss = { showDatePicker = false }
                )
            }
        }
    }
}

/**
 * Dialog asking whether the new holiday should be published.
 */
@Composable
private fun PublishHolidayDialog(
    showDialog: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {}
) {
    // Draws nothing while the flag is false; the caller sets the flag to false before or while
    // closing, so the dialog disappears on the next recomposition.
    if (showDialog.value) {
        // onDismissRequest fires on a back press or a tap outside, and calls the same callback as
        // the Cancel button.
        Dialog(
            onDismissRequest = onDismiss
        ) {
            Card() {
                Column(
                    Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.holiday_publish_title),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = stringResource(R.string.holiday_publish_message),
                        modifier = Modifier.padding(bottom = 16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // Arrangement.End groups both buttons at the trailing edge, with Cancel placed
                    // before OK.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Cancel reuses onDismiss, so in HolidayEditScreen it also navigates up
                        // and does not publish.
                        Button(
                            onClick = onDismiss
                        ) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                        // Wrapped in a lambda so the default empty onConfirm is used when no
                        // callback is given; the button then does nothing and leaves the dialog
                        // open.
                        Button(
                            onClick = { onConfirm() }
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
}
