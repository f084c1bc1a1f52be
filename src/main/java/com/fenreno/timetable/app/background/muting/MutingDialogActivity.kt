/*
 * Lets the user end the muting tied to a running lesson. On each resume it asks MutingService for
 * the current muting state in a coroutine on the main dispatcher and shows the lesson name as the
 * reason. It then sets up the cancel button according to whether the ringer mode may be changed.
 * Without that access, the button leads to the system settings. With access and an active lesson,
 * the button asks for confirmation before cancelling. With access and no lesson, the activity
 * unmutes, opens the start screen and closes.
 */
package com.fenreno.timetable.app.background.muting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.fenreno.database.entity.Lesson
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.ui.StartScreenActivity
import com.fenreno.timetable.databinding.ActivityMutingBinding
import com.fenreno.utils.startActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MutingDialogActivity : BaseActivity() {

    /**
     * Set by component.inject(this) in inject(), and used from onResume onward.
     */
    @Inject
    internal lateinit var mutingService: MutingService

    private lateinit var binding: ActivityMutingBinding


    override val tag: String = "MutingActivity"

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.muting)
        binding.mutingStartApp.setOnClickListener {
            openApp()
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // hide message initially
        binding.mutingPermissionMessage.visibility = View.GONE
        // Runs on the main dispatcher so the views can be updated right after the suspend call
        // returns.
        launch(Dispatchers.Main) {
            val mutingState = mutingService.getCurrentMutingState()
            // The reason text is only set for the Muted state, so it keeps its layout value
            // otherwise.
            if (mutingState is MutingState.Muted)
                binding.mutingReason.text = getString(R.string.muted_reason_,mutingState.lesson.name)
            prepareMutingCancelDialog(mutingState)
        }
    }

    /**
     * Sets up the dialog.
     */
    private fun prepareMutingCancelDialog(mutingState: MutingState) {
        Timber.d("Preparing muting-cancel dialog ...")
        // Checked again on each resume, so returning from the settings screen with access granted
        // switches the button to the cancel flow.
        val permissionGranted = mutingService.isRingerModeAccessible()
        if (!permissionGranted) {
            // not allowed to change ringer-mode
            Timber.w("Ringer mode is not accessible")
            // Show notice
            binding.mutingPermissionMessage.visibility = View.VISIBLE
            // Ask for permission
            binding.mutingCancel.setOnClickListener {
                openDndSettings()
                finish()
            }
            binding.mutingCancel.text = getString(R.string.go_to_settings)

        } else if (mutingState is MutingState.Muted) {
            // permission granted & lesson active
            Timber.i("Lesson active: ${mutingState.lesson}")

            // The label is set again here because an earlier resume may have changed it to the
            // settings label.
            binding.mutingCancel.text = getString(android.R.string.cancel)
            binding.mutingCancel.setOnClickListener {
                showCancelMutingDialog(mutingState.lesson)
            }
        } else {
            // permission granted and no lesson active
            Timber.e(Error("Muting cancel dialog requested with no lesson being active"))
            // Reached when the dialog is shown but nothing is muted, so unMute() is called before
            // leaving for the start screen.
            mutingService.unMute()
            openApp()
            finish()
        }
    }

    private fun openDndSettings() {
        // Opens the system screen where the app can be granted Do Not Disturb (notification
        // policy) access.
        startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
    }

    private fun openApp() {
        startActivity(StartScreenActivity::class)
    }

    private fun showCancelMutingDialog(activeLesson: Lesson) {
        // "Yes" cancels muting for this lesson and closes the activity, while "No" only closes it
        // and muting stays on.
        AlertDialog.Builder(this)
                .setTitle(activeLesson.name)
                .setMessage(R.string.muting_disable_message)
                .setPositiveButton(getString(R.string.yes), { _, _ ->
                    mutingService.cancelMuting(activeLesson)
                    finish() // muting dialog is no longer needed
                })
                .setNegativeButton(getString(R.string.no), { _, _ ->
                    finish()
                })
                .create().show()
    }
}
