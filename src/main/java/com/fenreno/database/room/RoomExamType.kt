/*
 * Defines the Room table row for an exam type, mapping each property to an explicit column and
 * JSON key.
 */
package com.fenreno.database.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenreno.database.entity.TimeTableEntity
import java.util.UUID

/**
 * The table name comes from the class. Room names the extra column after its property because it
 * has no ColumnInfo. Only modified and name must be passed to build one.
 */
@Entity
data class RoomExamType(@PrimaryKey @ColumnInfo(name = "local_id") @SerializedName("local_id") override var localId: Long? = null,
                        @ColumnInfo(name = "global_id") @SerializedName("global_id") override var uuid: UUID? = null,
                        @ColumnInfo(name = "deleted") @SerializedName("deleted") override var deleted: Boolean? = false,
                        @ColumnInfo(name = "modified_timestamp") @SerializedName("modified_timestamp") override var modified: Long?,
                        @ColumnInfo(name = "name") @SerializedName("name") override var name: String?,
                        @SerializedName("extra") var extra: String? = null
) : TimeTableEntity
