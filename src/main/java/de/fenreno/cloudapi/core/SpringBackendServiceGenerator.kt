package de.fenreno.cloudapi.core

import de.fenreno.cloudapi.helper.GsonUtil
import de.fenreno.cloudapi.helper.account.BasicAuth
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the cloud backend with the project's Gson.
 *
 * The base URL is the setting [BASE_URL_PROPERTY] (a system property), read on every call; without
 * it the backend is expected on this machine at [DEFAULT_BASE_URL].
 */
object SpringBackendServiceGenerator {
    const val BASE_URL_PROPERTY = "cloudapi.baseUrl"
    const val DEFAULT_BASE_URL = "http://localhost:8080/"

    private val httpClient by lazy { OkHttpClient() }

    /**
     * A null [basicAuth] gives a service that sends no credentials.
     */
    fun <S> createService(serviceClass: Class<S>, basicAuth: BasicAuth? = null): S {
        val client = if (basicAuth == null) httpClient else httpClient.newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", basicAuth.basic).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
            .build()
            .create(serviceClass)
    }
}
