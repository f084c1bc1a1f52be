/*
 * Binds one exam to a list row for an Epoxy list. The holder looks up the row's views once, and
 * bind fills them on each use. It also wires the click and long-click callbacks and, when the exam
 * has a note, an icon that shows the note in a dialog. Optional parts such as type, weight, note
 * and group are shown or hidden per exam. Both views and listeners are reset on every bind because
 * rows are recycled.
 */
package com.fenreno.timetable.app.entity.exam.list

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.entity.Exam
import com.fenreno.timetable.R
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

class ExamEntityEpoxyModel(
    private val exam: Exam,
    private val click: (View, Exam) -> Unit,
    private val longClick: (Exam) -> Unit
) : EpoxyModelWithHolder<ExamEntityEpoxyModel.SimpleItemHolder>() {

    init {
        // The exam's localId becomes the Epoxy model id, which Epoxy uses to match this row to the
        // same exam when the list changes.
        id(exam.localId)
    }

    inner class SimpleItemHolder : EpoxyHolder() {
        lateinit var root: View
        lateinit var subject: TextView
        lateinit var type: TextView
        lateinit var gradeView: TextView
        lateinit var date: TextView
        lateinit var weight: TextView
        lateinit var note: ImageView
        lateinit var group: TextView

        /**
         * The view lookups run once per holder, and bind then reuses these fields. gradeView is
         * the left-border view, which carries both the subject colour and the grade text.
         */
        override fun bindView(itemView: View) {
            this.root = itemView
            this.gradeView = itemView.findViewById(R.id.exam_leftBorder)
            this.subject = itemView.findViewById(R.id.exam_subject)
            this.type = itemView.findViewById(R.id.exam_tv_type)
            this.date = itemView.findViewById(R.id.exam_date)
            this.weight = itemView.findViewById(R.id.exam_weight)
            this.group = itemView.findViewById(R.id.exam_tv_group)
            this.note = itemView.findViewById(R.id.exam_note)
        }
    }

    override fun createNewHolder(parent: ViewParent): SimpleItemHolder {
        return SimpleItemHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.exam_list_item
    }

    override fun bind(holder: SimpleItemHolder) {
        super.bind(holder)
        val res = holder.root.context

        // Click listeners
        holder.root.setOnClickListener {
            Timber.i("clicked %s", exam)
            click(it, exam)
        }
        holder.root.setOnLongClickListener {
            Timber.i("long clicked %s", exam)
            longClick(exam)
            true
        }

        // Color
        holder.gradeView.setBackgroundColor(exam.subject.materialColor.get500().toColor())

        // Choose a text color depending on the current background color
        val textColor: Int = exam.subject.materialColor.getTextBlackWhite(-1)
        // The text colour is picked from the subject's material colour, not from a theme, so the
        // grade stays readable on the coloured border.
        holder.gradeView.setTextColor(textColor)

        // Name
        holder.subject.text = exam.subject.name

        // Type
        if (exam.examType != null) {
            holder.type.text = exam.examType!!.name
            holder.type.visibility = View.VISIBLE
        } else {
            // Each optional view is set visible or gone on every bind. Without this, a recycled
            // row could keep the visibility it had for a previous exam.
            holder.type.visibility = View.GONE
        }

        // Weight
        if (abs(exam.weight - 1.0f) < 0.01) {
            // there is nothing really "special" to show, so just hide it
            holder.weight.visibility = View.GONE
        } else {
            // The pattern ##0.# prints at most one decimal. For example, a weight of 2.0 shows as
            // "2" and 0.5 shows as "0.5". Weights within 0.01 of 1, such as 1.004, are hidden
            // instead.
            holder.weight.text = res.getString(R.string.weight_x, decimalFormat.format(exam.weight))
            holder.weight.visibility = View.VISIBLE
        }

        // Grade
        val grade = exam.grade
        // Zero or negative grades count as no grade. A grade of 2.0 shows as " 2.0", with the
        // leading space coming from the format string.
        if (grade != null && grade > 0f) {
            holder.gradeView.text = String.format(Locale.getDefault(), " %.1f", grade)
        } else if (exam.isWithoutGrade) {
            // A dash marks an exam flagged as without grade. Every other exam with no positive
            // grade gets an empty label.
            holder.gradeView.text = "-"
        } else {
            holder.gradeView.text = ""
        }

        // Note
        if (!exam.note.isNullOrEmpty()) {
            holder.note.setOnClickListener { view -> onNoteIconClick(view.context) }
            holder.note.visibility = View.VISIBLE
        } else {
            // The listener is cleared so that a recycled icon cannot open an earlier exam's note.
            holder.note.setOnClickListener(null)
            holder.note.visibility = View.GONE
        }

        // Group
        if (exam.examGroup != null) {
            holder.group.text = res.getString(R.string.brackets_square, exam.examGroup!!.name)
            holder.group.visibility = View.VISIBLE
        } else {
            holder.group.visibility = View.GONE
        }

        // Date
        holder.date.text = exam.date.format(dateTimeFormatter)
    }

    /**
     * Shows the note in a dialog titled with the exam's name. The close button has no handler and
     * only dismisses the dialog.
     */
    private fun onNoteIconClick(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(exam.note)
        builder.setTitle(exam.name)
        builder.setPositiveButton(R.string.close, null)
        builder.create().show()
    }

    companion object {
        /**
         * These formatters are shared by all models. The date is written in the long localized
         * style and the time in the short style.
         */
        private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
        private val decimalFormat = DecimalFormat("##0.#")
    }
}
