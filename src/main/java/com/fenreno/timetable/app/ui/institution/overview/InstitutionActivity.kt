/*
 * Shows the user's selected institution in a view pager and keeps it up to date from the backend.
 * Each resume runs reload on the main dispatcher. Reload sets the action bar from the institution
 * cached in InstitutionService, then fetches the current record by id, stores it back in the
 * service and emits it on institutionStateFlow. With no cached institution it opens
 * InstitutionSelectionActivity with request code 2. SharedPreferences keeps a flag per institution
 * once the user has been asked about Google Places data.
 */
package com.fenreno.timetable.app.ui.institution.overview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivityWithViewPager
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.cloud.institution.creation.update
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionActivity
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.misc.googleapi.places.GoogleGeoPlace
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class InstitutionActivity : BaseActivityWithViewPager() {
    @Inject
    lateinit var institutionService: InstitutionService

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var prefs: SharedPreferences

    private var receivedPlaces: MutableList<GoogleGeoPlace>? = null
    /**
     * Starts as null and gets a value only from reload: the freshly fetched institution, or the
     * cached one when fetching fails.
     */
    val institutionStateFlow = MutableStateFlow<Institution?>(null)

    @Inject
    lateinit var institutionBackend: InstitutionBackend

    override val tag = "InstitutionActivity"

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so coming back from the selection screen
        // reloads with the newly chosen institution.
        launch(Dispatchers.Main) {
            reload()
        }
    }

    /**
     * Position 0 is the holidays page, matching InstitutionFragmentsPagerAdapter; every other
     * position is titled as the overview.
     */
    override fun getPageTitle(position: Int): String {
        return if (position == 0) getString(R.string.holidays)
        else getString(R.string.overview)
    }

    /**
     * The key joins the prefix with the institution id, so id 42 reads
     * "requested_city_verification_of_42". The value is false until
     * doNotAskAgainForThisInstitution writes true.
     */
    private fun askedToVerify(institution: Institution): Boolean {
        return prefs.getBoolean(PREF_ASKED_VERIFY + institution.id, false)
    }

    /**
     * Needs a non-null action bar, since both branches dereference it with !!. A known institution
     * shows its name, with its address as subtitle, or the city name when the address is null. No
     * institution shows the generic title and clears the subtitle.
     */
    private fun configureActionbar(actionbar: ActionBar?, institution: Institution?) {
        if (institution != null) {
            actionbar!!.title = institution.name
            if (institution.address != null) {
                actionbar.subtitle = institution.address
            } else {
                actionbar.subtitle = institution.city.name
            }
        } else {
            actionbar!!.setTitle(R.string.institution)
            actionbar.subtitle = null
        }
    }

    private fun doNotAskAgainForThisInstitution(institution: Institution) {
        val editor = prefs.edit()
        editor.putBoolean(PREF_ASKED_VERIFY + institution.id, true)
        editor.apply()
    }

    override fun createFragmentViewPagerAdapter(): FragmentStateAdapter {
        return InstitutionFragmentsPagerAdapter(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult")
        // Request code 2 is the one selectInstitution uses, and backing out of that selection
        // closes this activity; any other code is only logged.
        when (requestCode) {
            2 -> if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }

            else -> Timber.e(IllegalStateException("Unhandled request code $requestCode"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ID_CHANE_SCHOOL, 0, R.string.change_school)
        return super.onCreateOptionsMenu(menu)
    }

    private fun onInstitutionLoaded(jsonInstitution: Institution) {
        Timber.d("Institution details loaded for: %s", jsonInstitution.name)
        // Logs only when the institution has no Google Places id and the user has not yet been
        // asked about it.
        if (jsonInstitution.googlePlacesId == null && !askedToVerify(jsonInstitution)) {
            Timber.d(" - going to fetch details from google")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ID_CHANE_SCHOOL -> {
                selectInstitution()
            }

            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    private fun selectInstitution() {
        startActivityForResult(
            Intent(
                applicationContext,
                InstitutionSelectionActivity::class.java
            ), 2
        )
    }

    private suspend fun reload() {
        // Reads the locally stored institution first, so the action bar is filled before the
        // network call.
        val institution = institutionService.institution
        configureActionbar(supportActionBar, institution)
        if (institution == null) {
            selectInstitution()
        } else {
            // The service is updated before the emit, so a collector that reads
            // institutionService.institution sees the fresh record. On any failure the cached
            // institution is emitted instead, so observers still receive a value.
            try {
                val institution = institutionBackend.fetchInstitution(institution.id)
                Timber.d("Institution received: %s", institution)
                institutionService.institution = institution
                institutionStateFlow.emit(institution)
                onInstitutionLoaded(institution)

            } catch (e: Throwable) {
                Timber.e(e, "Reloading institution failed (not critical)")
                institutionStateFlow.emit(institution)
            }

        }
    }

    /**
     * Merges the place into the institution with update and sends it to the backend. On success it
     * reports this and stores the returned record in the service; a failure is logged and leaves
     * the service unchanged.
     */
    private suspend fun updateInstitution(institution: Institution, googleGeoPlace: GoogleGeoPlace) {
        Timber.d("Going to update institution with %s", googleGeoPlace)
        val updatedInstitution: Institution = institution.update(googleGeoPlace)
        try {
            val cloudInstitution = institutionBackend.updateInstitution(updatedInstitution)
            reporter.reportInstitutionUpdateSuccess()
            institutionService.institution = cloudInstitution
        } catch (e: Throwable) {
            Timber.e(e, "Updating institution failed: $updatedInstitution")
        }
    }

    /**
     * Offers the stored places one at a time, removing each from the head of receivedPlaces before
     * asking. Yes sets the flag and launches the update; No or Don't know recurse to the next
     * place. An empty or null list also sets the flag.
     */
    private fun verifyNextPlace(institution: Institution) {
        if (receivedPlaces?.isNotEmpty() == true) {
            val next: GoogleGeoPlace =
                receivedPlaces!!.removeAt(0) // remove the next object from list
            val msg =
                StringBuilder().append(next.name).append("\n").append(next.address).append("\n\n")
                    .append(getString(R.string.question_is_this_data_correct_))
            if (!isFinishing) {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(
                    getString(
                        R.string.update_for_institution_found,
                        institution.name
                    )
                )
                alertDialog.setMessage(msg.toString())
                alertDialog.setPositiveButton(R.string.yes) { dialog, which ->
                    doNotAskAgainForThisInstitution(
                        institution
                    )
                    launch {
                        updateInstitution(institution, next)
                    }

                }
                alertDialog.setNegativeButton(R.string.no) { dialog, which -> verifyNextPlace(institution) }
                alertDialog.setNeutralButton(
                    R.string.dont_know
                ) { dialog, which -> verifyNextPlace(institution) }
                if (!isFinishing) alertDialog.show()
            }
        } else doNotAskAgainForThisInstitution(institution) // we tried all results
    }

    companion object {
        private const val PREF_ASKED_VERIFY = "requested_city_verification_of_"
        private const val MENU_ID_CHANE_SCHOOL = 17
    }
}
