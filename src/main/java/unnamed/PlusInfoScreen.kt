/*
 * Collects the view model's state flow into Compose state and shows one branch of a when. A
 * spinner shows while loading, a message if nothing is purchased, and one text line per purchase
 * for either purchased form. A Close button that calls onClose is always at the bottom.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.plus.PlusInfoState
import com.fenreno.timetable.app.ui.plus.PlusInfoViewModel

/** Shows whether Plus is bought (and when), with a button that closes the screen. */
@Composable
fun PlusInfoScreen(onClose: () -> Unit, viewModel: PlusInfoViewModel = viewModel()) {
    // Each new emission of the flow recomposes the screen. The default view model comes from
    // viewModel(), scoped to the current owner.
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp)) {
        // Binding the state to current lets the is-branches smart-cast to reach purchases. Detail
        // rows show the time plus a check mark when acknowledged. List rows show the products
        // joined with commas.
        when (val current = state) {
            // Loading and NotPurchased are matched by equality, the purchased forms by type.
            PlusInfoState.Status.Loading -> CircularProgressIndicator()
            PlusInfoState.Status.NotPurchased -> Text(stringResource(R.string.plus_info_message))
            is PlusInfoState.Purchased.PurchaseDetailsList ->
                current.purchases.forEach { Text("${it.time} ${if (it.acknowledged) "✓" else ""}") }
            is PlusInfoState.Purchased.PurchaseList ->
                current.purchases.forEach { Text(it.products.joinToString()) }
        }
        // This sits outside the when, so Close is offered in every state, loading included.
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
