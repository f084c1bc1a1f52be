/*
 * Runs the start screen: onCreate injects dependencies, may hand a widget launch to
 * WidgetIntentHelper, then wires the list to HomeAdapter and connects the drawer's item and header
 * listeners. Each onResume subscribes the adapter and a ProfileSubscriber that writes the profile
 * nickname into the drawer header, sets the action bar texts and schedules background jobs.
 * onPause releases both subscriptions, so a resumed activity holds one of each. onCreate must run
 * before onResume because the subscriber writes to headerUserName, which only onCreate assigns.
 */
package com.fenreno.timetable.app.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.BackgroundJobs
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.ui.PlusInfoActivity
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetIntentHelper
import com.fenreno.timetable.user.UserProfile
import com.fenreno.timetable.user.UserProfileService
import io.reactivex.subscribers.DisposableSubscriber
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Start screen with a navigation drawer and a list backed by [HomeAdapter].
 */
class HomeActivity : BaseActivity() {
    /**
     * Filled by StundenplanApplication.component().inject(this) at the start of onCreate; reading
     * it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var userProfileService: UserProfileService
    @Inject
    lateinit var adapter: HomeAdapter
    private lateinit var headerUserName: TextView
    private val compositeDisposable = io.reactivex.disposables.a_2()
    /**
     * The subscriber from the last onResume, kept so onPause can dispose it; null while paused.
     */
    private var profileSubscriber: ProfileSubscriber? = null

    /**
     * A nested, not inner, class, so its only link to the activity is the explicit reference,
     * which onComplete clears so later callbacks cannot reach the activity.
     */
    private class ProfileSubscriber constructor(private var reference: HomeActivity?) : DisposableSubscriber<UserProfile>() {

        override fun onNext(profile: UserProfile) {
            if (reference != null) {
                val homeActivity = reference!!
                homeActivity.headerUserName.text = profile.nickname
            }
        }

        override fun onError(e: Throwable) {
            i.a.b_2.b(e)
        }

        override fun onComplete() {
            i.a.b_2.a("Completed")
            reference = null
        }
    }

    /**
     * One instance serves both header views and tells them apart by view id.
     */
    private class HeaderClickListener constructor(private val reference: HomeActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            val supportFragmentManager = reference.supportFragmentManager
            when (view.id) {
                // Tapping the nickname shows the object from Inquiry.newQuestion() under the tag
                // "body" through showNow.
                com.fenreno.stundenplan.R.id.drawer_header_user_name ->
                    Inquiry.newQuestion().showNow(supportFragmentManager, "body")

                com.fenreno.stundenplan.R.id.drawer_header_image -> {
                }
            }
        }
    }

    /**
     * Creates a fresh subscriber on each call and stores it before subscribing, so onPause always
     * has the current one to dispose.
     */
    private fun subscribeUserProfile() {
        // profile changes
        val profileUpdates = userProfileService.getUserProfile()
        val subscriber = ProfileSubscriber(this)
        profileSubscriber = subscriber
        profileUpdates.a(io.reactivex.a.b.b_2.a())
                .a(subscriber)
    }

    override fun showPlusInfo() {
        super.showPlusInfo()
        val i = Intent(applicationContext, PlusInfoActivity::class.java)
        startActivity(i)
    }

    public override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // When f(Gravity.START) on the drawer returns true, h(Gravity.START) is called and the
        // press is consumed; otherwise the default back handling runs.
        if (drawer.f(Gravity.START))
            drawer.h(Gravity.START)
        else super.onBackPressed()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the injected fields are set before any later step
        // reads them.
        StundenplanApplication.component().inject(this)
        super.onCreate(savedInstanceState)

        setContentView(com.fenreno.stundenplan.R.layout.activity_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        // intent from a widget
        val extras = intent.extras
        // Only launches carrying "widget_key" go to WidgetIntentHelper; a missing "timetable_id"
        // reads as 0. finish() does not end this method, so the rest of the setup still runs
        // before the activity closes.
        if (extras != null && extras.containsKey("widget_key")) {
            val key = extras.getInt("widget_key")
            val timetableID = extras.getLong("timetable_id")
            val handled = WidgetIntentHelper.handleWidgetIntent(this, key, timetableID)
            if (handled) finish()
        }

        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(applicationContext)

        // NavigationDrawer list
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(NavigationItemListener(this, findViewById<Toolbar>(R.id.toolbar), findViewById(R.id.drawer_layout)))

        // Header
        val headerLayout = findViewById<NavigationView>(R.id.nav_view).a(0)
        headerUserName = headerLayout.findViewById<View>(com.fenreno.stundenplan.R.id.drawer_header_user_name) as TextView
        val headerImage = headerLayout.findViewById<View>(com.fenreno.stundenplan.R.id.drawer_header_image) as ImageView

        val clickListener = HeaderClickListener(this)
        headerUserName.setOnClickListener(clickListener)
        headerImage.setOnClickListener(clickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item appears only for users without Plus while Plus is promoted; icon!! throws if
        // the drawable cannot be loaded.
        if (!purchases().hasPlus() && purchases().isPlusPromoted()) {
            val icon = ContextCompat.getDrawable(this, com.fenreno.stundenplan.R.drawable.ic_favorite_border_black_24dp)
            icon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            menu.add(0, 4213, 0, com.fenreno.stundenplan.R.string.timetable_deluxe_plus).setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 4213 must match the id added in onCreateOptionsMenu; returning true keeps the base class
        // from handling the click.
        return if (item.itemId == 4213) {
            analytics().plusMenuClicked()
            openPlusOffer()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Releases what onResume acquired, before super.onPause, and clears profileSubscriber so
        // the next onResume starts fresh.
        compositeDisposable.a()
        profileSubscriber?.dispose()
        profileSubscriber = null
        adapter.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        // Runs on every return to the foreground; the subscriptions are new each time because
        // onPause disposed the old ones, and the date text follows the default locale's FULL
        // style.
        super.onResume()
        adapter.subscribe(this)
        subscribeUserProfile()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(com.fenreno.stundenplan.R.string.app_name)
            val currentDate = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
            actionBar.a(currentDate)
        }

        // background jobs
        BackgroundJobs.schedule()
    }

    companion object
}
