/*
 * Contract for looking up purchases and whether premium features apply.
 */
package com.fenreno.timetable.app.services.purchases

import android.os.Bundle

interface PurchasesServices {

    fun queryPurchases(): Bundle?

    fun isPremium(): Boolean

}
