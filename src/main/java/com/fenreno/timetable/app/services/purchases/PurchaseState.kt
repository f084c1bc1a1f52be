package com.fenreno.timetable.app.services.purchases

import com.android.billingclient.api.Purchase

/** What billing reports about Plus. */
sealed interface PurchaseState {
    /** Bought in this session. */
    data class Purchased(val purchases: List<Purchase>) : PurchaseState

    /** Bought earlier, as the store's purchase list says. */
    data class Owned(val purchases: List<Purchase>) : PurchaseState

    /** Billing can't be reached (no store): nothing is bought. */
    data object Unavailable : PurchaseState

    /** No answer yet. */
    data object Idle : PurchaseState
}
