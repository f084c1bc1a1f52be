/*
 * Outcomes of saving a holiday, returned by the holiday edit view model.
 */
package com.fenreno.timetable.app.ui.holidays.create

enum class HolidayCreationStatus {
    EmptyName,
    Success,
    ReadyToPublish,
}
