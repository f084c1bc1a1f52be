/*
 * Writes a DayOfWeek as its enum constant name, such as MONDAY, and reads it back by an exact,
 * case-sensitive name lookup that throws on unknown text.
 */
package de.fenreno.cloudapi.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.time.DayOfWeek

object DayOfWeekAdapter : TypeAdapter<DayOfWeek>() {
    override fun write(out: JsonWriter, dayOfWeek: DayOfWeek) {
        out.value(dayOfWeek.name)
    }

    override fun read(jsonReader: JsonReader): DayOfWeek {
        val s = jsonReader.nextString()
        return DayOfWeek.valueOf(s)
    }
}
