/*
 * Renders the holiday list from the state flow of HolidayListViewModel, showing an empty, loading
 * or loaded layout. Loaded holidays are grouped into year sections. A tap shows a description in a
 * snackbar, and a long press opens a details dialog whose edit, share and delete actions go
 * through the NavController or the view model. The settings icon and the import button with its
 * promo card appear only when isFeatureEnabled is true; otherwise a plain add button is shown.
 */
package com.fenreno.timetable.app.ui.holidays.list

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import appbar.HolidayAppBar
import com.fenreno.database.room.RoomHoliday as Holiday
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.utils.isOnline
import com.fenreno.utils.openActivity
import components.BottomBanner
import components.EmptyState
import components.LoadingState
import holidayviews.ExtendedFab
import holidayviews.HolidayDetailsDialog
import holidayviews.HolidayRow
import holidayviews.PromoCard
import holidayviews.YearHeader
import kotlinx.coroutines.launch

@Composable
fun HolidayListScreen(
    navController: NavController = rememberNavController(),
) {
    val viewModel = viewModel<HolidayListViewModel>()
    // Reading the collected value into a local lets the when below smart-cast it to LoadedState,
    // and each new state recomposes this screen.
    val state = viewModel.state.collectAsState().value
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The holiday picked by a long press. While it is non-null the details dialog is shown, and
    // every dialog action sets it back to null.
    var dialogScreen: Holiday? by remember { mutableStateOf(null) }
    // The import action sets this flag and the promo card's action clears it. PromoCard receives
    // the MutableState object itself, not its current value.
    val promo = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The back button starts HomeActivity and then finishes this one. The cast requires
    // LocalContext to be an Activity.
    Scaffold(topBar = {
        HolidayAppBar(
            title = stringResource(id = R.string.Holidays),
            showBackButton = true,
            onBackClick = {
                context.openActivity(HomeActivity::class)
                (context as Activity).finish()
            },
        ) {
            if (viewModel.isFeatureEnabled) {
                IconButton(onClick = { navController.navigate(HolidayListArgs.InstitutionSelection) }) {
                    Icon(Icons.Default.Settings, contentDescription = null)
                }
            }
        }
    }, bottomBar = {
        if (viewModel.shouldShowHolidayPromo()) {
            BottomBanner(false)
        }
    }, snackbarHost = { SnackbarHost(snackbarHostState) }, floatingActionButton = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (promo.value) {
                // The string is resolved here because stringResource is composable and cannot be
                // called inside the click lambda below.
                val internetRequiredMessage = stringResource(R.string.internet_required)
                PromoCard(promo) {
                    promo.value = false
                    // The card is hidden before the online check, so it closes even when only the
                    // offline snackbar follows. showSnackbar suspends, so it runs in the
                    // remembered coroutine scope.
                    if (context.isOnline()) {
                        navController.navigate(HolidayListArgs.About)
                    } else {
                        scope.launch { snackbarHostState.showSnackbar(internetRequiredMessage) }
                    }
                }
            }
            if (viewModel.isFeatureEnabled) {
                // Both add paths open Overview with 0L, while editing passes the holiday's
                // localId.
                ExtendedFab(onImportClick = { promo.value = true },
                    onAddClick = { navController.navigate(HolidayListArgs.Overview(0L)) })
            } else {
                FloatingActionButton(onClick = { navController.navigate(HolidayListArgs.Overview(0L)) }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }) { innerPadding ->
        when (state) {
            HolidayListState.EmptyState -> EmptyState(
                modifier = Modifier.padding(innerPadding),
                image = painterResource(id = R.drawable.ic_placeholder_holidays),
                title = stringResource(id = R.string.empty_holidays_title),
                subtitle = stringResource(id = R.string.empty_holidays_subtitle)
            )

            HolidayListState.LoadingState -> LoadingState()
            is HolidayListState.LoadedState -> {
                // The padding from Scaffold keeps the first and last items clear of the app bar
                // and bottom banner.
                LazyColumn(contentPadding = innerPadding) {
                    // One section per year in which the holidays start
                    state.holidays.groupBy { it.startDate.year }
                        .forEach { (year, yearHolidays) ->
                            item {
                                YearHeader(year)
                            }
                            // Items are built by index so the divider check can compare against
                            // the section size. For example, with three holidays in one year,
                            // dividers follow indices 0 and 1 but not 2, so the next YearHeader
                            // comes straight after the last row.
                            items(yearHolidays.size) { index ->
                                val holiday = yearHolidays[index]
                                // The description is built each time the row composes, not when it
                                // is clicked, and the click lambda captures it.
                                val clickMessage = viewModel.buildHolidayDescription(context, holiday)
                                HolidayRow(
                                    holiday = holiday,
                                    onClick = {
                                        viewModel.viewModelScope.launch {
                                            // This is launched in the view model's scope, not the
                                            // composition scope, so the snackbar call is not
                                            // cancelled when this composition leaves.
                                            snackbarHostState.showSnackbar(clickMessage)
                                        }
                                    },
                                    onLongClick = { dialogScreen = holiday },
                                )
                                if (index < yearHolidays.size - 1) {
                                    HorizontalDivider()
                                }
                            }
                        }
                    item {
                        // This leaves 80dp of scroll room after the last section, in the area
                        // where the floating buttons sit.
                        Spacer(Modifier.height(80.dp))
                    }
                }
                // The dialog is composed only in the loaded state, so a state change away from
                // LoadedState hides it without clearing dialogScreen. The edit action's localId!!
                // throws if the holiday has no local id.
                dialogScreen?.let { screen ->
                    HolidayDetailsDialog(currentScreen = screen,
                        onDismissRequest = { dialogScreen = null },
                        onEdit = {
                            navController.navigate(HolidayListArgs.Overview(screen.localId!!))
                            dialogScreen = null
                        },
                        onShare = {
                            viewModel.shareHoliday(screen, context as Activity)
                            dialogScreen = null
                        },
                        onDelete = {
                            viewModel.deleteHoliday(screen)
                            dialogScreen = null
                        })
                }
            }
        }
    }
}
