/*
 * Builds the home screen list by combining two card feeds from HomeCardCreator, with a menu card
 * between them. update first initializes the creator with the activity and a listener that removes
 * dismissed models. It then collects both feeds, and each combined emission replaces every model
 * in the adapter.
 */
package com.fenreno.timetable.app.ui.home

import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class HomeEpoxyAdapter(
    private val homeFragment: HomeFragment,
    private val cardCreator: HomeCardCreator
) : EpoxyAdapter() {

    /**
     * Suspends while collecting, so it returns only when the combined flow completes or the
     * calling coroutine is cancelled.
     */
    suspend fun update() {
        cardCreator.initialize(
            activity = homeFragment.requireActivity(),
            dismissListener = object : DismissListener {
                override fun dismiss(model: EpoxyModel<*>) {
                    removeModel(model)
                }
            }
        )

        val upperCards = cardCreator.upperCardsFeed(homeFragment, homeFragment)
            .onEach { Timber.d(it.size.toString() + " upper cards") }
        val lowerCards = cardCreator.lowerCardsFeed(homeFragment.requireActivity())
            .onEach { Timber.d(it.size.toString() + " lower cards") }

        // combine waits until each feed has emitted once, then re-emits with the other feed's
        // latest list, e.g. 2 upper and 3 lower cards give 6 models with the menu card at index 2.
        upperCards.combine(lowerCards, { top, bottom ->
            Timber.d("Combining home card feeds ...")
            top + cardCreator.menuCard(homeFragment.findNavController()) + bottom
        })
            // Show the menu card until both feeds have delivered their cards.
            .onStart { emit(listOf(cardCreator.menuCard(homeFragment.findNavController()))) }
            .collect { homeCards ->
                Timber.d("Home has ${homeCards.size} cards")
                // Every emission clears the list before adding, so the models always match the
                // latest combined list.
                removeAllModels()
                addModels(homeCards)
            }

    }

}
