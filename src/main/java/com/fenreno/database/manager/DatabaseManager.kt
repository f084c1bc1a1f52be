package com.fenreno.database.manager

import android.content.Context

import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.error.MissingEntityError
import com.fenreno.database.room.StundenplanDao

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

abstract class DatabaseManager<E : TimeTableEntity>(val context: Context, val dao: StundenplanDao<E>, private val entityTag: String) {
    protected abstract suspend fun removeDependencies(entity: E)

    /**
     * Returns an entity by the given id from a dataSource.
     *
     * @param id the id of the entity to be fetched
     * @return the fetched entity
     * @throws MissingEntityError if no entity with the given id exists
     */
    suspend operator fun get(id: Long): E {
        return find(id) ?: throw MissingEntityError(id, entityTag)
    }

    /**
     * Returns an entity by the given id from a dataSource.
     *
     * @param id the id of the entity to be fetched
     * @return the fetched entity or null if there is none
     */
    suspend fun find(id: Long): E? = withContext(Dispatchers.IO) {
        Timber.v("$entityTag.find($id)")
        dao.find(id)
    }

    fun flow(id: Long): Flow<E> = dao.flow(id).filterNotNull().flowOn(Dispatchers.IO)

    /**
     * Returns the single entity with the given uuid, including deleted ones.
     * @return the entity, or null if there is none or more than one
     */
    suspend fun findByUuid(uuid: UUID): E? {
        Timber.v("$entityTag.findByUuid($uuid)")
        var result: E? = null
        // Deleted entities are included, so a uuid stays taken after its entity is soft-deleted.
        val all = fetchAll(true).first()
        all.forEach {
            if (it.uuid == uuid) {
                // A second match makes the lookup return null at once rather than pick one of the
                // duplicates.
                if (result == null)
                    result = it
                else
                    return null // there are duplicate uuid's!!!
            }
        }

        return result
    }

    /**
     * @return number of entities currently in database
     */
    suspend fun count(): Int {
        Timber.v("$entityTag.count()")
        // Soft-deleted entities are not counted.
        return fetchAll().first().size
    }

    /**
     * Adds a new entity to the database. The entity is further identified by its id which is generated
     * automatically. The modification date is set upon insertion if [updateModified] is true.
     * @param entity the entity to be inserted
     * @return the id of the newly inserted entity
     * @throws IllegalStateException if the modification date is not set or an entity with the same uuid
     * is already present in the database
     */
    suspend fun insert(entity: E, updateModified: Boolean = true): Long = withContext(Dispatchers.IO) {
        Timber.d("insert($entity)")

        if (updateModified)
            entity.modified = System.currentTimeMillis()

        // With updateModified false, the caller must have set modified already, or the insert
        // fails here.
        if (entity.modified == null)
            throw IllegalStateException("Modified date is not set: $entity")

        if (entity.localId != null)
            Timber.w("Inserting entity with id already set!")

        val uuid = entity.uuid
        return@withContext if (uuid == null) {
            dao.insert(entity)
        } else {
            Timber.d("Entity comes from backend.")
            // This lookup also sees soft-deleted rows, so re-inserting a deleted backend entity
            // throws below.
            val existingLocalEntity = findByUuid(uuid)
            if (existingLocalEntity == null)
            // Insert from backend
                dao.insert(entity)
            else {
                throw IllegalStateException("Entity with uuid ${uuid} already exists in db: ${existingLocalEntity}")
            }
        }
    }

    /**
     * Updates an existing entity inside the database.
     * @param entity the entity to be updated
     * @throws IllegalStateException if the entity has no id
     */
    suspend fun update(entity: E, updateModified: Boolean = true) = withContext(Dispatchers.IO) {
        Timber.d("update($entity)")
        if (entity.localId == null) {
            throw IllegalStateException("Id must not be null on update!")
        } else {
            // The timestamp is set only once the id check has passed, so a rejected entity is left
            // unchanged.
            if (updateModified)
                entity.modified = System.currentTimeMillis()
            dao.update(entity)
        }

        return@withContext
    }

    /**
     * Observe collection of entities.
     * @return a [Flow] emitting all entities, without the deleted ones unless [listAlsoDeleted] is true
     */
    fun fetchAll(listAlsoDeleted: Boolean = false): Flow<List<E>> {
        Timber.v("$entityTag.fetchAll()")
        return dao.getAllFeed()
                .flowOn(Dispatchers.IO)
                .map { list ->
                    list.filter { listAlsoDeleted || (it.deleted != true) }
                }
    }

    /**
     * Deletes an entity and its children.
     * Entities with a uuid are only marked as deleted, others are dropped.
     */
    suspend fun delete(entity: E) = withContext(Dispatchers.IO) {
        Timber.w("delete($entity)")

        // Children are removed before the entity itself, whichever way it is then deleted.
        removeDependencies(entity)
        if (entity.uuid != null) {
            // The modified date is not touched when marking as deleted.
            entity.deleted = true
            dao.update(entity)
        } else
            drop(entity)
    }

    /**
     * Removes the entity from the database permanently.
     */
    suspend fun drop(entity: E) {
        withContext(Dispatchers.IO) {

            Timber.d("drop($entity)")
            dao.delete(entity)
        }
    }

    /**
     * Deletes all Entities from Database.
     */
    suspend fun deleteAll() {
        Timber.w("!!! DELETE ALL $entityTag !!!")
        // Already soft-deleted entities are included, so they go through removeDependencies and
        // update again.
        val all = fetchAll(true).first()
        all.forEach {
            delete(it)
        }
    }
}
