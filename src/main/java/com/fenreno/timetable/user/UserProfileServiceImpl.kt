/*
 * Keeps the user's profile (first name, age group, status, institution id, email) in state flows,
 * seeded from SharedPreferences and the stored basic-auth user name, and writes each setter's
 * value back to prefs. getProfileFeed combines these flows into UserDetails, looking up the
 * institution id through InstitutionService. Each setter also overwrites one shared
 * pending-changes flag with its save argument. syncProfile reads that flag: when it is clear, the
 * backend profile is pulled into local state; when it is set, local state is pushed and the
 * server's reply is stored.
 */
package com.fenreno.timetable.user

import android.content.SharedPreferences
import androidx.core.content.edit
import de.fenreno.cloudapi.core.services.user.WrappedUserApi
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.dto.UserDetailsDto
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.services.InstitutionService
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Singleton
class UserProfileServiceImpl @Inject constructor(
    private val accountService: AccountService,
    private val appStartService: AppStartService,
    private val institutionService: InstitutionService,
    private val prefs: SharedPreferences,
) : UserProfileService {

    companion object {
        /**
         * A sync that pulls the profile marks changes pending when the local app start count is
         * more than this many above the backend's count.
         */
        @Deprecated("this should rather be updated by the app start service internally")
        private const val APP_START_COUNT_UPDATE = 10
        /**
         * Stores the flag read by sync to choose between pulling and pushing.
         */
        private const val KEY_USER_PROFILE_PENDING_CHANGES = "user_profile_pending_changes"
        private const val TAG = "UserProfileServiceImpl"

        private const val PREFS_KEY_NAME = "name"

        private const val PREFS_KEY_AGE_GROUP = "age_group"

        private const val PREFS_KEY_STATUS = "status"

        private const val PREFS_KEY_INSTITUTION = "institution"
    }

    private val nameChannel = MutableStateFlow<String?>(null)
    /**
     * Overwritten in init, so this zero is never observed.
     */
    private val ageGroupChannel = MutableStateFlow(0)
    private val emailChannel = MutableStateFlow<String?>(null)
    private val statusChannel = MutableStateFlow(StatusEnum.NONE)
    override val status: StateFlow<StatusEnum> get() = statusChannel
    private val institutionIdChannel = MutableStateFlow<String?>(null)

    init {
        Timber.tag(TAG).d("init with values from prefs")
        nameChannel.tryEmit(prefs.getString(PREFS_KEY_NAME, null))
        // With no stored age group, the current calendar year is used.
        ageGroupChannel.tryEmit(prefs.getInt(PREFS_KEY_AGE_GROUP, LocalDate.now().year))
        statusChannel.tryEmit(StatusEnum.from(prefs.getString(PREFS_KEY_STATUS, null)))
        institutionIdChannel.tryEmit(prefs.getString(PREFS_KEY_INSTITUTION, null))
        // The email is not kept in prefs; it comes only from the account's basic-auth user name.
        emailChannel.tryEmit(accountService.basicAuth.value?.userName)
    }

    override fun getProfileFeed(forceSync: Boolean): Flow<UserDetails> {
        // Each institution id emission triggers a fetch. A null id gives a null institution
        // without a network call.
        val institution = institutionIdChannel
            .map { id ->
                try {
                    id?.let { institutionService.fetchInstitution(it) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.w(e, "institution does not exist")
                    null
                }
            }
        // The first value appears only after the institution lookup has emitted, and any later
        // change to one of the five flows emits again. flowOn moves the upstream work, including
        // the fetch, onto the IO dispatcher.
        return combine(
            nameChannel,
            ageGroupChannel,
            emailChannel,
            statusChannel,
            institution
        ) { name, ageGroup, email, status, institution ->
            UserDetails(
                firstName = name,
                email = email,
                status = status,
                ageGroup = ageGroup,
                institution = institution,
            )
        }
            .onEach { userDetails -> Timber.d("New user details $userDetails") }
            .flowOn(Dispatchers.IO)
    }

    private fun updateFromBackend(userDetails: UserDetailsDto) {
        // With save = false, every field is written and the pending flag is cleared, so backend
        // data never counts as a local change.
        storeProfileToPrefs(userDetails, save = false)
    }

    private fun storeProfileToPrefs(userDetails: UserDetailsDto, save: Boolean) {
        Timber.tag(TAG).d("saving userDetails to prefs: %s", userDetails)

        setFirstName(userDetails.firstName, save)
        setAgeGroup(userDetails.classYear, save)
        setStatus(StatusEnum.from(userDetails.status), save)
        setInstitutionId(userDetails.institutionId, save)
    }

    /**
     * Routes a DTO that sets only the language and app start count through the same path as
     * backend data, so the pending flag ends up cleared. The email is cleared in memory only.
     */
    override fun removeProfile() {
        val fallbackDetails = UserDetailsDto(
            languageTag = Locale.getDefault().language,
            appStartCount = appStartService.getAppStartCount(),
        )
        storeProfileToPrefs(fallbackDetails, false)
        emailChannel.tryEmit(null)
    }

    override fun setStatus(status: StatusEnum, save: Boolean) {
        statusChannel.tryEmit(status)
        prefs.edit { putString(PREFS_KEY_STATUS, status.name) }
        setHasPendingChanges(save)
    }

    override fun setAgeGroup(ageGroup: Int, save: Boolean) {
        ageGroupChannel.tryEmit(ageGroup)
        prefs.edit { putInt(PREFS_KEY_AGE_GROUP, ageGroup) }
        setHasPendingChanges(save)
    }

    override fun setFirstName(firstName: String?, save: Boolean) {
        nameChannel.tryEmit(firstName)
        prefs.edit { putString(PREFS_KEY_NAME, firstName) }
        setHasPendingChanges(save)
    }

    override fun setInstitution(institution: Institution?, save: Boolean) {
        setInstitutionId(institution?.id, save)
    }

    private fun setInstitutionId(institutionId: String?, syncToCloud: Boolean) {
        institutionIdChannel.tryEmit(institutionId)
        // A null id removes the key rather than storing null, so init reads null on the next
        // start.
        if (institutionId != null) {
            prefs.edit {
                putString(PREFS_KEY_INSTITUTION, institutionId)
            }
        } else {
            prefs.edit {
                remove(PREFS_KEY_INSTITUTION)
            }
        }
        setHasPendingChanges(syncToCloud)
    }

    private fun hasPendingChanges(): Boolean {
        return prefs.getBoolean(KEY_USER_PROFILE_PENDING_CHANGES, false)
    }

    /**
     * Overwrites the flag instead of combining it, so a later call with false clears a flag that
     * an earlier call set to true.
     */
    private fun setHasPendingChanges(hasChanges: Boolean) {
        prefs.edit()
            .putBoolean(KEY_USER_PROFILE_PENDING_CHANGES, hasChanges)
            .apply()
    }

    /**
     * Waits for the first combined emission, which includes the institution lookup.
     */
    override suspend fun getEmail(): String? = getProfileFeed().first().email

    override suspend fun syncProfile(): SyncResult {
        val hasCredentials = accountService.hasCredentials()
        // Without credentials, nothing goes to the network and the result is Failed.
        if (!hasCredentials) {
            Timber.w("Not syncing profile, no credentials")
            return SyncResult.Failed
        }

        return try {
            sync()
            SyncResult.Success
        } catch (e: ApiError) {
            Timber.w(e, "profile sync failed")
            when (e) {
                // The stored credentials are dropped, so later syncs fail early at the credentials
                // check.
                ApiError.AuthorizationError.Unauthorized -> {
                    accountService.removeCredentials()
                    SyncResult.Failed
                }

                ApiError.AuthorizationError.NotValidated -> SyncResult.Failed
                // error() throws IllegalStateException, which propagates out of syncProfile.
                ApiError.NotFound -> error("profile not found?")

                ApiError.OfflineError -> SyncResult.Retry
                is ApiError.ServerError -> SyncResult.Retry
            }
        }
    }

    private suspend fun sync() {
        val requireBasicAuth = accountService.requireBasicAuth()
        val api = WrappedUserApi(requireBasicAuth)
        Timber.d("Sync profile with backend")
        val hasPendingChanges = hasPendingChanges()
        if (!hasPendingChanges) {
            Timber.d("No profile changes locally. Fetch profile from backend.")
            val profile = api.getProfile()
            // Runs before the count check, because it clears the pending flag that the else-if
            // branch may set again.
            updateFromBackend(profile)
            // For example, if the count was already synced, a local count of 25 and a backend
            // count of 14 give 25 > 24, so the next sync pushes. A local count of 24 does not.
            if (!appStartService.wasAppStartCountSynced()) {
                appStartService.addAppStartCount(profile.appStartCount)
            } else if (appStartService.getAppStartCount() > profile.appStartCount + APP_START_COUNT_UPDATE) {
                setHasPendingChanges(true)
            }
        } else {
            Timber.i("UserDetails has changes -> going to perform update first.")
            // Builds the upload from the latest local profile and the current local app start
            // count.
            val profile = getProfileFeed(false).first().asDto(appStartService.getAppStartCount())
            val newProfile = api.putProfile(profile)
            // The server's reply replaces local state and clears the pending flag.
            updateFromBackend(newProfile)
        }
    }
}
