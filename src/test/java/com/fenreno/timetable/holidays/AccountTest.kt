/*
 * Exercises the account screens against the test server: login, sign-up, password recovery, the
 * login status with log out, and the profile editor. Each test opens the status screen from the
 * drawer, taps through to a form and fills its inputs. It then checks the screen through toasts,
 * dialogs and view texts, and the state behind it: stored credentials, the local profile feed,
 * Room tables, queued WorkManager work and what the server holds.
 */
package com.fenreno.timetable.holidays

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.work.WorkManager
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.auth.LoginFragment
import com.fenreno.timetable.app.auth.SignupFragment
import com.fenreno.timetable.app.auth.recover.RecoverFragment
import com.fenreno.timetable.app.auth.status.LoginStatusFragment
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker
import com.fenreno.timetable.app.profile.UserProfileFragment
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.user.StatusEnum
import com.fenreno.timetable.user.UserProfileService
import de.fenreno.cloudapi.core.services.user.WrappedUserApi
import de.fenreno.cloudapi.data.Email
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 33-37: logging in, signing up, recovering the password, the login status with log out, the profile. */
class AccountTest : HolidaysTestBase() {

    private val profiles get() = provided<UserProfileService>("userProfileServiceImplProvider")

    /** The drawer's profile entry: the login status screen, once it has read the account. */
    private fun openStatus(): Pair<HomeActivity, LoginStatusFragment> {
        // The status shows a busy view while it reads the account. Waiting until that view is
        // hidden means the screen's texts are settled before a test taps.
        val home = startApp()
        drawer(home, R.id.nav_setting_user_profile)
        val status = shown<LoginStatusFragment>(home)
        idleUntil(message = "the status") { !status.requireView().findViewById<View>(R.id.status_busy).isShown }
        return home to status
    }

    /**
     * Types into the EditText with the given id inside this view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun statusTexts(home: HomeActivity) = texts(shown<LoginStatusFragment>(home).requireView())

    /** Job 33: e-mail and password are checked on the server, stored, a sync starts, the status shows the account; a wrong password is refused and can be corrected. */
    @Test
    fun logIn() {
        // The account exists, but no credentials are held before login, as the check after the
        // refusal expects.
        signUp(store = false)
        val (home, _) = openStatus()
        tap(home, app.getString(R.string.auth_log_in))
        shown<LoginFragment>(home).requireView().apply { type(R.id.input_email, EMAIL); type(R.id.input_password, "wrong-password") }
        tap(home, app.getString(R.string.auth_log_in))
        // A wrong password ends in the failure toast and stores no credentials.
        idleUntil(message = "the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_auth_failed) }
        assertFalse(accounts.hasCredentials())

        shown<LoginFragment>(home).requireView().apply {
            // After the refusal both inputs are enabled again, so the password can be corrected in
            // place.
            assertTrue(findViewById<View>(R.id.input_email).isEnabled && findViewById<View>(R.id.input_password).isEnabled)
            type(R.id.input_password, PASSWORD)
        }
        tap(home, app.getString(R.string.auth_log_in))
        val signedIn = app.getString(R.string.login_status_signed_in_message, "Anna")
        // Success replaces the form with the status screen, which greets the account's name.
        idleUntil(message = "the signed-in status") { shownFragment(home) is LoginStatusFragment && statusTexts(home).contains(signedIn) }
        assertEquals(Email(EMAIL), accounts.email())
        // A profile sync job is queued, tagged with the worker's class name.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(SyncProfileWorker::class.java.name).get().isNotEmpty())
    }

    /** Job 34: a new account on the server; "check your mail"; the status then tells it is not verified yet. A short name is refused. */
    @Test
    fun signingUp() {
        val (home, _) = openStatus()
        tap(home, app.getString(R.string.auth_sign_up))
        val form = shown<SignupFragment>(home).requireView()
        // Three letters are refused at once with an error on the name field. No account reaches
        // the server, so no verification token exists.
        form.type(R.id.input_name, "Ann")
        form.type(R.id.input_email, EMAIL)
        form.type(R.id.input_password, PASSWORD)
        form.findViewById<View>(R.id.button_sign_up).performClick()
        assertEquals(app.getString(R.string.sign_up_message_username_too_short), form.findViewById<EditText>(R.id.input_name).error)
        assertNull(server.verificationToken(EMAIL))

        form.type(R.id.input_name, "Annika")
        form.findViewById<View>(R.id.button_sign_up).performClick()
        val checkMail = app.getString(R.string.message_u_check_email, "Annika", EMAIL)
        // Waits for the shown dialog asking to check the mail, which names Annika and the address.
        idleUntil(message = "the check-mail answer") { ShadowDialog.getLatestDialog()?.let { it.isShowing && dialogTexts().contains(checkMail) } == true }
        assertTrue(server.verificationToken(EMAIL) != null)
        // The first name is stored in the local profile as well.
        assertEquals("Annika", io { profiles.getProfileFeed(false).first() }.firstName)
        press(DialogInterface.BUTTON_POSITIVE)
        // After confirming, the status says the address is not verified, and opening the profile
        // stays disabled.
        idleUntil(message = "the unverified status") { shownFragment(home) is LoginStatusFragment && statusTexts(home).contains(app.getString(R.string.auth_not_verified_message)) }
        assertFalse(shown<LoginStatusFragment>(home).requireView().findViewById<View>(R.id.btn_open_profile).isEnabled)
    }

    /** Job 35: the login's "forgot your password" sends a reset request for the address (not for an incomplete one); the code's success message. */
    @Test
    fun recoverThePassword() {
        signUp(store = false)
        val (home, _) = openStatus()
        tap(home, app.getString(R.string.auth_log_in))
        tap(home, app.getString(R.string.auth_link_recover))
        val form = shown<RecoverFragment>(home).requireView()
        // An incomplete address keeps the submit button disabled; idle lets the check triggered by
        // the text change run first.
        form.type(R.id.recover_email, "anna@")
        idle()
        assertFalse(form.findViewById<View>(R.id.recover_submit).isEnabled)
        form.type(R.id.recover_email, EMAIL)
        idle()
        form.findViewById<View>(R.id.recover_submit).performClick()
        // The answer appears inside the form itself.
        idleUntil(message = "the answer") { texts(form).contains(app.getString(R.string.recovery_please_check_mails)) }
    }

    /** Job 36: the status reads the account from the server (GET me); log out clears credentials, profile and tables. */
    @Test
    fun statusAndLogOut() {
        signUp()
        // A subject in the tables, so log out can be seen emptying them.
        io { provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Mathe", "Ma", HEXColor("#FF0000")) }
        val (home, _) = openStatus()
        idleUntil(message = "the signed-in status") { statusTexts(home).contains(app.getString(R.string.login_status_signed_in_message, "Anna")) }
        // Reading the status also fills the local profile with the account's address.
        idleUntil(message = "the profile") { io { profiles.getProfileFeed(false).first() }.email == EMAIL }

        tap(home, app.getString(R.string.log_out))
        // Log out asks for confirmation first.
        press(DialogInterface.BUTTON_POSITIVE)
        idleUntil(message = "the signed-out status") { statusTexts(home).contains(app.getString(R.string.auth_signed_out_message)) }
        assertFalse(accounts.hasCredentials())
        assertNull(io { profiles.getProfileFeed(false).first() }.email)
        assertTrue(io { provided<RoomSubjectManager>("roomSubjectManagerProvider").fetchAll().first() }.isEmpty())
    }

    /** Job 37: first name, status and school start year (a number only) are stored and go to the server with the next profile sync (PUT me). */
    @Test
    fun profileChangesReachTheServer() {
        signUp()
        val (home, _) = openStatus()
        tap(home, app.getString(R.string.auth_open_profile))
        val profile = shown<UserProfileFragment>(home).requireView()

        // Opens a profile row's prompt, types into its only EditText and confirms. single fails if
        // the dialog holds no EditText or several.
        fun prompt(row: Int, text: String) {
            profile.findViewById<View>(row).performClick()
            val input = editTexts(ShadowDialog.getLatestDialog().window!!.decorView).single()
            input.setText(text)
            press(DialogInterface.BUTTON_POSITIVE)
        }
        // The surrounding spaces are trimmed, so the stored name is Anne.
        prompt(R.id.profile_name_layout, " Anne ")
        val ageGroup = io { profiles.getProfileFeed(false).first() }.ageGroup
        // A value that is not a number leaves the stored year as it was.
        prompt(R.id.profile_age_group_layout, "twenty")
        assertEquals(ageGroup, io { profiles.getProfileFeed(false).first() }.ageGroup)
        prompt(R.id.profile_age_group_layout, "2031")
        profile.findViewById<View>(R.id.profile_status_layout).performClick()
        // Item 1 of the status list is PUPIL, as the stored profile shows.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        idle()
        val stored = io { profiles.getProfileFeed(false).first() }
        assertEquals(listOf("Anne", StatusEnum.PUPIL, 2031), listOf(stored.firstName, stored.status, stored.ageGroup))

        // the next start syncs the profile
        startApp()
        // Reads the profile back from the server with the stored credentials. It is a lambda so
        // that each poll fetches anew.
        val onServer = { io { WrappedUserApi(accounts.requireBasicAuth()).getProfile() } }
        idleUntil(message = "the profile on the server") { onServer().firstName == "Anne" }
        // The server keeps the status as its enum name and the school start year as classYear.
        assertEquals(listOf("PUPIL", 2031), onServer().let { listOf(it.status, it.classYear) })
    }
}
