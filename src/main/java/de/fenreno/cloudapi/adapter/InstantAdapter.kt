/*
 * Writes an Instant as its ISO-8601 text in UTC and parses that same text back; read expects a
 * string token, not a JSON null.
 */
package de.fenreno.cloudapi.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.time.Instant

object InstantAdapter : TypeAdapter<Instant>() {
    override fun write(out: JsonWriter, instant: Instant) {
        out.value(instant.toString())
    }

    override fun read(jsonReader: JsonReader): Instant {
        return Instant.parse(jsonReader.nextString())
    }
}
