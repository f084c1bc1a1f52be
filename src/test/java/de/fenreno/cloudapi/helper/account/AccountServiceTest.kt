/*
 * Tests the account service against an in-memory CloudServer that runs in the same process. The
 * service is wired through the generated factories as the app component wires it. Before each test
 * a new server starts on a free port and its base URL goes into the system property the backend
 * generator reads; after the test the server stops and the property is cleared. Every service call
 * goes through run(), which keeps the main looper turning until the call completes.
 */
package de.fenreno.cloudapi.helper.account

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import cloudserver.CloudServer
import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory
import de.fenreno.cloudapi.core.services.user.RequestPasswordResult
import de.fenreno.cloudapi.core.services.user.SignInResult
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.error.SignUpError
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.fenreno.timetable.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class AccountServiceTest {
    private lateinit var server: CloudServer
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Port 0 takes a free port. A new server per test means an account registered in one test
        // cannot conflict with the same address in another.
        server = CloudServer(0).start()
        // Set before any service below is built, so the backend they create points at this server.
        System.setProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY)
    }

    /** An account service as the app component wires it, on its own preferences. */
    private fun accountService(prefsName: String? = null) = AccountServiceImpl_Factory.create(
        { context },
        { prefsName?.let { context.getSharedPreferences(it, Context.MODE_PRIVATE) } ?: PreferenceManager.getDefaultSharedPreferences(context) },
        { BackendServiceImpl_Factory.create().get() },
    ).get()

    /** Runs [block] off the main thread while the main looper delivers the Play services callbacks. */
    private fun <T> run(block: suspend () -> T): T {
        // The block runs on the IO dispatcher while this thread idles the main looper every 5 ms
        // until it finishes. await then returns the result or rethrows the block's exception.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }

    private fun signUp(accountService: AccountService) = run { accountService.register(EMAIL, PASSWORD, "Anna") }

    @Test
    fun signUp() {
        val accountService = accountService()
        signUp(accountService)
        assertTrue(accountService.hasCredentials())
        assertEquals(Email(EMAIL), accountService.email())

        // Registering the same address again must fail with Conflict, and an address without '@'
        // with InvalidParams. assertSame expects those exact error objects.
        assertSame(SignUpError.Conflict, run { runCatching { accountService.register(EMAIL, "another", "Bob") }.exceptionOrNull() })
        assertSame(SignUpError.InvalidParams, run { runCatching { accountService.register("no-address", PASSWORD, "Bob") }.exceptionOrNull() })
    }

    @Test
    fun logIn() {
        // Signing up on separate preferences leaves the default preferences without credentials
        // for the service below.
        signUp(accountService("sign-up"))
        val accountService = accountService()
        // The account exists but its link has not been followed, so signing in reports UnVerified.
        assertSame(SignInResult.UnVerified, run { accountService.signInAndPersist(EMAIL, PASSWORD) })

        // Following the verification link with the server's token marks the account verified.
        URL(server.baseUrl + "verify?token=" + server.verificationToken(EMAIL)).readText()
        // A wrong password fails and must leave no credentials stored.
        assertSame(SignInResult.Failed, run { accountService.signInAndPersist(EMAIL, "wrong password") })
        assertFalse(accountService.hasCredentials())

        val result = run { accountService.signInAndPersist(EMAIL, PASSWORD) }
        assertEquals("Anna", (result as SignInResult.Success).userProfile.firstName)
        // A new service on the same default preferences sees the address that signInAndPersist
        // stored, and can sign in from it without arguments.
        assertEquals(Email(EMAIL), accountService().email())
        assertTrue(run { accountService().signIn() } is SignInResult.Success)
    }

    @Test
    fun passwordReset() {
        val accountService = accountService()
        signUp(accountService)
        assertEquals(RequestPasswordResult.Success, run { accountService.requestPasswordReset(Email(EMAIL)) })
        // An address with no account still gets an answer, but as Unsuccessful rather than
        // Success.
        assertEquals(RequestPasswordResult.Unsuccessful, run { accountService.requestPasswordReset(Email("nobody@example.org")) })
    }

    private companion object {
        const val EMAIL = "anna@example.org"
        const val PASSWORD = "secret-1"
    }
}
