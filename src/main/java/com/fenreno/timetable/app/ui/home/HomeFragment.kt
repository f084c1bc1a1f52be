/*
 * Hosts the home screen, a vertical RecyclerView filled by HomeEpoxyAdapter, and adds an options
 * entry leading to the plus-info screen. onCreate injects the dependencies before any later
 * callback reads them. The adapter is created lazily from the injected card creator. Each onResume
 * launches adapter.update on the main dispatcher to refill the list.
 */
package com.fenreno.timetable.app.ui.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreator
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment :
    BaseFragment("Home") {

    companion object {
        /**
         * The same id links the entry added in onCreateOptionsMenu to its branch in
         * onOptionsItemSelected.
         */
        private const val MENU_OPEN_PLUS = 4213
    }

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var homeCardCreator: HomeCardCreator

    private lateinit var binding: FragmentEntityRecyclerviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView and later callbacks, because reading a lateinit field
        // before injection throws UninitializedPropertyAccessException.
        StundenplanApplication.component.inject(this)
        // Without this call, onCreateOptionsMenu is not invoked and the plus entry can never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEntityRecyclerviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * The lazy delegate builds the adapter on first access in onViewCreated, after injection has
     * set homeCardCreator, and then keeps that single instance for this fragment.
     */
    private val adapter by lazy {
        HomeEpoxyAdapter(this, homeCardCreator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main dispatcher because update changes adapter models; it starts a new
        // update on every resume.
        launch(Dispatchers.Main) {
            adapter.update()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The entry appears only for users without the plus version whose trial has ended.
        if (!appService.isPlusVersion() && appService.isPastTrial()) {
            // The icon is tinted white so it shows against the toolbar.
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_border_black_24dp)!!
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            menu.add(0, MENU_OPEN_PLUS, 0, R.string.timetable_deluxe_plus)
                .setIcon(icon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_OPEN_PLUS -> {
                // The click is reported before navigating, and returning true marks the item as
                // handled.
                reporter.reportHeartClicked()
                findNavController().navigate(R.id.action_homeFragment_to_plusInfoFragment)
                true
            }
            else -> {
                // Any other item falls back to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

}
