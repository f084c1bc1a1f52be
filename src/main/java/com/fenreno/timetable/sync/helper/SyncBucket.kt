/*
 * Collects the planned sync actions, split into entities to create, delete or update on each side.
 * It also keeps a running count and the newest remote modification time among them.
 * EntitySyncHelper.bucketify fills it, and callers then read the collections, size and
 * latestChange().
 */
package com.fenreno.timetable.sync.helper

import com.fenreno.database.entity.TimeTableEntity

import de.fenreno.cloudapi.dto.Dto

import java.time.LocalDateTime

import timber.log.Timber

class SyncBucket<REMOTE : Dto, LOCAL : TimeTableEntity> {

    /**
     * The date of the latest change of any [LOCAL] or [REMOTE] entity in this bucket.
     * Updates in [addDeleteLocally], [addUpdate], [addCreateLocally]
     */
    private var latestChange: LocalDateTime? = null

    /**
     * Counts add calls, not distinct entries: adding an equal element twice raises size while its
     * set stays the same.
     */
    var size: Int = 0
        private set

    private val createLocallySet = HashSet<REMOTE>()
    private val deleteLocallySet = HashSet<REMOTE>()
    private val updateSet = HashSet<Pair<LOCAL, REMOTE>>()
    private val createRemotelySet = HashSet<LOCAL>()
    private val deleteRemotelySet = HashSet<LOCAL>()

    /**
     * Read-only views of the live sets, so later adds show through them.
     */
    val createLocally: Collection<REMOTE> get() = createLocallySet
    val deleteLocally: Collection<REMOTE> get() = deleteLocallySet
    val update: Collection<Pair<LOCAL, REMOTE>> get() = updateSet
    val createRemotely: Collection<LOCAL> get() = createRemotelySet
    val deleteRemotely: Collection<LOCAL> get() = deleteRemotelySet

    /**
     * Counts are printed local first, then remote, for both create and delete.
     */
    fun status(): String = if (size > 0)
        "There are (l/r): create(%s, %s) - delete(%s, %s) - update (%s)".format(
            createLocallySet.size,
            createRemotelySet.size,
            deleteLocallySet.size,
            deleteRemotelySet.size,
            updateSet.size
        )
    else
        "Nothing to sync"

    fun addDeleteLocally(remoteEntity: REMOTE) {
        Timber.v("add ${remoteEntity.name} to deletion list")
        size++
        deleteLocallySet.add(remoteEntity)
        updateLatestChange(remoteEntity.lastModified!!)
    }


    /**
     * Update latest change instant thread save.
     */
    @Synchronized
    fun updateLatestChange(lastModified: LocalDateTime) {
        // Keeps the maximum: with 10:00 stored, 09:00 or 10:00 leaves it, and 11:00 replaces it.
        when (latestChange) {
            null -> {
                latestChange = lastModified
            }
            else -> {
                if (lastModified.isAfter(latestChange!!))
                    latestChange = lastModified
            }
        }
    }

    fun addUpdate(localRemotePair: Pair<LOCAL, REMOTE>) {
        Timber.v("add update")
        size++
        updateSet.add(localRemotePair)
        updateLatestChange(localRemotePair.second.lastModified!!)
    }

    fun addCreateLocally(remoteEntity: REMOTE) {
        size++
        try {

            // HashSet.add hashes the DTO. A NullPointerException there is rethrown as
            // IllegalStateException naming the entity, after size has already been raised.
            createLocallySet.add(remoteEntity)

        } catch (e: NullPointerException) {
            Timber.w(e, "add create locally")
            throw IllegalStateException("npe on ${remoteEntity.name}")
        }
        // Like the other adds of remote entities, this throws if the remote entity has no
        // modification time.
        updateLatestChange(remoteEntity.lastModified!!)
    }

    /**
     * Adds of local entities leave latestChange untouched.
     */
    fun addDeleteRemotely(local: LOCAL) {
        size++
        deleteRemotelySet.add(local)
    }

    fun addCreateRemotely(local: LOCAL) {
        size++
        createRemotelySet.add(local)
    }

    fun latestChange(): LocalDateTime? {
        return latestChange
    }


}
