package com.fenreno.database.error

/**
 * Error that indicates an entity is not available in the database.
 */
// TODO: this class should be generic
class MissingEntityError(entityId: Long, val simpleName: String)
    : Error("Entity ($simpleName) with id $entityId not found in database")
