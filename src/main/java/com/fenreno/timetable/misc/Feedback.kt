package com.fenreno.timetable.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenreno.database.entity.Exam
import com.fenreno.timetable.R
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The hand-offs of the new screens to other apps and screens: feedback, links, sharing, the calendar.
 */
object Feedback {

    /** Opens the feedback address, as the navigation drawer's feedback entry does. */
    fun send(context: Context) = openUrl(context, context.getString(R.string.url_feedback))

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun addToCalendar(activity: Activity, exam: Exam) = IntentHelper.sendExamToCalendar(activity, exam)

    /** Opens the exam in the exam editor. */
    fun openExamInfo(activity: Activity, exam: Exam) {
        activity.startActivity(Intent(activity, ExamEditActivity::class.java)
                .putExtra(ExamEditActivity.EXTRA_EXAM_ID, exam.localId))
    }

    /** Shares a date range as text, e.g. a holiday: "title: start - end". */
    fun share(activity: Activity, subject: String, title: String?, start: LocalDate, end: LocalDate) {
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, "${title?.let { "$it: " } ?: ""}${start.format(format)} - ${end.format(format)}")
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
    }
}
