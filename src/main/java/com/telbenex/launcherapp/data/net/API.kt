/*
 * Builds a Retrofit client for a single brand-lookup endpoint and exposes it as apiService. The
 * base URL comes from a JVM system property, with a built-in default as the fallback. Replies are
 * parsed with Gson, with dates in year-month-day form. Each request passes through an OkHttp
 * client that logs full bodies, does not follow redirects and applies MyxBasicAuthInterceptor.
 */
package com.telbenex.launcherapp.data.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class API {
    /**
     * Read once per API instance. Retrofit rejects a base URL that does not end with a slash.
     */
    private val MYX_BRAND_URL = System.getProperty("myx.brand.url", "https://brand-service.example/")

    private var retrofit: Retrofit
    val apiService: ApiService

    /**
     * retrofit must be built first, because apiService is created from it.
     */
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(MYX_BRAND_URL)
            .addConverterFactory(GsonConverterFactory.create(getGsonConfig()))
            .client(provideHttpClient())
            .build()
        apiService = retrofit.create(ApiService::class.java)
    }
    interface ApiService {
        @GET("rest/myx/claim-service/get_brand")
        @Headers("Content-Type: application/json")
        suspend fun getBrand(@Query("serial_num") serialNumber: String): BrandResponse
    }

    private fun getGsonConfig(): Gson    =
        GsonBuilder().setDateFormat("yyyy-MM-dd").create()

    /**
     * The logging interceptor is added first, so it logs each request before
     * MyxBasicAuthInterceptor runs. With redirects off, a 3xx reply comes back as an unsuccessful
     * response.
     */
    private fun provideHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
            .followRedirects(false)
            .connectTimeout(90, TimeUnit.SECONDS) // timeout
            .readTimeout(90, TimeUnit.SECONDS) // timeout
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(MyxBasicAuthInterceptor())
            .build()
    }
}
