/*
 * Signals that the country codes differ, and the message lists the expected code and then the
 * actual one, which may be empty.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation

class CountryMismatchError(
    private val expected: String,
    private val actual: String
) : Throwable() {

    override val message: String?
        get() {
            return "Countries do not match: $expected - $actual"
        }
}
