/*
 * Tests the institution backend and the institution service against an in-memory CloudServer on a
 * free port. Each test gets its own server, and the base URL is passed through the system
 * property. setUp wires the services through the generated factories on the default preferences,
 * registers an account, and stores its credentials so that the institution calls are
 * authenticated. The tests cover the country, region and city directory, duplicate cities and
 * institutions, and holidays read back through the service.
 */
package de.fenreno.cloudapi.services

import android.net.Uri
import android.preference.PreferenceManager
import cloudserver.CloudServer
import com.google.gson.Gson
import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.dto.user.RegistrationDto
import de.fenreno.cloudapi.error.CityAlreadyExistsError
import de.fenreno.cloudapi.error.InstitutionAlreadyExistsError
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.AccountServiceImpl_Factory
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.helper.institution.InstitutionBackend_Factory
import java.time.LocalDate
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.fenreno.timetable.AppRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppRunner::class)
class InstitutionServiceTest {
    private lateinit var server: CloudServer
    private lateinit var backend: InstitutionBackend
    private lateinit var institutionService: InstitutionService

    @Before
    fun setUp() {
        server = CloudServer(0).start()
        System.setProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY, server.baseUrl)
        // wired as the app component does it
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Each get() builds a new BackendService; the account service and the institution backend
        // both take this same provider.
        val backendService = Provider<BackendService> { BackendServiceImpl_Factory.create().get() }
        val accountService: AccountService = AccountServiceImpl_Factory.create({ context }, { prefs }, backendService).get()
        backend = InstitutionBackend_Factory.create(backendService, { accountService }).get()
        institutionService = InstitutionServiceImpl_Factory.create({ prefs }, { backend }, { Gson() }).get()
        // an account on the server, with its credentials stored as sign-up and log-in leave them
        runBlocking { backendService.get().userBackendUnauthenticated(null) { register(RegistrationDto(EMAIL, PASSWORD)) } }
        accountService.setCredentialsToPrefs(EMAIL, PASSWORD)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY)
    }

    private fun addCity(): City = runBlocking {
        // All countries (limit 0), then Germany's region with code DE-BY. Any step that finds no
        // match makes first throw.
        val bavaria = backend.fetchRegions(backend.fetchCountries(0).first { it.countryCode.value == "DE" })
            .first { it.regionCode.value == "DE-BY" }
        // A second call sends the same region, place id and name. The backend then throws
        // CityAlreadyExistsError, as directory() checks.
        backend.createCity(bavaria, "place-munich", "München")
    }

    @Test
    fun directory() = runBlocking {
        // A limit of 2 returns two countries, expected to be AT then DE while no institutions
        // exist yet.
        assertEquals(listOf("AT", "DE"), backend.fetchCountries(2).map { it.countryCode.value })
        val germany = backend.fetchCountries(0).single { it.countryCode.value == "DE" }
        val regions = backend.fetchRegions(germany)
        assertTrue(regions.any { it.name == "Bayern" })

        val munich = addCity()
        // The region's city list holds only the city just added.
        assertEquals(listOf("München"), backend.fetchCities(munich.regionCode).map { it.name })
        val again = runCatching { addCity() }.exceptionOrNull()
        assertEquals("München", (again as CityAlreadyExistsError).cityName)
    }

    @Test
    fun institutionWithHolidays() = runBlocking {
        val city = addCity()
        // A suspend lambda, so the very same creation can be run twice.
        val create = suspend {
            institutionService.createInstitution(
                "Gymnasium Nord", city, PostalCode("80331"), setOf(Uri.parse("https://gymnasium.example.org")),
                "place-school", GeoLocation(48.1, 11.5), "Schulstraße 1", null,
            )
        }
        val school = create()
        // The second creation, with the same name and place id in the same city, must fail with
        // InstitutionAlreadyExistsError.
        assertTrue(runCatching { create() }.exceptionOrNull() is InstitutionAlreadyExistsError)
        // The failed attempt adds nothing: the city lists only the first institution.
        assertEquals(listOf(school.id), backend.fetchAllInstitutions(city).map { it.id })

        // The holiday runs from 1 August to 14 September 2030, an end after its start. It is added
        // through the backend and read back through the service.
        backend.createHoliday("Sommerferien", LocalDate.of(2030, 8, 1), LocalDate.of(2030, 9, 14), school)
        val fetched = institutionService.fetchInstitution(school.id)
        assertEquals("Gymnasium Nord", fetched.name)
        assertEquals(listOf("Sommerferien"), fetched.holidays.map { it.name })
        // The end date must come back unchanged.
        assertEquals(LocalDate.of(2030, 9, 14), fetched.holidays.single().end)
    }

    private companion object {
        const val EMAIL = "anna@example.org"
        const val PASSWORD = "secret-1"
    }
}
