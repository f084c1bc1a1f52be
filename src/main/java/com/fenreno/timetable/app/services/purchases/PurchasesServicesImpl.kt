/*
 * Answers purchase queries with no purchases at all: queryPurchases logs a debug line and returns
 * null, and isPremium always returns false.
 */
package com.fenreno.timetable.app.services.purchases

import android.content.Context
import android.os.Bundle

import javax.inject.Inject

import timber.log.Timber

class PurchasesServicesImpl @Inject constructor(val context: Context) : PurchasesServices {

    override fun queryPurchases(): Bundle? {
        Timber.d("Querying purchases")

        return null
    }

    override fun isPremium(): Boolean {
        return false
    }

}
