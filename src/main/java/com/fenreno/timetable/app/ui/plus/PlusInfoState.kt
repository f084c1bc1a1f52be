package com.fenreno.timetable.app.ui.plus

import com.android.billingclient.api.Purchase
import java.time.Instant

/** What the Plus screen shows. */
sealed interface PlusInfoState {
    sealed interface Status : PlusInfoState {
        data object Loading : Status
        data object NotPurchased : Status
    }

    sealed interface Purchased : PlusInfoState {
        data class PurchaseDetailsList(val purchases: List<PurchaseInfo>) : Purchased
        data class PurchaseList(val purchases: List<Purchase>) : Purchased
    }
}

/** When a purchase was made and whether the store has acknowledged it. */
data class PurchaseInfo(val time: Instant, val acknowledged: Boolean)
