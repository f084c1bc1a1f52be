/*
 * Shows the user's profile (name, status, age group, email and institution) and lets the user
 * change name, age group and status through dialogs that write to UserProfileService. Dependencies
 * are injected in onCreate; each onResume starts collecting the profile feed, and every emitted
 * UserDetails is drawn by updateUi on the main dispatcher. The prompt dialog currently open is
 * kept in a field so onPause can close it. A finished institution selection arrives in
 * onActivityResult, which copies the institution held by InstitutionService into the profile.
 */
package com.fenreno.timetable.app.profile

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.dialogs.PromptDialog
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionActivity
import com.fenreno.timetable.databinding.UserStatusBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.StatusEnum
import com.fenreno.timetable.user.UserDetails
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.startActivity
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserProfileFragment : BaseFragment("User Profile") {
    @Inject
    internal lateinit var userProfileService: UserProfileService

    @Inject
    internal lateinit var  reporter: Reporter

    @Inject
    internal lateinit var institutionService: InstitutionService

    private lateinit var binding: UserStatusBinding
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit services are set by the time any
        // later lifecycle method reads them.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = UserStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.profileAgeGroupLayout.setOnClickListener { askAgeGroup() }
        binding.profileNameLayout.setOnClickListener { askName() }
        binding.profileStatusLayout.setOnClickListener { askStatus() }
        // The institution row is hidden and, unlike the other three rows, gets no click listener.
        binding.profileInstitutionLayout.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // collect on user data.
        launch {
            // A new collection starts on every resume, and each emission goes to updateUi, which
            // does its own switch to the main dispatcher.
            userProfileService.getProfileFeed(false)
                    .collect { userDetails ->
                        Timber.d("New profile: %s", userDetails)
                        updateUi(userDetails)
                    }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only prompts from askAgeGroup and askName are stored in this field, so only they are
        // closed here; the status list from askStatus is not kept and stays open.
        dialog?.dismiss()
        dialog = null
    }

    private fun askAgeGroup() {
        // The prompt is prefilled with the age group currently shown.
        dialog = object : PromptDialog(requireActivity(), R.string.profile_school_starting_year_age_group, R.string.profile_school_starting_year_age_group_hint, binding.profileAgeGroup.text.toString()) {
            override fun onOkClicked(input: String): Boolean {
                val ageGroup: Int
                try {
                    // Characters up to and including space are stripped from both ends before
                    // parsing, so " 1998 " becomes 1998, while "abc" or "" throws and returns
                    // false without reporting or saving anything.
                    ageGroup = input.trim {
                        it <= ' '
                    }.toInt()
                } catch (e: NumberFormatException) {
                    return false
                }
                Timber.d("Age group is now $ageGroup")
                reporter.reportAgeGroupSet(ageGroup)
                userProfileService.setAgeGroup(ageGroup, true)
                return true
            }
        }
                .apply {
                    // Requests a numeric keyboard for the input field.
                    setType(InputType.TYPE_CLASS_NUMBER)
                }
                .create()
                .also {
                    it.show()
                }
    }

    private fun askName() {
        dialog = object : PromptDialog(requireActivity(), R.string.name_first, R.string.name_first, binding.profileName.text.toString()) {
            override fun onOkClicked(input: String): Boolean {
                // The reporter gets the raw input, while the stored name is first trimmed the same
                // way as the age group.
                reporter.reportNameSet(input)
                userProfileService.setFirstName(input.trim { it <= ' ' }, true)
                return true
            }
        }.create()

        dialog?.show()
    }

    private fun askStatus() {
        val builder = AlertDialog.Builder(activity)
        // The codes array is indexed in parallel with status_array, so both arrays need the same
        // length and order, and each code must exactly match a StatusEnum constant name, or
        // valueOf throws IllegalArgumentException.
        val values = resources.getStringArray(R.array.status_array_codes)
        builder.setTitle(R.string.my_status)
                .setItems(R.array.status_array) { _, i ->
                    val statusValue = values[i]
                    val status = StatusEnum.valueOf(statusValue)
                    reporter.reportStatusSet(status)
                    userProfileService.setStatus(status, true)
                }
        builder.create().show()
    }

    private suspend fun selectSchool() {
        userProfileService.getProfileFeed(false)
                .collect { model ->
                    if (model.institution != null) {
                        context?.startActivity<InstitutionActivity>()
                    } else {
                        val intent = Intent(activity, InstitutionSelectionActivity::class.java)
                        startActivityForResult(intent, REQUEST_SCHOOL)
                    }
                }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("request: $requestCode, result: $resultCode")
        // Only a successful result for REQUEST_SCHOOL is handled; the chosen institution is read
        // from InstitutionService, not from the result Intent, and a null entry leaves the profile
        // unchanged.
        if (requestCode == REQUEST_SCHOOL && resultCode == Activity.RESULT_OK) {
            val entry = institutionService.institution
            if (entry != null) {
                userProfileService.setInstitution(entry, true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Because of the withContext switch, callers may invoke this from any dispatcher.
     */
    internal suspend fun updateUi(userDetails: UserDetails) {
        withContext(Dispatchers.Main) {
            binding.profileName.setText(userDetails.firstName)
            binding.profileStatus.text = userDetails.status.localeString(requireContext())
            // A stored value of 1900 or less counts as unset: 2005 is shown, while 0 leaves the
            // field's previous text.
            if (userDetails.ageGroup > MIN_AGE_GROUP) {
                binding.profileAgeGroup.text = userDetails.ageGroup.toString()
            }
            binding.profileEmail.text = userDetails.email
            // If we have a student, we need to change the layout accordingly
            if (userDetails.status == StatusEnum.STUDENT) {
                binding.profileInstitutionLabel.setText(R.string.my_university)
            } else {
                binding.profileInstitutionLabel.setText(R.string.my_school)
            }

            val institution = userDetails.institution
            // With no institution, only the hint changes to match the status; the view's text is
            // not cleared.
            if (institution == null) {
                if (userDetails.status == StatusEnum.STUDENT) {
                    binding.profileInstitution.setHint(R.string.select_university)
                } else {
                    binding.profileInstitution.setHint(R.string.select_school)
                }
            } else {
                binding.profileInstitution.text = institution.name
            }
        }
    }

    companion object {
        private const val MIN_AGE_GROUP = 1900 // used to check if the int is present
        /**
         * Request code checked in onActivityResult to recognise the institution selection result.
         */
        private const val REQUEST_SCHOOL = 2
    }
}
