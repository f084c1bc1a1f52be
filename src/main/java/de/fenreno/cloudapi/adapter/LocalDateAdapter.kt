/*
 * Writes a LocalDate as ISO text such as yyyy-MM-dd, parses that form back, and maps JSON null to
 * null in both directions.
 */
package de.fenreno.cloudapi.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.time.LocalDate

object LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun write(out: JsonWriter, date: LocalDate?) {
        out.value(date?.toString())
    }

    override fun read(jsonReader: JsonReader): LocalDate? {
        return if (jsonReader.peek() != JsonToken.NULL) {
            val string = jsonReader.nextString()
            LocalDate.parse(string)
        } else {
            // The null token must still be consumed so that the reader moves on to the next value.
            jsonReader.skipValue()
            null
        }
    }
}
