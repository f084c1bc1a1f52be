/*
 * Builds the Compose screen for editing a subject's name, abbreviation and color, backed by a
 * SubjectEditViewModel. SubjectEditScreen owns the view model, wires the app bar's back and save
 * actions, and hands the view model to SubjectEditContent as its SubjectEditInput listener.
 * SubjectEditContent holds no copy of the subject: it reads the name, abbreviation and color flows
 * from the listener and sends every edit back through the listener's setters, so the fields always
 * show what the view model holds. Only the suggested-color list and the picker dialog's visibility
 * are kept as local UI state.
 */
package com.fenreno.timetable.app.ui.subject.edit

import appbar.HolidayAppBar
import colors.ColorValue as AppColor
import colors.contentColor
import hsl.adjust
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.ui.components.dialogs.colorpicker.ColorPickerDialog
import kotlinx.coroutines.launch
import theme.AppTheme

@Composable
fun SubjectEditScreen(navController: NavController) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // reuse the same view model and its state.
    val viewModel: SubjectEditViewModel = viewModel()

    AppTheme {
        Scaffold(
            topBar = {
                val activity = LocalContext.current as Activity
                HolidayAppBar(
                    title = stringResource(R.string.title_subject_edit),
                    showBackButton = true,
                    onBackClick = {
                        if (viewModel.isEditMode) {
                            // In edit mode the screen leaves by finishing its host Activity;
                            // otherwise it only pops this destination off the navigation back
                            // stack.
                            activity.finish()
                        } else {
                            navController.popBackStack()
                        }
                    },
                    actions = {
                        Button(onClick = {
                            viewModel.viewModelScope.launch {
                                // Navigation is placed after saveSubject inside the same
                                // coroutine, so the screen closes only once the save call has
                                // returned. The coroutine runs in viewModelScope rather than a
                                // composition scope, so leaving the composition does not cancel
                                // it.
                                viewModel.saveSubject()
                                if (viewModel.isEditMode) {
                                    activity.finish()
                                } else {
                                    navController.popBackStack()
                                }
                            }
                        }) {
                            Text("Save")
                        }
                    }
                )
            },
            content = { innerPadding ->
                SubjectEditContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    listener = viewModel
                )
            }
        )
    }
}


/**
 * Reads all displayed values from the listener and reports edits back to it, so it can be driven
 * by any SubjectEditInput and not just the view model.
 */
@Composable
private fun SubjectEditContent(
    modifier: Modifier = Modifier,
    listener: SubjectEditInput) {
    val name by listener.nameState.collectAsState()
    // Only the first component of abbreviationState is read below, and it is used as the
    // abbreviation text.
    val nameWithLimit by listener.abbreviationState.collectAsState()
    val selectedColor by listener.colorState.collectAsState()

    // remember keeps the list across recompositions, and because it is a snapshot state list,
    // filling it later redraws the LazyRow.
    val suggestedColors = remember { mutableStateListOf<AppColor>() }
    var isColorPickerShown by remember { mutableStateOf(false) }
    // Keyed on Unit, this effect runs once each time the content enters composition, and the
    // suggestions are fetched inside its coroutine.
    LaunchedEffect(Unit) {
        suggestedColors.addAll(listener.getSuggestedColors())
    }

    Column(
        modifier = modifier.padding(bottom = 16.dp)
    ) {
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = name,
                onValueChange = { listener.setFullName(it) },
                label = { Text("Name") }
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Edits that would push the text past this length are dropped rather than
                // truncated. For example, typing S after MATH gives MATHS with length 5, which is
                // greater than 4, so setAbbreviation is not called and the field keeps MATH.
                val abbreviationMaxLength = 4
                val abbreviation = nameWithLimit.first
                OutlinedTextField(
                    modifier = Modifier.weight(1f),
                    value = abbreviation,
                    onValueChange = {
                        if (it.length <= abbreviationMaxLength) {
                            listener.setAbbreviation(it)
                        }
                    },
                    label = { Text("Abbreviation") },
                    supportingText = { Text("${abbreviation.length} / $abbreviationMaxLength") },
                    maxLines = 1
                )

                // Disabled field that only opens the color picker when clicked
                OutlinedTextField(
                    value = "",
                    onValueChange = {},
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // With the field disabled it takes no focus and opens no keyboard, so
                            // this clickable modifier is the only thing that reacts to a tap on
                            // it.
                            isColorPickerShown = true
                        },
                    enabled = false,
                    label = { Text("Color") },
                    leadingIcon = {
                        Image(
                            painter = painterResource(R.drawable.ic_refresh_black_24dp),
                            contentDescription = "Random Color",
                            colorFilter = ColorFilter.tint(Color(selectedColor.contentColor()))
                        )
                    },
                    colors = OutlinedTextFieldDefaults.colors().copy(
                        disabledTextColor = OutlinedTextFieldDefaults.colors().unfocusedTextColor,
                        disabledContainerColor = Color(selectedColor.rgb.argb),
                        disabledIndicatorColor = OutlinedTextFieldDefaults.colors().unfocusedIndicatorColor,
                        disabledLeadingIconColor = OutlinedTextFieldDefaults.colors().unfocusedLeadingIconColor,
                        disabledLabelColor = Color(selectedColor.contentColor())
                    )
                )
            }
        }

        // Separates the text fields from the suggested-color row below.
        Divider(modifier = Modifier.padding(top = 16.dp))

        Text(
            "Suggested Colors",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        // The first item is the reset box, and the suggested colors follow in the order the
        // listener returned them.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Reset option
            item {
                // Tapping this box hands the choice of color back to the listener through
                // resetColor instead of setting a specific color.
                Box(
                    Modifier
                        .size(48.dp)
                        .border(2.dp, Color.Black, MaterialTheme.shapes.medium)
                        .clickable { listener.resetColor() }
                ) {
                    // Draws a fixed drawable inside the bordered box, with no tint applied.
                    Image(
                        painter = painterResource(2131231016),
                        contentDescription = "Random Color"
                    )
                }
            }

            // Suggested colors
            items(suggestedColors) { color ->
                Box(
                    Modifier
                        .size(48.dp)
                        .background(Color(color.rgb.argb), MaterialTheme.shapes.medium)
                        .clickable {
                            // Sends the tapped swatch's HSV value to the listener, which updates
                            // colorState and so recolors the Color field above.
                            listener.setColor(color.hsv)
                        }
                )
            }
        }

        // The dialog is composed only while the flag set by the Color field's click is true.
        if (isColorPickerShown) {
            // The dialog gets the current color's hue as its starting value and 0.9f as its second
            // argument.
            ColorPickerDialog(
                selectedColor.hsv.hue,
                0.9f,
                {
                    // Each hue the picker reports is merged into the current selection's HSV
                    // through adjust, so this callback changes only the hue parameter it passes.
                    listener.setColor(selectedColor.hsv.adjust(hue = it))
                },
                {
                    // Clearing the flag on dismissal removes the dialog from composition at the
                    // next recomposition.
                    isColorPickerShown = false
                }
            )
        }
    }
}
