package com.fenreno.timetable.app.services.purchases

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

/** The Compose Plus screen's access to Play Billing. */
interface PurchasesService {
    /** Starts the billing flow for one offer of a subscription. */
    suspend fun purchase(activity: Activity, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails)

    /** Follows what billing reports about Plus. */
    fun purchaseStates(): Flow<PurchaseState>

    /** Ends the billing connection. */
    fun disconnect()
}
