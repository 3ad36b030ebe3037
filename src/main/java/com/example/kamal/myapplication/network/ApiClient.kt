/*
 * Builds Retrofit instances rooted at Config.URL_BASE and keeps the latest one in a single cached
 * field. getRetrofitInstance builds one only when the field is empty, using Retrofit's default
 * client and the Gson converter. retrofitBuilder builds a new OkHttp client with one-minute
 * timeouts and two interceptors every time it is read.
 */
package com.example.kamal.myapplication.network

import com.wb.swasthyasathi.SharedPreference.Config
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Both factory methods write to the same cached retrofit field, so whichever ran last decides what
 * getRetrofitInstance returns.
 */
object ApiClient {
    private var retrofit: Retrofit? = null


    /**
     * This is lazy: it builds an instance only while the field is null and otherwise returns
     * whatever instance is cached. Once set, the field is never cleared, so this never returns
     * null.
     */
    fun getRetrofitInstance(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(Config.URL_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }


    /**
     * This is a computed getter, so each read creates a new OkHttp client and Retrofit instance
     * and replaces the cached one.
     */
    val retrofitBuilder: Retrofit? get() {

        val interceptor = HttpLoggingInterceptor()
        // Bodies and query strings carry passwords, PINs and OTPs, so they are not logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        val httpClient = OkHttpClient.Builder()
        val builder = Retrofit.Builder().baseUrl(Config.URL_BASE)

        val authToken = Credentials.basic("","")
        val authInterceptor = AuthenticationInterceptor(authToken)
        if (!httpClient.interceptors().contains(authInterceptor)) {
            // Both connecting and waiting for response data time out after one minute.
            httpClient.connectTimeout(1, TimeUnit.MINUTES)
            httpClient.readTimeout(1, TimeUnit.MINUTES)

            // Interceptors run in the order they are added, so the logging interceptor sees the
            // request after the authentication interceptor has handled it.
            httpClient.addInterceptor(authInterceptor)
            httpClient.addInterceptor(interceptor)

            builder.client(httpClient.build())
            // Scalars is registered before Gson, and Retrofit uses the first converter that
            // accepts a type. String and primitive bodies therefore stay raw text, while model
            // classes go to Gson.
            retrofit = builder.addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build()
        }
        return retrofit
    }

    class AuthenticationInterceptor(private val authToken: String) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            val original = chain.request()

            val builder = original.newBuilder()
            val request = builder.build()
            // proceed hands the request to the next interceptor, here the logging one, and returns
            // the response it produces.
            return chain.proceed(request)
        }
    }
}
