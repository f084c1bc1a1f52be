/*
 * Gives every cloud entity type the same checked create, list, delete and raw update calls.
 * Subclasses forward four calls to their own service type and supply the context, credentials,
 * endpoint name and classes. The base class builds the authenticated service and turns response
 * codes into returned entities or thrown ApiError and Error values. A per-endpoint last-sync
 * timestamp in default SharedPreferences is compared with the server clock. That clock is read
 * through the unauthenticated PublicService.
 */
package de.fenreno.cloudapi.helper

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.services.PublicService
import de.fenreno.cloudapi.dto.DtoPost
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.error.logMapAndRetrow
import de.fenreno.cloudapi.helper.account.BasicAuth
import java.io.IOException
import java.time.Duration
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

abstract class CloudEntityServiceHelper<ENTITY: Any, POST : DtoPost, SERVICE: Any> {

    protected abstract suspend fun getAll(service: SERVICE): Response<List<ENTITY>>
    protected abstract suspend fun create(service: SERVICE, dto: POST): Response<ENTITY>

    protected abstract suspend fun update(service: SERVICE, uuid: UUID, dto: POST): Response<ENTITY>
    protected abstract suspend fun delete(service: SERVICE, uuid: UUID): Response<Unit>

    abstract val context: Context
    abstract val basicAuth: BasicAuth
    abstract val endpointName: String
    abstract val entityClass: KClass<ENTITY>
    abstract val serviceClass: KClass<SERVICE>

    /**
     * Lazy because context is an abstract property that subclasses set only after the base
     * constructor has run, so eager initialisation would read it before it is assigned.
     */
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * Built once on first use with basicAuth and shared by the four operations; lazy for the same
     * reason as prefs.
     */
    private val springService by lazy {
        SpringBackendServiceGenerator.createService(serviceClass.java, basicAuth)
    }

    /**
     * The key is the prefix with endpointName appended, with no separator, so each subclass keeps
     * its own value. It is 0 until something assigns it; this class never does.
     */
    var lastSuccessfulSyncServer: Long
        get() = prefs.getLong(LAST_SYNC_SERVER_ + endpointName, 0)
        set(millisBackend) {
            // apply() writes asynchronously, but the in-memory value is visible to the getter
            // straight away.
            prefs.edit().putLong(LAST_SYNC_SERVER_ + endpointName, millisBackend).apply()
        }

    private suspend fun getServerTime(): Long {
        return withContext(Dispatchers.IO) {
            try {
                // Passes null credentials because the time endpoint needs none; a new service is
                // created on every call.
                val service = SpringBackendServiceGenerator.createService(PublicService::class.java, null) // Public!
                service.getTime()
            } catch (e: IOException) {
                if (e.isCritical) {
                    Timber.e(e, "Getting server time failed")
                } else {
                    Timber.w(e, "Getting server time failed")
                }
                throw ApiError.OfflineError
            } catch (e: HttpException) {
                Timber.w("Getting server time failed: $e")
                throw ApiError.ofStatus(e.code())
            }
        }
    }


    suspend fun getBackendMillisSinceLastSync(): Duration {
        val millisBackend = getServerTime()
        // If the server reports 10_000 and the last sync was 4_000, the result is 6 seconds. If
        // nothing was ever stored, the result is the whole server epoch time. A stored value later
        // than the server time gives a negative Duration.
        return Duration.ofMillis(millisBackend - lastSuccessfulSyncServer)
    }

    suspend fun getChangedEntities(): List<ENTITY> {
        val response = getAll(springService)
        return when (response.code()) {
            // A 200 without body throws; statuses other than 200, 401 and 5xx throw Error, which
            // catch (e: Exception) does not catch.
            200 -> response.body() ?: throw NullPointerException("Status ${response.code()}: Expression 'getAll(service).body()' must not be null")
            401 -> throw ApiError.AuthorizationError.Unauthorized
            in 500..599 -> throw ApiError.ServerError(response.code())
            else -> throw Error("Unhandled response code ${response.code()} on $endpointName")
        }
    }

    suspend fun create(entity: POST): ENTITY {
        // Only IOException is routed to logMapAndRetrow; status codes come back inside the
        // Response and are decided below.
        val response = try {
            create(springService, entity)
        } catch (e: IOException) {
            e.logMapAndRetrow()
        }
        return when(response.code()) {
            // A 201 without a body fails here with NullPointerException.
            201 -> response.body()!!
            409 -> {
                // On conflict, the error body is read as the entity already on the server. The
                // default resolveConflictOnCreation throws IOException, so only subclasses that
                // override it can recover.
                val remoteEntity: ENTITY = parseEntityFromResponse(response.errorBody())
                resolveConflictOnCreation(entity, remoteEntity)
            }
            in 500..599 -> {
                throw ApiError.ServerError(response.code())
            }
            400 -> {
                // error() throws IllegalStateException, which ordinary Exception handlers do
                // catch.
                error("Bad request on $endpointName. Probably a parameter mismatch. ${response.code()}")
            }
            401 -> {
                throw ApiError.AuthorizationError.Unauthorized
            }
            else -> {
                throw Error("Unhandled response code ${response.code()}")
            }
        }
    }

    private fun parseEntityFromResponse(errorBody: ResponseBody?): ENTITY {
        // string() consumes the body. A null body, or an empty one for which Gson returns null,
        // ends in IllegalStateException("No body").
        return errorBody?.string()?.let { body ->
            GsonUtil.gson.fromJson(body, entityClass.java)
        } ?: error("No body")
    }

    open suspend fun resolveConflictOnCreation(localDto: POST, entity: ENTITY): ENTITY {
        throw IOException("Conflict! Seems as if entity ($endpointName) already exists on remote.\nlocal: $localDto,\nremote: $entity")
    }

    /**
     * Unlike create and delete, no status is checked, so the caller must inspect the Response
     * itself.
     */
    suspend fun updateSubject(uuid: UUID, dto: POST): Response<ENTITY> {
        return update(springService, uuid, dto)
    }

    suspend fun delete(uuid: UUID) {
        val response = delete(springService, uuid)
        // Any non-2xx status is mapped through ApiError.ofStatus; network exceptions from the call
        // propagate unchanged.
        if (!response.isSuccessful) {
            throw ApiError.ofStatus(response.code())
        }
    }



    companion object {
        private const val LAST_SYNC_SERVER_ = "last_sync_server"
    }
}
