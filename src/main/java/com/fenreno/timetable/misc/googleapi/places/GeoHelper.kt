/*
 * Builds Retrofit services for the Places text search endpoint, with Gson mapping each JSON reply
 * into GoogleGeoPlaceResponse; callers get a PlacesService from createPublicService and call
 * getPlace from a coroutine.
 */
package com.fenreno.timetable.misc.googleapi.places

import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

object GeoHelper {

    private const val API_KEY_GOOGLE_PLACES = "YOUR_GOOGLE_PLACES_API_KEY"
    private const val API_BASE_URL = "https://maps.googleapis.com/maps/api/place/textsearch/"
    private val builder = Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())

    fun createPublicService(): PlacesService {
        // Each call builds a new OkHttpClient and Retrofit instance from the shared builder.
        val client = OkHttpClient.Builder().build()
        return builder
                .client(client)
                .build()
                .create(PlacesService::class.java)
    }

    interface PlacesService {
        @GET("json?key=$API_KEY_GOOGLE_PLACES")
        suspend fun getPlace(
                @Query("query") placeString: String
        ): Response<GoogleGeoPlaceResponse>
    }
}
