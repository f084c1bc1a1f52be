/*
 * Hosts the timetable's main screen. It combines a toolbar, a drawer whose header and items lead
 * to navigation destinations, and a navigation host whose destination changes set the toolbar
 * subtitle. onCreate must run first, because it sets binding, navController and headerUserName,
 * which the later callbacks and flow collectors use. A colour flow from HomeViewModel themes the
 * status bar and toolbar, falling back to the app's primary colour resource, and a login-name flow
 * fills the drawer header on each resume. Settings screens are routed through the navigation
 * graph, and background workers are started after every resume.
 */
package com.fenreno.timetable.app.ui.home.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.fenreno.color.material.MaterialColor
import com.fenreno.color.models.HEXColor
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.ui.home.HomeNavigationBarDrawer
import com.fenreno.timetable.databinding.ActivityTimetableBinding
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class HomeActivity : BaseActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    private val viewModel by viewModels<HomeViewModel>()
    private lateinit var binding: ActivityTimetableBinding
    override val tag: String
        get() = "HomeActivity"

    private lateinit var headerUserName: TextView
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimetableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        /**
         * Show the current date as toolbar subtitle on the home screen
         */
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.homeFragment) {
                // The date is read only when the destination changes, so the subtitle keeps that
                // date until the home destination is entered again; FULL gives the locale's
                // longest date form.
                val currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
                supportActionBar?.subtitle = currentDate
            } else {
                supportActionBar?.subtitle = null
            }
        }

        // lock drawer closed
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)


        // Built from the graph, the start destination is the only top-level destination, and
        // passing the drawer makes it show the drawer icon instead of an up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        val navView: NavigationView = findViewById(R.id.home_nav)
        // A NavigationView keeps a single item listener, so the HomeNavigationBarDrawer listener
        // set below replaces the one installed here and handles item clicks.
        navView.setupWithNavController(navController)

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Here we set up navigation
        binding.homeNav.setNavigationItemSelectedListener(
            HomeNavigationBarDrawer(this, binding.drawerLayout, navController)
        )

        // Index 0 is the first header view; tapping either the name or the image closes the drawer
        // and opens the registration graph.
        val headerView = binding.homeNav.getHeaderView(0)
        headerUserName = headerView.findViewById(R.id.drawer_header_user_name)
        val headerImage = headerView.findViewById<ImageView>(R.id.drawer_header_image)

        fun navigateToRegistration(v: View) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            navController.navigate(R.id.action_homeFragment_to_nav_graph_registration)
        }

        headerUserName.setOnClickListener { navigateToRegistration(it) }
        headerImage.setOnClickListener { navigateToRegistration(it) }
        // A null colour is mapped to a MaterialColor built from the primary colour resource, so
        // the bars are always themed; collectLatest restarts styling for each newer colour.
        launch(Dispatchers.Main) {
            viewModel.colorFlow.map {
                it ?: MaterialColor(
                    HEXColor(
                        resources.getColor(R.color.primaryColor)
                    )
                )
            }.collectLatest { color ->
                setStatusBarColor(
                    color.get700().toColor()
                )
                // The toolbar takes the 500 shade and the status bar the 700 shade; title,
                // subtitle, navigation icon and overflow all share the getTextBlackWhite colour so
                // they match.
                binding.toolbar.setBackgroundColor(color.get500().toColor())
                val primaryTextBlackWhite = color.getTextBlackWhite()
                binding.toolbar.setTitleTextColor(primaryTextBlackWhite)
                binding.toolbar.setSubtitleTextColor(primaryTextBlackWhite)
                setNavIconColor(primaryTextBlackWhite, binding.toolbar)
                setOverflowColor(primaryTextBlackWhite, binding.toolbar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new collection starts on every resume, so the header shows each login name the view
        // model's flow emits.
        launch(Dispatchers.Main) {
            updateLoginStatus()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Called after each resume with the application context rather than the activity.
        WorkerHelper.startAllWorker(this.applicationContext)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns whether up navigation was handled; with the drawer given, a top-level
        // destination opens the drawer instead.
        return NavigationUI.navigateUp(navController, binding.drawerLayout)
    }

    /**
     * The settings overview names its screens by fragment class: each one is opened through its destination in the
     * navigation graph, as the navigation host takes no fragment it did not navigate to.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Only the graph's direct children are searched, by fragment class name; with no match,
        // false reports the preference as unhandled.
        val destination = navController.graph.firstOrNull { (it as? FragmentNavigator.Destination)?.className == pref.fragment }
            ?: return false
        navController.navigate(destination.id)
        return true
    }

    private suspend fun updateLoginStatus() {
        // collect suspends until the flow completes, so this coroutine keeps updating the header
        // until then.
        viewModel.loginNameFlow(applicationContext).collect {
            headerUserName.text = it
        }
    }

    private fun setStatusBarColor(@ColorInt color: Int) {
        // Status bar colour exists from API 21; the flag lets the window draw the bar background
        // so the colour shows, while older versions keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = color
            }
        }
    }

    /**
     * No members are injected here, so the component goes unused.
     */
    override fun inject(component: ApplicationComponent) {}
}
