/*
 * Signals that the geocoded locality differs from the expected city, and the message names the
 * expected city first.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation

class CityMismatchError(
    private val expected: String,
    private val actual: String
) : Throwable() {

    override val message: String?
        get() {
            return "Cities do not match: $expected - $actual"
        }

}
