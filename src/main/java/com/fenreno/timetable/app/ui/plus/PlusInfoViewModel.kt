package com.fenreno.timetable.app.ui.plus

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.android.billingclient.api.ProductDetails
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.purchases.PurchaseState
import com.fenreno.timetable.app.services.purchases.PurchasesService
import com.fenreno.timetable.misc.analytics.Reporter
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the subscription screen, enabling the purchase of Plus.
 * @property purchasesServices to access the purchasing mechanism.
 */
class PlusInfoViewModel : ViewModel() {

    @Inject
    lateinit var purchasesServices: PurchasesService

    @Inject
    lateinit var reporter: Reporter

    /**
     * Holds the internal UI state for displaying the subscription info.
     */
    private val _state = MutableStateFlow<PlusInfoState>(PlusInfoState.Status.Loading)

    /**
     * Contains app's subscription info state. This can be consumed by
     * UI to show app's current subscription state.
     */
    val state get() = _state


    /**
     * Initialize ViewModel and set up purchasesService.
     */
    init {
        // Injection must come before refresh(), which reads the lateinit purchasesServices and
        // would throw if it were still unset.
        StundenplanApplication.appComponent().inject(this)
        refresh()
    }

    /**
     * Initiates the purchase flow for a Plus subscription.
     */
    fun processPurchases(activity: Activity, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        // Tracked before the purchase flow starts, so it counts every attempt, including cancelled
        // or failed ones.
        reporter.trackPurchase()
        viewModelScope.launch {
            purchasesServices.purchase(activity, productDetails, offer)
        }
    }

    private var refreshJob: Job? = null
    fun refresh() {
        // Cancel the previous collector so repeated refresh calls never leave two collections
        // writing to _state.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            purchasesServices.purchaseStates().collect { purchaseState ->
                AppLogger.log("Purchase state changed: ${purchaseState::class.java}")
                val status: PlusInfoState = when (purchaseState) {
                    is PurchaseState.Purchased -> PlusInfoState.Purchased.PurchaseDetailsList(
                            purchaseState.purchases.map {
                                PurchaseInfo(
                                        time = Instant.ofEpochMilli(it.purchaseTime),
                                        acknowledged = it.isAcknowledged
                                )
                            }
                    )

                    is PurchaseState.Owned -> {
                        PlusInfoState.Purchased.PurchaseList(purchaseState.purchases)
                    }

                    PurchaseState.Unavailable -> PlusInfoState.Status.NotPurchased
                    // Idle maps back to Loading, so the screen keeps showing progress until the
                    // service reports a concrete state.
                    PurchaseState.Idle -> PlusInfoState.Status.Loading
                }
                _state.value = status
            }
        }
    }

    override fun onCleared() {
        AppLogger.log("onCleared")
        // Releases the purchase service connection. The collecting job ends on its own because
        // viewModelScope is cancelled when the ViewModel is cleared.
        purchasesServices.disconnect()
        super.onCleared()
    }

}
