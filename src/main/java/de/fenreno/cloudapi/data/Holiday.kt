/*
 * Models a holiday as a parcelable date range and converts it to and from its transfer object.
 */
package de.fenreno.cloudapi.data

import android.os.Parcelable

import de.fenreno.cloudapi.dto.holidays.HolidayDto

import java.time.LocalDate

import kotlinx.parcelize.Parcelize

@Parcelize
data class Holiday(
    val id: String,
    val name: String,
    val start: LocalDate,
    val end: LocalDate
): Parcelable {
    internal fun toDto(): HolidayDto = HolidayDto(
        globalId = id,
        name = name,
        localDateStart = start,
        localDateEnd = end
    )

    /**
     * A holiday whose start and end are the same date spans only that one day.
     */
    fun isSingleDay() = start == end

    companion object {
        internal fun from(dto: HolidayDto): Holiday {
            // Throws if the dto has no globalId.
            return with(dto) { Holiday(globalId!!, name, start, end) }
        }
    }
}
