/*
 * Renders a generic list screen of timetable entities with a top bar, a floating add button, a
 * snackbar host and a shared name dialog. A tap on a row is handled by the first option that
 * applies: return the entity's id to the previous back stack entry under resultKey, pass the
 * entity to onEntityClick, or show a snackbar. A long press and the add button both open
 * EditNameDialog. The remembered selected state decides whether confirming calls onRename (an
 * entity was chosen) or onCreate (null). Rows fall back to DefaultItem when no itemContent is
 * given.
 */
package com.fenreno.timetable.app.ui.selection

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.fenreno.database.entity.TimeTableEntity as Entity

/**
 * The opt-ins are needed for TopAppBar and combinedClickable, which are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun <T : Entity> SelectionScaffold(
    title: String,
    entities: List<T>,
    navController: NavController,
    resultKey: String? = null,
    finishOnBack: Boolean,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onAddClick: (() -> Unit)? = null,
    onEntityClick: ((T) -> Unit)? = null,
    onCreate: (String) -> Unit = {},
    onRename: (T, String) -> Unit = { _, _ -> },
    onDelete: (T) -> Unit = {},
    itemContent: (@Composable (T, Modifier) -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // The back button can finish this activity, so the composable must be hosted where
    // LocalContext is an Activity, or the cast throws a ClassCastException.
    val activity = LocalContext.current as Activity
    // dialogVisible and selected work as a pair: every path that opens the dialog sets selected
    // first, so the confirm and delete callbacks act on the intended target.
    var dialogVisible by remember { mutableStateOf(false) }
    // null while the dialog is used to create a new entity
    var selected by remember { mutableStateOf<T?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                modifier = Modifier.shadow(4.dp),
                navigationIcon = {
                    IconButton(onClick = {
                        if (finishOnBack) {
                            activity.finish()
                        } else {
                            navController.popBackStack()
                        }
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackBarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                if (onAddClick != null) {
                    // A caller-supplied onAddClick replaces the built-in create dialog entirely.
                    onAddClick()
                } else {
                    // Clearing selected before showing the dialog puts it in create mode, so
                    // confirming calls onCreate instead of renaming an entity that was
                    // long-pressed earlier.
                    selected = null
                    dialogVisible = true
                }
            }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        },
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
            // Items are indexed rather than keyed, so the divider check below can compare each
            // position with the last index.
            items(entities.size) { index ->
                val message = stringResource(2131951873)
                val entity = entities[index]
                // The same modifier is passed to a custom itemContent, so custom rows keep the
                // full width and the click and long-press handling.
                val modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(
                        onLongClick = {
                            selected = entity
                            dialogVisible = true
                        },
                        onClick = {
                            if (resultKey != null) {
                                // hand the selection back to the previous screen
                                navController.previousBackStackEntry?.savedStateHandle?.set(resultKey, entity.id)
                                // The id is written before popping, so the previous entry's
                                // savedStateHandle already holds it when that screen returns to
                                // the foreground.
                                navController.popBackStack()
                            } else if (onEntityClick != null) {
                                onEntityClick(entity)
                            } else {
                                // showSnackbar suspends until the snackbar is dismissed, so it
                                // runs in a coroutine launched from the remembered scope.
                                scope.launch(Dispatchers.Main) { snackBarHostState.showSnackbar(message) }
                            }
                        },
                    )
                if (itemContent != null) {
                    itemContent(entity, modifier)
                } else {
                    DefaultItem(entity, modifier)
                }
                // Dividers go only between rows. With 3 entities, indices 0 and 1 get one and
                // index 2 does not.
                if (index < entities.size - 1) {
                    HorizontalDivider()
                }
            }
        }

        // The dialog is passed its visibility, target, dismiss, confirm and delete callbacks by
        // position. In create mode selected is null, so the delete callback does nothing.
        EditNameDialog(
            dialogVisible,
            selected,
            { dialogVisible = false },
            { newName ->
                if (selected == null) {
                    onCreate(newName)
                } else {
                    onRename(selected!!, newName)
                }
            },
            { selected?.let { onDelete(it) } },
        )
    }
}

@Composable
private fun DefaultItem(entity: Entity, modifier: Modifier) {
    // The default row shows the entity name with 16dp padding, added on top of the shared click
    // modifier.
    Text(entity.name!!, modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
}
