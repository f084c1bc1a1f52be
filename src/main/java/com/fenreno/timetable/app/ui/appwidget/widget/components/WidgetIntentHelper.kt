/*
 * Builds the PendingIntents that app widgets use and later turns their target codes back into
 * screens. Every intent opens HomeActivity and carries the target's code under "widget_key", plus
 * an entity id when one is given. launchTarget maps a code back to an IntentTarget and starts the
 * matching activity. Codes that no activity handles return false.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenreno.timetable.app.entity.exam.list.ExamActivity
import com.fenreno.timetable.app.tasks.TaskActivity
import com.fenreno.timetable.app.ui.home.HomeActivity
import com.fenreno.timetable.app.ui.schedule.ScheduleActivity

/**
 * Builds the intents the widget uses to open the app at the intended target.
 */
class WidgetIntentHelper private constructor(
        context: Context?
) {
    /**
     * The class of this intent is always HomeActivity, whatever target is set. The target exists
     * only as an extra.
     */
    private val intent: Intent = Intent(context, HomeActivity::class.java)

    fun setTarget(target: IntentTarget): WidgetIntentHelper {
        intent.putExtra("widget_key", target.code)
        return this
    }

    fun setEntityId(entityId: Long): WidgetIntentHelper {
        intent.putExtra(extraKey, entityId)
        return this
    }

    fun getIntent(): Intent {
        return intent
    }

    /**
     * The code is the value stored in the extra and used as the PendingIntent request code, so
     * each target needs a distinct code.
     */
    enum class IntentTarget(val code: Int) {
        MAIN(0),
        TIMETABLE(1),
        DAILY(2),
        EXAMS(3),
        TASKS(4);

        companion object {
            /**
             * Codes that match no entry fall back to MAIN. For example, 7 gives MAIN, and
             * launchTarget then returns false.
             */
            fun fromCode(code: Int): IntentTarget {
                IntentTarget.values().forEach {
                    if (code == it.code) {
                        return it
                    }
                }
                return MAIN
            }
        }
    }

    companion object {
        private var extraKey: String = "extra_entity"

        fun create(context: Context): WidgetIntentHelper {
            return WidgetIntentHelper(context)
        }

        /**
         * Opens the activity that belongs to the given widget target.
         *
         * @param activity context
         * @param targetId target where to navigate
         * @return true when an activity was started, false for all other targets
         */
        fun launchTarget(activity: Activity, targetId: Int, entityId: Long): Boolean {
            i.a.b.a("Widget targetId is %d", targetId)
            val intentTarget = IntentTarget.fromCode(targetId)
            return when (intentTarget) {
                IntentTarget.TIMETABLE -> {
                    val intent = Intent(activity, ScheduleActivity::class.java)
                    // Only positive ids are forwarded. With 0 or a negative id, ScheduleActivity
                    // opens without "timetable_id".
                    if (entityId > 0L) {
                        intent.putExtra("timetable_id", entityId)
                    }
                    activity.startActivity(intent)
                    true
                }
                IntentTarget.TASKS -> {
                    activity.startActivity(Intent(activity, TaskActivity::class.java))
                    true
                }
                IntentTarget.EXAMS -> {
                    activity.startActivity(Intent(activity, ExamActivity::class.java))
                    true
                }
                else -> false
            }
        }

        fun createPendingIntent(context: Context, forwardId: IntentTarget, entityId: Long?): PendingIntent {
            val widgetIntentHelper = create(context)
            widgetIntentHelper.setTarget(forwardId)
            // A null entityId leaves the entity extra out of the intent.
            entityId?.let {
                widgetIntentHelper.setEntityId(it)
            }
            // Using the target code as the request code gives each target its own PendingIntent. A
            // second call for the same target reuses it, and FLAG_UPDATE_CURRENT replaces its
            // extras with the newest entity id.
            return PendingIntent.getActivity(context, forwardId.code, widgetIntentHelper.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
