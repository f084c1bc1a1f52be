/*
 * Reads one Long from thetime; an error status throws HttpException.
 */
package de.fenreno.cloudapi.core.services

import retrofit2.http.GET

interface PublicService {
    @GET("thetime")
    suspend fun getTime(): Long
}
