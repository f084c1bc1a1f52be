/*
 * Answers app-level questions from the Android package data and the app start count, and wipes
 * user state on reset. Plus status comes from comparing the package name with two fixed names. The
 * version name and install time are read from the package manager each time they are needed. The
 * trial check combines install age with start count. Reset removes the credentials, the start
 * count, the profile and all database tables, one after another on the IO dispatcher.
 */
package com.fenreno.timetable.app.services.app

import android.content.Context
import android.content.pm.PackageInfo
import com.fenreno.database.room.StundenplanDatabase
import com.fenreno.timetable.user.AppStartService
import com.fenreno.timetable.user.UserProfileService
import de.fenreno.cloudapi.helper.account.AccountService
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppServiceImpl @Inject constructor(
    private val accountService: AccountService,
    private val appStartService: AppStartService,
    private val context: Context,
    private val stundenplanDatabase: StundenplanDatabase,
    private val userProfileService: UserProfileService,
) : AppService {

    /**
     * Created once per service instance, so every getFeatures call returns the same object.
     */
    private val features: AppFeatures = AppFeaturesImpl()

    override fun getFeatures(): AppFeatures {
        return features
    }


    override fun isPlusVersion(): Boolean {
        val isPlus = getPackageName() == "com.fenreno.timetable" || getPackageName() == "com.fenreno.stundenplan.deluxe"
        Timber.d(TAG + ": Is plus version: " + isPlus)
        return isPlus
    }

    override fun getPackageName(): String {
        return context.packageName
    }

    override fun getAppVersionName(): String {
        return packageInfo.versionName
    }

    private val packageInfo: PackageInfo
        get() = context.packageManager.getPackageInfo(getPackageName(), 0)


    /**
     * Both conditions must hold; for example, an install 20 days old with 25 starts is not past
     * trial.
     */
    override fun isPastTrial(): Boolean {
        return isAppOlderThan(14) && appStartService.getAppStartCount() > 30
    }


    private fun isAppOlderThan(days: Int): Boolean {
        val installDate = installDate
        // The getter builds a new Calendar on each read, so adding days here changes only this
        // copy.
        installDate.add(Calendar.DATE, days)
        val older = installDate.before(Calendar.getInstance())
        Timber.d(TAG + ": app is older than " + days + " days: " + older)
        return older
    }

    private val installDate: Calendar
        get() {
            val cal = Calendar.getInstance()
            cal.timeInMillis = packageInfo.firstInstallTime
            return cal
        }


    override suspend fun resetApp() {
        withContext(Dispatchers.IO) {
            accountService.removeCredentials()
            appStartService.resetAppStartCount()
            userProfileService.removeProfile()
            stundenplanDatabase.clearAllTables()
        }
    }

    companion object {

        private const val TAG = "AppServiceImpl"
    }
}
