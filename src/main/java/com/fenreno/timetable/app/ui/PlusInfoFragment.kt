/*
 * Shows a screen that promotes the plus version and sends the user to its store listing. The view
 * binding is inflated in onCreateView, and injection runs in onViewCreated before any injected
 * service is read. The fragment refuses to run when the app already is the plus version. The
 * button opens the store listing and shows a toast when no app can handle that request.
 */
package com.fenreno.timetable.app.ui

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.databinding.ActivityPlusInfoBinding
import com.fenreno.timetable.misc.IntentHelper
import com.fenreno.utils.longToast

import javax.inject.Inject

import timber.log.Timber

class PlusInfoFragment : BaseFragment("PlusInfo") {
    @Inject
    lateinit var appService: AppService

    private lateinit var binding: ActivityPlusInfoBinding


    /**
     * The binding must be assigned here because onViewCreated reads it to wire the button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ActivityPlusInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the next line, since reading appService earlier throws
        // UninitializedPropertyAccessException.
        StundenplanApplication.component.inject(this)

        // Precondition: this screen is only valid in the non-plus version; otherwise require
        // throws IllegalArgumentException with this message.
        require(!appService.isPlusVersion()) { "Plus info requested although this is already plus!" }

        binding.buttonGotoPlus.setOnClickListener {
            try {
                // When the fragment is detached, context is null and the click does nothing.
                context?.let { with(IntentHelper) { it.openPlusAppInAppStore() } }
            } catch (e: ActivityNotFoundException) {
                // No installed activity resolved the store request, so the exception is only
                // logged as a warning and the user gets a long toast instead of a crash.
                Timber.w(e)
                context?.longToast(R.string.message_no_app_store)
            }

        }
    }
}
