/*
 * Maps each task priority to its label resource.
 */
package labels

import androidx.annotation.StringRes
import com.fenreno.database.entity.TaskPriority
import com.fenreno.timetable.R

/** The label of a task priority. */
@StringRes
fun priorityNameRes(priority: TaskPriority): Int = when (priority) {
    // There is no else branch, so a new priority value would need a branch here before this
    // compiles.
    TaskPriority.LOWEST -> R.string.priority_lowest
    TaskPriority.LOW -> R.string.priority_low
    TaskPriority.NORMAL -> R.string.priority_normal
    TaskPriority.HIGH -> R.string.priority_high
    TaskPriority.HIGHEST -> R.string.priority_highest
}
