package com.fenreno.timetable.app.ui.home.cards

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.timetable.app.ui.home.DismissListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Decides which cards are shown and which not depending on the current situation
 */
interface HomeCardCreator {

    /**
     * @return flow of card models for the upper feed
     */
    fun upperCardsFeed(coroutineScope: CoroutineScope, fragment: Fragment): Flow<List<EpoxyModel<*>>>

    /**
     * @return flow of card models for the lower feed
     */
    suspend fun lowerCardsFeed(activity: Activity): Flow<List<EpoxyModel<*>>>

    /**
     * @return card model for the main menu.
     */
    fun menuCard(nav: NavController) : EpoxyModel<*>

    /**
     * Initial set up.
     * @param activity activity reference that might be required when creating cards
     * @param dismissListener listener to notify when a card gets dismissed
     */
    fun initialize(activity: Activity, dismissListener: DismissListener)

}
