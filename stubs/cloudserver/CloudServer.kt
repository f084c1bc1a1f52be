/*
 * Stand-in for the app's cloud backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver, JSON with Gson) that keeps everything in memory. It serves the endpoints
 * the app's Retrofit services call (de.fenreno.cloudapi.core): accounts with HTTP Basic auth and
 * their profile, the timetable entities synced per account, and the institution directory
 * (countries and regions from directory.json beside this file; cities, institutions and holidays
 * are added through the API). Start it with main(port), or CloudServer(port).start() in a test;
 * port 0 takes a free port. The app finds it through the system property cloudapi.baseUrl.
 */
package cloudserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

class CloudServer(port: Int = 0) {

    private class Reply(val status: Int, val body: JsonElement? = null)

    private class Account(val password: String, val profile: JsonObject) {
        var verified = false
        /** endpoint -> uuid -> entity, deleted ones kept with deleted = true */
        val entities = HashMap<String, LinkedHashMap<String, JsonObject>>()
    }

    private val gson = Gson()
    private val accounts = HashMap<String, Account>()
    /** token of the verification link -> e-mail */
    private val verificationTokens = HashMap<String, String>()
    private val countries: JsonArray = javaClass.getResourceAsStream("directory.json")!!.reader()
        .use { JsonParser.parseReader(it).asJsonArray }
    private val cities = ArrayList<JsonObject>()
    private val institutions = LinkedHashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://localhost:$port/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): CloudServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** The token of the link the verification mail for [email] would carry (GET verify?token=). */
    @Synchronized
    fun verificationToken(email: String): String? =
        verificationTokens.entries.firstOrNull { it.value == email.lowercase() }?.key

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: RuntimeException) {
            // unreadable JSON, a missing field, a malformed date or number
            Reply(400, JsonPrimitive(e.toString()))
        }
        val bytes = reply.body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    @Synchronized
    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = exchange.requestBody.reader().readText()
        val body = { JsonParser.parseString(text).asJsonObject }
        return when {
            path == listOf("thetime") && method == "GET" -> Reply(200, JsonPrimitive(System.currentTimeMillis()))
            path == listOf("register") && method == "POST" -> register(body())
            path == listOf("verify") && method == "GET" -> verify(query["token"])
            path == listOf("reset", "request") && method == "POST" -> resetRequest(query["email"])
            else -> {
                val account = authenticate(exchange.requestHeaders.getFirst("Authorization")) ?: return Reply(401)
                when {
                    path == listOf("me") -> me(method, account, body)
                    path[0] in ENDPOINTS && path.size == 1 -> entityList(method, account, path[0], body)
                    path[0] in ENDPOINTS && path.size == 2 -> entity(method, account, path[0], path[1], body)
                    path[0] == "api" -> directory(method, path.drop(1), body)
                    else -> Reply(404)
                }
            }
        }
    }

    // ---- accounts

    private fun register(dto: JsonObject): Reply {
        val email = dto.string("email")?.lowercase()
        val password = dto.string("password")
        if (email == null || '@' !in email || password == null || password.length < 5) return Reply(400)
        if (email in accounts) return Reply(409)
        val profile = JsonObject().apply {
            add("firstName", dto["firstName"])
            addProperty("class_year", LocalDate.now().year)
            addProperty("app_starts", 0)
        }
        accounts[email] = Account(password, profile)
        val token = UUID.randomUUID().toString()
        verificationTokens[token] = email
        println("cloudserver: verification link for $email: ${baseUrl}verify?token=$token")
        return Reply(201)
    }

    private fun verify(token: String?): Reply {
        val email = verificationTokens.remove(token) ?: return Reply(404)
        accounts.getValue(email).verified = true
        return Reply(200)
    }

    /** 204: a reset mail goes out; 200: answered, but there is no such account. */
    private fun resetRequest(email: String?): Reply {
        if (email.isNullOrBlank()) return Reply(400)
        if (email.lowercase() !in accounts) return Reply(200)
        println("cloudserver: password reset mail for $email")
        return Reply(204)
    }

    private fun authenticate(header: String?): Account? {
        if (header == null || !header.startsWith("Basic ")) return null
        val credentials = String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim()))
        val account = accounts[credentials.substringBefore(':').lowercase()]
        return account?.takeIf { it.password == credentials.substringAfter(':') }
    }

    /** 403 until the account is verified. */
    private fun me(method: String, account: Account, body: () -> JsonObject): Reply = when {
        !account.verified -> Reply(403)
        method == "GET" -> Reply(200, account.profile)
        method == "PUT" -> {
            body().entrySet().forEach { (key, value) -> account.profile.add(key, value) }
            Reply(200, account.profile)
        }
        else -> Reply(405)
    }

    // ---- synced entities: schedules, subjects, teachers, lesson-types, lesson-locations, lessons, exam-types,
    // exam-groups, exams, tasks

    private fun entities(account: Account, endpoint: String) = account.entities.getOrPut(endpoint) { LinkedHashMap() }

    private fun entityList(method: String, account: Account, endpoint: String, body: () -> JsonObject): Reply =
        when (method) {
            "GET" -> Reply(200, JsonArray().apply { entities(account, endpoint).values.forEach { add(it) } })
            "POST" -> {
                val entity = fromPost(account, endpoint, body()) ?: return Reply(400)
                val key = conflictKey(endpoint, entity)
                val existing = entities(account, endpoint).values
                    .firstOrNull { !it["deleted"].asBoolean && conflictKey(endpoint, it) == key }
                if (existing != null) {
                    Reply(409, existing)
                } else {
                    val now = now()
                    val uuid = UUID.randomUUID().toString()
                    entity.addProperty("uuid", uuid)
                    entity.addProperty("created", now)
                    entity.addProperty("lastModified", now)
                    entity.addProperty("deleted", false)
                    entities(account, endpoint)[uuid] = entity
                    Reply(201, entity)
                }
            }
            else -> Reply(405)
        }

    private fun entity(method: String, account: Account, endpoint: String, uuid: String, body: () -> JsonObject): Reply {
        val stored = entities(account, endpoint)[uuid]?.takeUnless { it["deleted"].asBoolean } ?: return Reply(404)
        return when (method) {
            "PUT" -> {
                val entity = fromPost(account, endpoint, body()) ?: return Reply(400)
                entity.add("uuid", stored["uuid"])
                entity.add("created", stored["created"])
                entity.addProperty("lastModified", now())
                entity.addProperty("deleted", false)
                entities(account, endpoint)[uuid] = entity
                Reply(200, entity)
            }
            "DELETE" -> {
                stored.addProperty("deleted", true)
                stored.addProperty("lastModified", now())
                Reply(200)
            }
            else -> Reply(405)
        }
    }

    /**
     * The entity a post body describes: referenced entities (sent as uuid strings) become {"uuid": ..} and must
     * exist; a lesson takes short name and colour of its subject. Null if the body is invalid.
     */
    private fun fromPost(account: Account, endpoint: String, post: JsonObject): JsonObject? {
        if (post.string("name") == null) return null
        val entity = post.deepCopy()
        post["short_name"]?.let { entity.remove("short_name"); entity.add("shortName", it) }
        for ((key, target) in REFERENCES) {
            val uuid = post[key]?.takeIf { it.isJsonPrimitive }?.asString ?: continue
            val referenced = entities(account, target)[uuid] ?: return null
            entity.add(key, JsonObject().apply { addProperty("uuid", uuid) })
            if (endpoint == "lessons" && key == "subject") {
                entity.add("shortName", referenced["shortName"])
                entity.add("color", referenced["color"])
            }
        }
        return entity
    }

    /** Two live entities of an account with the same key conflict (409 on creation). */
    private fun conflictKey(endpoint: String, entity: JsonObject) =
        CONFLICT_KEYS.getOrDefault(endpoint, listOf("name")).map { entity[it]?.toString() }

    private fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

    // ---- institution directory

    private fun directory(method: String, path: List<String>, body: () -> JsonObject): Reply = when {
        method == "GET" && path.size == 2 && path[0] == "countries" -> countries(path[1].toInt())
        method == "GET" && path.size == 2 && path[0] == "regions" -> Reply(200, regions(path[1]))
        method == "POST" && path == listOf("cities", "add") -> addCity(body())
        method == "GET" && path.size == 2 && path[0] == "cities" ->
            Reply(200, JsonArray().apply { cities.filter { it.string("regionCode") == path[1] }.forEach { add(cityOut(it)) } })
        method == "GET" && path.size == 4 && path[0] == "v2" && path[1] == "institutions" ->
            Reply(200, JsonArray().apply {
                institutions.values.filter {
                    val city = it["city"].asJsonObject
                    city.string("regionCode") == path[2] && city.string("name").equals(path[3], ignoreCase = true)
                }.forEach { add(institutionOut(it)) }
            })
        method == "POST" && path == listOf("v2", "institution", "add") -> addInstitution(body())
        path.size == 3 && path[0] == "v2" && path[1] == "institution" -> institution(method, path[2], body)
        method == "POST" && path.size == 3 && path[0] == "v2" && path[1] == "holiday" -> addHoliday(path[2], body())
        method == "PUT" && path.size == 3 && path[0] == "v2" && path[1] == "holiday" -> updateHoliday(path[2], body())
        else -> Reply(404)
    }

    private fun institutionCount(countryCode: String) =
        institutions.values.count { it["city"].asJsonObject.string("countryCode") == countryCode }

    /** The countries most institutions are in first; a limit of 0 gives all. */
    private fun countries(limit: Int): Reply {
        val list = countries.map { it.asJsonObject }.map { country ->
            JsonObject().apply {
                add("isoAlpha2Code", country["isoAlpha2Code"])
                add("name", country["name"])
                add("nativeName", country["nativeName"])
                addProperty("subdivisionCount", country["regions"].asJsonArray.size())
                addProperty("institutionCount", institutionCount(country.string("isoAlpha2Code")!!))
            }
        }.sortedWith(compareByDescending<JsonObject> { it["institutionCount"].asInt }.thenBy { it.string("name") })
        return Reply(200, JsonArray().apply { (if (limit > 0) list.take(limit) else list).forEach { add(it) } })
    }

    private fun regions(countryCode: String) = JsonArray().apply {
        countries.map { it.asJsonObject }.filter { it.string("isoAlpha2Code").equals(countryCode, ignoreCase = true) }
            .flatMap { it["regions"].asJsonArray }.forEach { region ->
                add(region.asJsonObject.deepCopy().apply {
                    addProperty("countryIsoAlpha2Code", countryCode.uppercase())
                    add("subRegions", JsonArray())
                })
            }
    }

    private fun findRegion(regionCode: String?) = countries.flatMap { it.asJsonObject["regions"].asJsonArray }
        .map { it.asJsonObject }.firstOrNull { it.string("code") == regionCode }

    private fun findCity(regionCode: String?, name: String?) =
        cities.firstOrNull { it.string("regionCode") == regionCode && it.string("name").equals(name, ignoreCase = true) }

    /** The city of a CityDto body, or null if its region is unknown or its name is missing. */
    private fun cityFrom(dto: JsonObject): JsonObject? {
        val regionCode = dto.string("regionCode")
        if (findRegion(regionCode) == null || dto.string("name") == null) return null
        return JsonObject().apply {
            add("googlePlacesId", dto["googlePlacesId"])
            addProperty("countryCode", regionCode!!.substring(0, 2))
            addProperty("regionCode", regionCode)
            add("name", dto["name"])
        }
    }

    private fun cityOut(city: JsonObject) = city.deepCopy().apply {
        addProperty("institutionCount", institutions.values.count { it["city"] === city })
        addProperty("userCount", 0)
    }

    /** 422 if the region already has a city of that name or Google place. */
    private fun addCity(dto: JsonObject): Reply {
        val city = cityFrom(dto) ?: return Reply(400)
        val placeId = city.string("googlePlacesId")
        val existing = findCity(city.string("regionCode"), city.string("name"))
            ?: cities.firstOrNull { placeId != null && it.string("googlePlacesId") == placeId }
        if (existing != null) return Reply(422, cityOut(existing))
        cities.add(city)
        return Reply(201, cityOut(city))
    }

    private fun institutionOut(institution: JsonObject) = institution.deepCopy().apply {
        add("city", cityOut(institution["city"].asJsonObject))
        addProperty("holidayCount", institution["holidays"].asJsonArray.size())
    }

    /** The institution's city is taken from the directory, or added to it. 409 if it exists. */
    private fun addInstitution(dto: JsonObject): Reply {
        val name = dto.string("name") ?: return Reply(400)
        val newCity = dto["city"]?.takeIf { it.isJsonObject }?.let { cityFrom(it.asJsonObject) } ?: return Reply(400)
        val city = findCity(newCity.string("regionCode"), newCity.string("name")) ?: newCity.also { cities.add(it) }
        val placeId = dto.string("googlePlacesId")
        val existing = institutions.values.firstOrNull {
            (placeId != null && it.string("googlePlacesId") == placeId) ||
                (it["city"] === city && it.string("name").equals(name, ignoreCase = true))
        }
        if (existing != null) return Reply(409, institutionOut(existing))
        val id = UUID.randomUUID().toString()
        val institution = dto.deepCopy().apply {
            addProperty("id", id)
            add("city", city)
            add("holidays", JsonArray())
        }
        institutions[id] = institution
        return Reply(201, institutionOut(institution))
    }

    /** GET, or PUT of the fields the institution itself holds (not id, city and holidays). */
    private fun institution(method: String, id: String, body: () -> JsonObject): Reply {
        val institution = institutions[id] ?: return Reply(404)
        return when (method) {
            "GET" -> Reply(200, institutionOut(institution))
            "PUT" -> {
                val dto = body()
                if (dto.string("name") == null) return Reply(400)
                dto.entrySet().filter { it.key !in listOf("id", "_id", "city", "holidays", "holidayCount") }
                    .forEach { (key, value) -> institution.add(key, value) }
                Reply(200, institutionOut(institution))
            }
            else -> Reply(405)
        }
    }

    /** Replies with all holidays of the institution. */
    private fun addHoliday(institutionId: String, dto: JsonObject): Reply {
        val institution = institutions[institutionId] ?: return Reply(404)
        val holiday = holidayFrom(dto, UUID.randomUUID().toString()) ?: return Reply(400)
        val holidays = institution["holidays"].asJsonArray
        holidays.add(holiday)
        return Reply(201, holidays)
    }

    private fun updateHoliday(holidayId: String, dto: JsonObject): Reply {
        val holidays = institutions.values.map { it["holidays"].asJsonArray }
            .firstOrNull { list -> list.any { it.asJsonObject.string("_id") == holidayId } } ?: return Reply(404)
        val holiday = holidayFrom(dto, holidayId) ?: return Reply(400)
        holidays.set(holidays.indexOfFirst { it.asJsonObject.string("_id") == holidayId }, holiday)
        return Reply(200)
    }

    /** A holiday from a HolidayDto body (epoch days, else yyyy-MM-dd dates); null if it has no name or ends before it starts. */
    private fun holidayFrom(dto: JsonObject, id: String): JsonObject? {
        val name = dto.string("name") ?: return null
        val start = dto.day("epochDayStart", "dateStart") ?: return null
        val end = dto.day("epochDayEnd", "dateEnd") ?: return null
        if (end < start) return null
        return JsonObject().apply {
            addProperty("_id", id)
            addProperty("name", name)
            addProperty("dateStart", start.toString())
            addProperty("dateEnd", end.toString())
            addProperty("epochDayStart", start.toEpochDay())
            addProperty("epochDayEnd", end.toEpochDay())
        }
    }

    private fun JsonObject.day(epochDayKey: String, dateKey: String): LocalDate? =
        this[epochDayKey]?.asLong?.takeIf { it > 0 }?.let { LocalDate.ofEpochDay(it) } ?: string(dateKey)?.let { LocalDate.parse(it) }

    private fun JsonObject.string(key: String): String? =
        this[key]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

    private companion object {
        val ENDPOINTS = setOf(
            "schedules", "subjects", "teachers", "lesson-types", "lesson-locations", "lessons",
            "exam-types", "exam-groups", "exams", "tasks",
        )

        /** post field -> endpoint of the entity it references */
        val REFERENCES = mapOf(
            "subject" to "subjects", "schedule" to "schedules", "location" to "lesson-locations",
            "lessonType" to "lesson-types", "teacher" to "teachers", "group" to "exam-groups", "type" to "exam-types",
        )

        /** the fields that make two entities the same; the name where not listed */
        val CONFLICT_KEYS = mapOf(
            "lessons" to listOf("schedule", "day", "startTime", "week"),
            "exams" to listOf("subject", "schedule", "dateTime"),
            "tasks" to listOf("name", "subject", "due_date"),
        )
    }
}

fun main(args: Array<String>) {
    val server = CloudServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("cloudserver: listening on ${server.baseUrl}")
}
