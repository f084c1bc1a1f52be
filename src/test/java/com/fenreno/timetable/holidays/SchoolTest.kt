package com.fenreno.timetable.holidays

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.auth.LoginFragment
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationActivity
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionActivity
import com.google.android.gms.location.places.ui.PlaceEntryActivity
import de.fenreno.cloudapi.data.City
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Jobs 26 and 31: my school's screen, reached from the holidays list's menu; jobs 28-30: choosing, adding a city, registering a school. */
class SchoolTest : HolidaysTestBase() {

    private val holidays get() = provided<RoomHolidayManager>("roomHolidayManagerProvider")
    private val year = LocalDate.now().year + 1

    private fun openMySchool() = startApp().let { home ->
        tap(home, app.getString(R.string.holidays))
        menu(home, app.getString(R.string.show_my_school))
        followed(home, InstitutionActivity::class.java)
    }

    /** Job 31: the screen shows the stored school and fetches it from the server, stores it, and shows it on the next resume. */
    @Test
    fun mySchoolShowsTheServersDataAndRefreshes() {
        signUp()
        val school = makeSchool()
        institutions.institution = school.copy(address = "old address")
        val controller = openMySchool()
        val bar = controller.get().supportActionBar!!
        assertEquals(listOf("Gymnasium Nord", "old address"), listOf(bar.title, bar.subtitle).map { it.toString() })
        idleUntil(message = "the server's copy stored") { institutions.institution!!.address == "Schulstraße 1" }

        io { backend.updateInstitution(school.copy(name = "Gymnasium Nord-West")) }
        controller.pause().resume().also { idle() }
        assertEquals(listOf("Gymnasium Nord", "Schulstraße 1"), listOf(bar.title, bar.subtitle).map { it.toString() })
        idleUntil(message = "the new name stored") { institutions.institution!!.name == "Gymnasium Nord-West" }
        controller.pause().resume().also { idle() }
        assertEquals("Gymnasium Nord-West", bar.title.toString())
    }

    /** Job 26: the holiday tab lists the school's future holidays, marks the stored ones; the chosen ones are downloaded. */
    @Test
    fun holidaysOfMySchoolAreDownloaded() {
        signUp()
        val school = makeSchool().also { institutions.institution = it }
        io {
            backend.createHoliday("Osterferien", LocalDate.now().minusDays(30), LocalDate.now().minusDays(20), school)
            backend.createHoliday("Herbstferien", LocalDate.of(year, 10, 20), LocalDate.of(year, 10, 31), school)
            backend.createHoliday("Sommerferien", LocalDate.of(year, 8, 1), LocalDate.of(year, 9, 10), school)
            holidays.create(name = "Herbst", fromDate = LocalDate.of(year, 10, 20), toDate = LocalDate.of(year, 10, 31))
        }
        val activity = openMySchool().get()
        idleUntil(message = "the school's holidays") { screenTexts(activity).contains("Sommerferien") }
        assertEquals(listOf("Herbstferien  \u2713", "Sommerferien"), screenTexts(activity).filter { it.contains("ferien") })

        tap(activity, "Sommerferien")
        activity.binding.viewpagerFab.performClick()
        idleUntil(message = "the download") { activity.isFinishing }
        val stored = io { holidays.fetchAll().first() }.single { it.name == "Sommerferien" }
        assertEquals(listOf(LocalDate.of(year, 8, 1), LocalDate.of(year, 9, 10), true), listOf(stored.startDate, stored.endDate, stored.isPublic))
        assertTrue(stored.uuid != null)
    }

    /** Follows the list [from] opened in PickEntityActivity, taps the row [row] and hands its result back. */
    private fun pick(from: Activity, row: String): PickEntityActivity {
        val picker = follow(from, PickEntityActivity::class.java)
        tap(picker, row)
        if (picker.isFinishing) shadowOf(from).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        return picker
    }

    /** Job 28: with no school set, my school's screen opens the selection: country, region, city and school from the server. */
    @Test
    fun choosingMySchool() {
        signUp()
        val school = makeSchool()
        val mine = openMySchool()
        val selection = follow(mine.get(), InstitutionSelectionActivity::class.java)
        selection.findViewById<View>(R.id.button_country).performClick()
        listOf("Germany", "Bayern", "München (1)", "Gymnasium Nord").forEach { pick(selection, it) }
        assertTrue(selection.isFinishing)
        assertEquals(listOf("DE", "DE-BY", "München", school.id),
            institutions.run { listOf(country.countryCode.value, region?.regionCode?.value, city?.name, institution?.id) })

        shadowOf(mine.get()).receiveResult(selection.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        mine.pause().resume().also { idle() }
        assertEquals("Gymnasium Nord", mine.get().supportActionBar!!.title.toString())
    }

    /** Job 28: without credentials the country list shows the code's sign-in prompt instead; it opens the login. */
    @Test
    fun choosingASchoolAsksToSignIn() {
        val picker = follow(selection(), PickEntityActivity::class.java)
        target(picker, app.getString(R.string.auth_sign_in_needed_message))
        assertTrue(screenTexts(picker).contains(app.getString(R.string.auth_log_in)))
        tap(picker, app.getString(R.string.auth_log_in))
        shown<LoginFragment>(picker)
    }

    /** My school's screen with no school set, followed to the selection; its country step opened. */
    private fun selection(): InstitutionSelectionActivity =
        follow(openMySchool().get(), InstitutionSelectionActivity::class.java).also {
            it.findViewById<View>(R.id.button_country).performClick()
        }

    /** Types [fields] into the place form [from] opened (name, address, latitude, longitude) and hands the place back. */
    private fun enterPlace(from: Activity, vararg fields: String) {
        val entry = follow(from, PlaceEntryActivity::class.java)
        editTexts(entry.window.decorView).zip(fields).forEach { (field, text) -> field.setText(text) }
        tap(entry, app.getString(android.R.string.ok))
        shadowOf(from).receiveResult(entry.intent, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        idle()
    }

    /** Job 29: a city missing from the list is added through the place form and chosen; adding it again narrows the list to it. */
    @Test
    fun addingAMissingCity() {
        signUp()
        makeSchool()
        val selection = selection()
        listOf("Germany", "Bayern").forEach { pick(selection, it) }
        val cities = follow(selection, PickEntityActivity::class.java)
        tap(cities, app.getString(R.string.city_creation_title))
        enterPlace(cities, "Augsburg", "", "48.37", "10.89")
        idleUntil(message = "the new city chosen") { cities.isFinishing }
        assertEquals("Augsburg", IntentCompat.getParcelableExtra(shadowOf(cities).resultIntent, "city", City::class.java)!!.name)

        selection.findViewById<View>(R.id.button_city_selection).performClick()
        val again = follow(selection, PickEntityActivity::class.java)
        target(again, "München (1)")
        tap(again, app.getString(R.string.city_creation_title))
        enterPlace(again, "Augsburg", "", "48.37", "10.89")
        idleUntil(message = "the list narrowed to the city") { findText(again.window.decorView, "München (1)") == null }
        assertTrue(findText(again.window.decorView, "Augsburg") != null)
        assertEquals(listOf("Augsburg", "München"), io { backend.fetchCities(bavaria().regionCode) }.map { it.name }.sorted())
    }

    /** Job 30: a school missing from the city's list is registered from the place form; one in another city and the same data again are refused. */
    @Test
    @Config(shadows = [AddressGeocoder::class])
    fun registeringANewSchool() {
        signUp()
        makeSchool()
        val selection = selection()
        listOf("Germany", "Bayern", "München (1)").forEach { pick(selection, it) }
        fun register(locality: String) = follow(pick(selection, app.getString(R.string.message_school_missing)), InstitutionCreationActivity::class.java).also {
            AddressGeocoder.address = Address(Locale.GERMANY).apply { countryCode = "DE"; this.locality = locality; postalCode = "81371" }
            tap(it, app.getString(R.string.institution_creation_search))
            enterPlace(it, "Realschule Süd", "Schulweg 3", "48.11", "11.55")
        }
        fun submit(creation: Activity) = creation.findViewById<View>(R.id.institution_creation_submit).run {
            idleUntil(message = "the place taken") { isEnabled }
            performClick()
        }
        fun refusal(creation: Activity) = creation.findViewById<TextView>(R.id.institution_creation_error).run {
            idleUntil(message = "the refusal") { isShown }
            text.toString()
        }

        val first = register("Augsburg")
        assertEquals("Cities do not match: München - Augsburg", refusal(first))
        AddressGeocoder.address = Address(Locale.GERMANY).apply { countryCode = "DE"; locality = "München"; postalCode = "81371" }
        tap(first, app.getString(R.string.institution_creation_search))
        enterPlace(first, "Realschule Süd", "Schulweg 3", "48.11", "11.55")
        submit(first)
        idleUntil(message = "the school registered") { first.isFinishing }
        val school = institutions.institution!!
        assertEquals(listOf("Realschule Süd", "Schulweg 3", "81371"), listOf(school.name, school.address, school.postalCode.value))
        assertEquals(listOf("Gymnasium Nord", "Realschule Süd"), io { backend.fetchAllInstitutions(school.city) }.map { it.name })

        selection.findViewById<View>(R.id.btn_select_school).performClick()
        val second = register("München").also { submit(it) }
        assertEquals("Realschule Süd already exists", refusal(second))
    }
}

/** The platform geocoder, answering every location with the address the test gives. */
@Implements(Geocoder::class)
class AddressGeocoder {
    companion object {
        var address: Address? = null
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)
}
