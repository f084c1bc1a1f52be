/*
 * Writes a LocalTime as ISO text, such as 08:30 or 08:30:15, parses that form back, and maps JSON
 * null to null in both directions.
 */
package de.fenreno.cloudapi.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.time.LocalTime

object LocalTimeAdapter : TypeAdapter<LocalTime>() {
    override fun write(out: JsonWriter, date: LocalTime?) {
        out.value(date?.toString())
    }

    override fun read(jsonReader: JsonReader): LocalTime? {
        return if (jsonReader.peek() != JsonToken.NULL) {
            val string = jsonReader.nextString()
            // This return leaves read at once, which gives the same result as letting the
            // if-expression yield the parsed value.
            return LocalTime.parse(string)
        } else {
            jsonReader.skipValue()
            null
        }
    }
}
