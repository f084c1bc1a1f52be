/*
 * Builds and launches implicit intents from a Context or Activity: opening store pages, sharing an
 * app link or a file, and handing an exam to the system calendar as an editable event. File
 * sharing takes its MIME type from FileHelper and uses the same FileProvider authority as
 * FileHelper.open. Only the calendar path checks for a handler and catches a missing activity; the
 * store and app-share launches let ActivityNotFoundException propagate.
 */
package com.fenreno.timetable.misc

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.fenreno.database.entity.Exam
import com.fenreno.timetable.BuildConfig
import com.fenreno.timetable.R
import com.fenreno.utils.longToast
import java.io.File
import java.time.ZoneId
import timber.log.Timber

object IntentHelper {
    /**
     * Used only through string interpolation in openPlusAppInAppStore, which puts the Uri's string
     * form into the store id.
     */
    private val plusPackage = Uri.parse("com.example.timetable")

    /**
     * Opens this app in the app store
     */
    @Throws(ActivityNotFoundException::class) // TODO kotlin context extension?
    fun Context.openThisAppInAppStore() {
        // packageName belongs to the receiver Context, so the store opens this app's own listing;
        // with no store app installed the launch throws ActivityNotFoundException.
        val uri = Uri.parse("market://details?id=$packageName")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    @Throws(ActivityNotFoundException::class)
    fun Context.openPlusAppInAppStore() {
        val uri = Uri.parse("market://details?id=$plusPackage")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Creates an activity to send an exam to the system calendar
     *
     * @param context the parent activity
     * @param exam     to send
     */
    fun sendExamToCalendar(context: Activity, exam: Exam) {
        Timber.d("creating exam event")
        val intent = Intent(Intent.ACTION_EDIT)
        intent.setDataAndType(CalendarContract.Events.CONTENT_URI, "vnd.android.cursor.item/event")
        // Converts the exam date through the device's default zone to epoch milliseconds; the end
        // is always one hour after the begin, e.g. a 10:00 begin gives an 11:00 end.
        val time = exam.date.atZone(ZoneId.systemDefault())
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time.toInstant().toEpochMilli())
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, time.plusHours(1).toInstant().toEpochMilli()) // TODO allow changing exam length?
        val title = exam.subject.name
        val examType = exam.examType
        // With an exam type the title reads "Type: Subject"; otherwise the localized exam_ string
        // formats the subject name.
        val eventTitle = if (examType != null) {
            examType.name + ": " + title
        } else {
            context.getString(R.string.exam_, title)
        }
        intent.putExtra(CalendarContract.Events.TITLE, eventTitle)
        // The description repeats the title, then the note on a new line.
        intent.putExtra(CalendarContract.Events.DESCRIPTION, eventTitle + "\n" + exam.note)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Checks for a handling calendar first and shows a toast when none exists; the catch still
        // covers a launch that fails after resolution.
        if (intent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Starting calendar activity failed")
            }
        } else {
            Timber.w("No Activity resolved for calendar intent")
            context.longToast(R.string.send_to_calendar_not_found_message)
        }
    }

    fun Context.openAppShare() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // This uses the web form of the store link, unlike the market scheme of the store methods.
        val message = getString(R.string.share_app_message_body, "https://play.google.com/store/apps/details?id=$packageName")
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }


    fun share(file: File, activity: Activity) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths this
        // authority exposes.
        val uri = FileProvider.getUriForFile(activity, BuildConfig.FILES_AUTHORITY, file)
        val intent = ShareCompat.IntentBuilder(activity)
                .setType(FileHelper.getMimeType(file))
                .setStream(uri)
                .intent
        // The URI is also set as data, so the read-grant flag below applies to it for the
        // receiving app.
        intent.data = uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Wrapping the intent in a chooser shows the app picker each time, titled with the
        // localized share string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
    }

}
