package de.fenreno.weekview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import de.fenreno.weekview.data.Event
import de.fenreno.weekview.data.EventConfig
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * One event of the week view: a box in the event's background colour with a line of text for each
 * field the [EventConfig] turns on, from top to bottom start time, name, type, teacher, location and
 * end time. The name line is always there; it falls back to the short name when the event has no name.
 */
@SuppressLint("ViewConstructor")
class EventView(context: Context, val event: Event.Single, config: EventConfig) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val padding = (2 * density).toInt()
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(event.backgroundColor)
            cornerRadius = 3 * density
        }
        isClickable = true
        isLongClickable = true

        val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        if (config.showTimeStart) addLine(event.time.start.format(timeFormat), SMALL_TEXT_SP)
        val name = if (config.useShortName) event.shortName else event.name ?: event.shortName
        addLine(name, NAME_TEXT_SP, bold = true)
        if (config.showType) event.type?.let { addLine(it, SMALL_TEXT_SP) }
        if (config.showTeacher) event.teacher?.let { addLine(it, SMALL_TEXT_SP) }
        if (config.showLocation) event.location?.let { addLine(it, SMALL_TEXT_SP) }
        if (config.showTimeEnd) addLine(event.time.endExclusive.format(timeFormat), SMALL_TEXT_SP)
    }

    private fun addLine(text: String, sizeSp: Float, bold: Boolean = false) {
        val line = TextView(context).apply {
            this.text = text
            setTextColor(event.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            if (bold) setTypeface(typeface, Typeface.BOLD)
        }
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    public override fun getContextMenuInfo(): ContextMenu.ContextMenuInfo = LessonViewContextInfo(event)

    /**
     * The menu info of a context menu opened on an event.
     */
    data class LessonViewContextInfo(val event: Event.Single) : ContextMenu.ContextMenuInfo

    private companion object {
        const val NAME_TEXT_SP = 12f
        const val SMALL_TEXT_SP = 10f
    }
}
