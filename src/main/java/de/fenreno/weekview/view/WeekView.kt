package de.fenreno.weekview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.fenreno.weekview.data.Event
import de.fenreno.weekview.data.EventConfig
import de.fenreno.weekview.data.WeekData
import de.fenreno.weekview.util.TimeSpan
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A week as a grid: a column per weekday (Monday to Friday, and Saturday or Sunday when they hold
 * events, in the order of the locale's week) under a header with the day names, and rows by time of
 * day from the hour of the earliest start to the hour after the latest end, labelled on the left.
 * Each event is an [EventView] in its day's column from its start to its end; events that overlap
 * share the column's width side by side.
 *
 * The grid fills the height it is given; with no height limit an hour gets [HOUR_HEIGHT_DP].
 * A long press on an event opens the context menu registered on this view, with the event's
 * [EventView.LessonViewContextInfo] as menu info.
 */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Whether a line marks the current time in today's column, when the shown week holds today.
     */
    var showNowIndicator: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private val events = mutableListOf<Event.Single>()
    private var eventConfig = EventConfig(false, false, false, false, false, false)
    private var eventTransitionName: String? = null
    private var eventClickListener: ((EventView) -> Unit)? = null
    private var pressedEvent: EventView.LessonViewContextInfo? = null

    // The grid, rebuilt whenever the events or the config change.
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var days: List<DayOfWeek> = emptyList()
    private var weekStart: LocalDate? = null
    private var firstHour = DEFAULT_FIRST_HOUR
    private var lastHour = DEFAULT_LAST_HOUR
    private val dayLabels = mutableListOf<TextView>()
    private val hourLabels = mutableListOf<TextView>()
    private val placements = mutableListOf<Placement>()

    private val density = resources.displayMetrics.density
    private val headerHeight = dp(HEADER_HEIGHT_DP)
    private val timeColumnWidth = dp(TIME_COLUMN_WIDTH_DP)
    private val gridPaint = Paint().apply {
        color = GRID_COLOR
        strokeWidth = max(1f, density / 2)
    }
    private val nowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = NOW_COLOR
        strokeWidth = 2 * density
    }

    init {
        setWillNotDraw(false)
        rebuild()
    }

    /**
     * Gives every event view a transition name made of [name] and the event id, so that each
     * view of the week has its own name.
     */
    fun setEventTransitionName(name: String) {
        eventTransitionName = name
        placements.forEach { applyTransitionName(it.view) }
    }

    fun setEventClickListener(listener: (EventView) -> Unit) {
        eventClickListener = listener
    }

    fun setEventConfig(config: EventConfig) {
        eventConfig = config
        rebuild()
    }

    fun removeAllEvents() {
        events.clear()
        rebuild()
    }

    fun addEvents(data: WeekData) {
        events.addAll(data.events)
        rebuild()
    }

    private fun rebuild() {
        removeAllViews()
        dayLabels.clear()
        hourLabels.clear()
        placements.clear()

        firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val eventDays = events.mapTo(HashSet()) { it.date.dayOfWeek }
        days = (0L until 7L).map { firstDayOfWeek.plus(it) }.filter { it <= DayOfWeek.FRIDAY || it in eventDays }
        weekStart = events.minOfOrNull { it.date }?.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        firstHour = events.minOfOrNull { it.time.start.hour } ?: DEFAULT_FIRST_HOUR
        lastHour = (events.maxOfOrNull { endHour(it.time) } ?: DEFAULT_LAST_HOUR).coerceAtLeast(firstHour + 1)

        days.forEach { day ->
            val date = dateOf(day)?.let { " ${it.dayOfMonth}" } ?: ""
            dayLabels += addLabel(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()) + date, Gravity.CENTER)
        }
        for (hour in firstHour until lastHour) {
            hourLabels += addLabel(String.format(Locale.ROOT, "%02d:00", hour), Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        }
        days.forEachIndexed { column, day -> placeDay(column, events.filter { it.date.dayOfWeek == day }) }

        requestLayout()
        invalidate()
    }

    /**
     * Places the events of one day: each group of events that overlap one another is split into
     * lanes, and an event takes the first lane free at its start.
     */
    private fun placeDay(column: Int, dayEvents: List<Event.Single>) {
        val group = mutableListOf<Pair<Event.Single, Int>>()
        val laneEnds = mutableListOf<LocalTime>()
        var groupEnd: LocalTime? = null

        fun closeGroup() {
            group.forEach { (event, lane) -> addEvent(event, column, lane, laneEnds.size) }
            group.clear()
            laneEnds.clear()
            groupEnd = null
        }

        for (event in dayEvents.sortedWith(compareBy({ it.time.start }, { it.time.endExclusive }))) {
            val start = event.time.start
            val end = maxOf(start, event.time.endExclusive)
            if (groupEnd?.let { !start.isBefore(it) } == true) closeGroup()
            var lane = laneEnds.indexOfFirst { !start.isBefore(it) }
            if (lane < 0) {
                lane = laneEnds.size
                laneEnds.add(end)
            } else {
                laneEnds[lane] = end
            }
            group.add(event to lane)
            groupEnd = groupEnd?.let { maxOf(it, end) } ?: end
        }
        closeGroup()
    }

    private fun addEvent(event: Event.Single, column: Int, lane: Int, lanes: Int) {
        val view = EventView(context, event, eventConfig)
        view.setOnClickListener { eventClickListener?.invoke(view) }
        applyTransitionName(view)
        addView(view)
        placements += Placement(view, column, lane, lanes)
    }

    private fun applyTransitionName(view: EventView) {
        eventTransitionName?.let { view.transitionName = "${it}_${view.event.id}" }
    }

    private fun addLabel(text: String, gravity: Int): TextView {
        val label = TextView(context).apply {
            this.text = text
            this.gravity = gravity
            setTextColor(LABEL_COLOR)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        addView(label)
        return label
    }

    private fun dateOf(day: DayOfWeek): LocalDate? =
        weekStart?.plusDays(((day.value - firstDayOfWeek.value + 7) % 7).toLong())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val naturalWidth = timeColumnWidth + days.size * dp(MIN_COLUMN_WIDTH_DP)
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            naturalWidth
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val height = resolveSize(headerHeight + (lastHour - firstHour) * dp(HOUR_HEIGHT_DP), heightMeasureSpec)
        setMeasuredDimension(width, height)
        forEachFrame(width, height) { child, left, top, right, bottom ->
            child.measure(
                MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        forEachFrame(r - l, b - t) { child, left, top, right, bottom -> child.layout(left, top, right, bottom) }
    }

    /**
     * Calls [action] with each child and its frame in a grid of the given size.
     */
    private inline fun forEachFrame(width: Int, height: Int, action: (View, Int, Int, Int, Int) -> Unit) {
        val columnWidth = columnWidth(width)
        val hourHeight = hourHeight(height)
        dayLabels.forEachIndexed { i, label ->
            val left = timeColumnWidth + i * columnWidth
            action(label, left.roundToInt(), 0, (left + columnWidth).roundToInt(), headerHeight)
        }
        hourLabels.forEachIndexed { i, label ->
            val top = headerHeight + i * hourHeight
            action(label, 0, top.roundToInt(), timeColumnWidth, (top + hourHeight).roundToInt())
        }
        val gap = dp(EVENT_GAP_DP)
        placements.forEach { (view, column, lane, lanes) ->
            val laneWidth = columnWidth / lanes
            val left = (timeColumnWidth + column * columnWidth + lane * laneWidth).roundToInt() + gap
            val right = max(left, (timeColumnWidth + column * columnWidth + (lane + 1) * laneWidth).roundToInt() - gap)
            val top = min(yOf(view.event.time.start, hourHeight).roundToInt(), height)
            val bottom = min(max(yOf(view.event.time.endExclusive, hourHeight).roundToInt(), top + dp(MIN_EVENT_HEIGHT_DP)), height)
            action(view, left, top, right, max(top, bottom))
        }
    }

    private fun columnWidth(width: Int) = if (days.isEmpty()) 0f else max(0, width - timeColumnWidth).toFloat() / days.size

    private fun hourHeight(height: Int) = max(0, height - headerHeight).toFloat() / (lastHour - firstHour)

    private fun yOf(time: LocalTime, hourHeight: Float) =
        headerHeight + (time.toSecondOfDay() / 3600f - firstHour) * hourHeight

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columnWidth = columnWidth(width)
        val hourHeight = hourHeight(height)
        for (i in 0..(lastHour - firstHour)) {
            val y = headerHeight + i * hourHeight
            canvas.drawLine(timeColumnWidth.toFloat(), y, width.toFloat(), y, gridPaint)
        }
        for (i in 0..days.size) {
            val x = timeColumnWidth + i * columnWidth
            canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (showNowIndicator) drawNowIndicator(canvas)
    }

    private fun drawNowIndicator(canvas: Canvas) {
        val today = LocalDate.now()
        val column = days.indexOf(today.dayOfWeek)
        if (column < 0 || dateOf(today.dayOfWeek) != today) return
        val now = LocalTime.now()
        if (now.hour < firstHour || now.hour >= lastHour) return
        val y = yOf(now, hourHeight(height))
        val left = timeColumnWidth + column * columnWidth(width)
        canvas.drawLine(left, y, left + columnWidth(width), y, nowPaint)
        canvas.drawCircle(left, y, 3 * density, nowPaint)
    }

    override fun showContextMenuForChild(originalView: View): Boolean {
        rememberPressedEvent(originalView)
        return super.showContextMenuForChild(originalView)
    }

    override fun showContextMenuForChild(originalView: View, x: Float, y: Float): Boolean {
        rememberPressedEvent(originalView)
        return super.showContextMenuForChild(originalView, x, y)
    }

    private fun rememberPressedEvent(view: View) {
        if (view is EventView) pressedEvent = EventView.LessonViewContextInfo(view.event)
    }

    /**
     * The event last long-pressed; the menu registered on this view gets it as menu info.
     */
    public override fun getContextMenuInfo(): ContextMenu.ContextMenuInfo? = pressedEvent

    // Only events open the context menu: the empty grid has no event to offer it.
    override fun showContextMenu() = false

    override fun showContextMenu(x: Float, y: Float) = false

    private fun dp(value: Int) = (value * density).roundToInt()

    private data class Placement(val view: EventView, val column: Int, val lane: Int, val lanes: Int)

    private companion object {
        const val DEFAULT_FIRST_HOUR = 8
        const val DEFAULT_LAST_HOUR = 16
        const val HEADER_HEIGHT_DP = 24
        const val TIME_COLUMN_WIDTH_DP = 36
        const val MIN_COLUMN_WIDTH_DP = 48
        const val HOUR_HEIGHT_DP = 64
        const val MIN_EVENT_HEIGHT_DP = 16
        const val EVENT_GAP_DP = 1
        const val LABEL_TEXT_SP = 11f
        const val GRID_COLOR = Color.LTGRAY
        const val NOW_COLOR = Color.RED
        const val LABEL_COLOR = Color.DKGRAY

        /**
         * The hour after the span's end, or the end's hour when it ends on the hour; 24 at most.
         */
        fun endHour(time: TimeSpan): Int {
            val end = maxOf(time.start, time.endExclusive)
            return min(24, if (end == LocalTime.of(end.hour, 0)) end.hour else end.hour + 1)
        }
    }
}
