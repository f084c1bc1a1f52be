/*
 * Test helpers for reaching screen content and the shared server state. Most view helpers wait
 * with idleUntil or drain the main looper with idle after acting, so work posted by a click has
 * run before the next assertion. followed consumes the next started intent from the shadow of the
 * starting activity, so successive calls see successive launches. signUp must run before
 * makeSchool, because the school is created with stored credentials.
 */
package com.fenreno.timetable.holidays

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenreno.timetable.AppTestBase
import com.fenreno.timetable.R
import com.google.android.material.navigation.NavigationView
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.dto.user.RegistrationDto
import de.fenreno.cloudapi.helper.account.AccountServiceImpl
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.services.InstitutionService
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the holidays, school and account tests share: finding, tapping and following what the screens show. */
abstract class HolidaysTestBase : AppTestBase() {

    /** The clickable view showing [text] (a row, a tile, a button), once it is on the screen of [activity]. */
    fun target(activity: Activity, text: String): View {
        // Waits before searching, so text that is bound asynchronously can still be found.
        idleUntil(message = "\"$text\" on the screen") { findText(activity.window.decorView, text) != null }
        var view: View = findText(activity.window.decorView, text)!!
        // Climbs from the text view to its nearest clickable ancestor. If none is clickable, the
        // loop stops at the topmost View, whose parent is not a View.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view
    }

    fun tap(activity: Activity, text: String) = clickText(activity, text)

    /**
     * Returns performLongClick's Boolean, not Unit, because also passes the receiver through.
     */
    fun longTap(activity: Activity, text: String) = target(activity, text).performLongClick().also { idle() }

    /**
     * Runs every task queued on the paused main looper, including work that clicks and lifecycle
     * calls have posted.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects fields depth-first in child order, so callers that pair fields with values by
     * position rely on the layout's order.
     */
    fun editTexts(root: View): List<EditText> = when (root) {
        is EditText -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { editTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Texts of the dialog shown last. */
    fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Presses [button] (DialogInterface.BUTTON_*) of the dialog shown last, AppCompat's or the platform's. */
    fun press(button: Int) {
        // Returns whichever dialog was shown most recently, so a test must open the dialog before
        // pressing one of its buttons.
        val dialog = ShadowDialog.getLatestDialog()
        // Checks for the platform type first and otherwise casts to AppCompat's dialog, so any
        // other dialog class throws ClassCastException.
        val view = if (dialog is android.app.AlertDialog) dialog.getButton(button) else (dialog as androidx.appcompat.app.AlertDialog).getButton(button)
        view.performClick()
        idle()
    }

    fun drawer(home: Activity, id: Int) {
        // Runs the menu item's action directly through the navigation view's menu, without opening
        // the drawer.
        home.findViewById<NavigationView>(R.id.home_nav).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Returns null while the nav host fragment is absent or has no primary navigation fragment
     * yet.
     */
    fun shownFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        // Needs T to be reified for the `is T` check, and also waits for the fragment's view,
        // because callers read views right after this returns.
        idleUntil(message = "${T::class.simpleName} to show") { shownFragment(activity) is T && shownFragment(activity)!!.view != null }
        return shownFragment(activity) as T
    }

    /** The activity [activity] started last, launched. */
    fun <T : Activity> follow(activity: Activity, type: Class<T>): T = followed(activity, type).get()

    fun <T : Activity> followed(activity: Activity, type: Class<T>): ActivityController<T> {
        // Peeks first so that waiting does not consume the intent; nextStartedActivity below then
        // takes it, so the next follow sees the launch after this one.
        idleUntil(message = "${type.simpleName} to start") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        // Fails with the whole intent in the message when a different activity was started.
        check(intent.component?.className == type.name) { "started $intent" }
        return Robolectric.buildActivity(type, intent).also { launch(it) }
    }

    /** Selects the toolbar menu item titled [title] of [activity]. */
    fun menu(activity: Activity, title: String) {
        // Drains the looper first, so a menu that is inflated asynchronously is present before it
        // is searched.
        idle()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // Matches on the exact title string; `first` throws NoSuchElementException if no item has
        // that title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item)
        idle()
    }

    /**
     * These are getters, so each access resolves the service again through provided; nothing is
     * cached here.
     */
    val accounts get() = provided<AccountServiceImpl>("accountServiceImplProvider")
    val institutions get() = provided<InstitutionService>("institutionServiceImplProvider")
    val backend get() = provided<InstitutionBackend>("institutionBackendProvider")

    /** A verified account on the server; its credentials stored as logging in leaves them, if [store]. */
    fun signUp(store: Boolean = true) {
        // Registration must come first, because the server issues the verification token for this
        // address during it.
        io { BackendServiceImpl_Factory.create().get().userBackendUnauthenticated(null) { register(RegistrationDto(EMAIL, PASSWORD, "Anna")) } }
        // The GET request to the verify URL is what verifies the account; the response body is
        // ignored.
        URL(server.baseUrl + "verify?token=" + server.verificationToken(EMAIL)).readText()
        if (store) accounts.setCredentialsToPrefs(EMAIL, PASSWORD)
    }

    /**
     * Each `first` throws NoSuchElementException if the server does not list Germany or the DE-BY
     * region.
     */
    suspend fun bavaria() = backend.fetchRegions(backend.fetchCountries(0).first { it.countryCode.value == "DE" }).first { it.regionCode.value == "DE-BY" }

    /** A school in the server's directory (needs stored credentials). */
    fun makeSchool(): Institution = io {
        // Creates the city in the Bavaria region first and then the school in it, with postal code
        // 80331 and coordinates 48.1, 11.5.
        institutions.createInstitution("Gymnasium Nord", backend.createCity(bavaria(), "place-munich", "München"), PostalCode("80331"),
            emptySet(), "place-school", GeoLocation(48.1, 11.5), "Schulstraße 1", null)
    }

    /**
     * The credentials that signUp both registers and stores, also used by tests that need them
     * again.
     */
    companion object {
        const val EMAIL = "anna@example.org"
        const val PASSWORD = "secret-1"
    }
}
