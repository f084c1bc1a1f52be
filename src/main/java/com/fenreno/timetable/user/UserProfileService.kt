package com.fenreno.timetable.user

import de.fenreno.cloudapi.data.Institution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Service for managing user profile data including status, age group and institution.
 */
interface UserProfileService {

    /**
     * Returns a flow of the current user details.
     * 
     * @param forceSync if true, forces a sync
     * @return a flow emitting [UserDetails] updates
     */
    fun getProfileFeed(forceSync: Boolean = false): Flow<UserDetails>

    /**
     * Synchronizes the local profile with the cloud backend.
     * @return [SyncResult] indicating success, retry needed, or failure
     */
    suspend fun syncProfile(): SyncResult

    /**
     * Removes the local profile.
     */
    fun removeProfile()

    /** The user's current status. */
    val status: StateFlow<StatusEnum>

    /**
     * Sets the user's status.
     * @param sync if true, triggers a sync
     */
    fun setStatus(status: StatusEnum, sync: Boolean = true)

    /**
     * Sets the user's age group.
     * @param sync if true, triggers a sync
     */
    fun setAgeGroup(ageGroup: Int, sync: Boolean = true)

    /**
     * Sets the user's first name.
     * @param sync if true, triggers a sync
     */
    fun setFirstName(firstName: String?, sync: Boolean = true)

    /**
     * Sets the user's assigned institution.
     * @param sync if true, triggers a sync
     */
    fun setInstitution(institution: Institution?, sync: Boolean = true)

    /**
     * Retrieves the user's email address.
     * 
     * @return the email address
     */
    suspend fun getEmail(): String?
}
