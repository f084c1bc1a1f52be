/*
 * Maps a task to a row of the Room "task" table and to a Gson JSON object, whose keys differ from
 * the column names in places (for example "updated_timestamp" versus "modified_timestamp"). The
 * due date and the done date are stored as epoch-day Longs, where 0 stands for "not set". The date
 * accessors convert between those Longs and LocalDate.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.entity.TimeTableEntity
import java.time.LocalDate
import java.util.UUID

/**
 * Deleting the referenced subject row sets this task's subject column to NULL rather than removing
 * the task. Changing that subject's id rewrites the column to match.
 */
@Entity(
    tableName = "task",
    foreignKeys = [ForeignKey(
        entity = RoomSubject::class,
        parentColumns = ["id"],
        childColumns = ["subject"],
        onDelete = ForeignKey.SET_NULL,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["subject"], name = "index_task_subject_id")]
)
/**
 * localId starts null so that autoGenerate lets Room assign the row id on insert. The fields that
 * have no default (modified, name, subjectId, priority, dueUntilEpochDay) must be passed to every
 * constructor call.
 */
data class RoomTask(
    @ColumnInfo(name = "id")
    @SerializedName("local_id")
    @PrimaryKey(autoGenerate = true)
    override var localId: Long? = null,

    @ColumnInfo(name = "global_id")
    @SerializedName("global_id")
    override var uuid: UUID? = null,

    @ColumnInfo(name = "deleted")
    @SerializedName("deleted")
    override var deleted: Boolean? = false,

    @ColumnInfo(name = "updated_timestamp")
    @SerializedName("modified_timestamp")
    override var modified: Long?,

    @ColumnInfo(name = "name")
    @SerializedName("name")
    override var name: String?,

    @ColumnInfo(name = "extra")
    @SerializedName("extra")
    var extra: String? = null,

    @ColumnInfo(name = "done")
    @SerializedName("done")
    var isDone: Boolean? = false,

    @ColumnInfo(name = "note")
    @SerializedName("note")
    var description: String? = "",

    @ColumnInfo(name = "subject")
    @SerializedName("subject")
    var subjectId: Long?,

    @ColumnInfo(name = "priority")
    @SerializedName("priority")
    var priority: Int,

    @ColumnInfo(name = "due_until")
    @SerializedName("due_until_epoch_days")
    var dueUntilEpochDay: Long,

    @ColumnInfo(name = "done_epoch_days")
    @SerializedName("done_epoch_days")
    var doneEpochDay: Long = 0,

    @ColumnInfo(name = "photo_path")
    @SerializedName("photo")
    var photoPath: String? = null
) : TimeTableEntity {

    // The raw Int column is turned into a TaskPriority again on each read through TaskPriority.of.
    val priorityEnum: TaskPriority
        get() = TaskPriority.of(priority)

    // An epoch day of 0 means no date is set
    fun getDoneDate(): LocalDate? =
        if (doneEpochDay == 0L) {
            null
        } else {
            LocalDate.ofEpochDay(doneEpochDay)
        }

    // The setter only accepts a non-null date, so clearing the due date means writing 0 to
    // dueUntilEpochDay directly.
    fun setDueDate(date: LocalDate) {
        dueUntilEpochDay = date.toEpochDay()
    }

    // Follows the same 0-means-unset rule as getDoneDate. Negative values are valid and give days
    // before the epoch.
    fun getDueDate(): LocalDate? =
        if (dueUntilEpochDay == 0L) {
            null
        } else {
            LocalDate.ofEpochDay(dueUntilEpochDay)
        }

    fun setDoneDate(date: LocalDate) {
        doneEpochDay = date.toEpochDay()
    }
}
