package com.fenreno.database

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appResources() {
        val c = RuntimeEnvironment.getApplication()
        assertEquals("Timetable", c.getString(com.fenreno.timetable.R.string.app_name))
    }
}
