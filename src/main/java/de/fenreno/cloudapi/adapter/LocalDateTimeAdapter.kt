/*
 * Stores LocalDateTime values as UTC instant strings by reading them in the device's default zone,
 * so two devices in different zones see the same moment as different wall-clock times; JSON null
 * stays null.
 */
package de.fenreno.cloudapi.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    private val UTC: ZoneId = ZoneId.of("UTC")

    override fun write(out: JsonWriter, dateTime: LocalDateTime?) {
        // The value is read as a wall-clock time in the device's zone and sent as an instant.
        out.value(dateTime?.atZone(ZoneId.systemDefault())?.toInstant()?.toString())
    }

    override fun read(jsonReader: JsonReader): LocalDateTime? {
        return if (jsonReader.peek() != JsonToken.NULL) {
            val string = jsonReader.nextString()
            val instant = Instant.parse(string)
            // In a zone two hours ahead of UTC, the text 10:00Z becomes a local time of 12:00,
            // which reverses what write does on the same device.
            instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
        } else {
            jsonReader.skipValue()
            null
        }
    }
}
