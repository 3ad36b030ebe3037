package com.wb.swasthyasathi.Network

import com.example.kamal.myapplication.network.ApiClient
import retrofit2.Retrofit

/**
 * The Retrofit that APIInterface2 is created from: the one ApiClient builds (Config.URL_BASE, scalars then Gson).
 * Callers read it both as APIClient2.client and as APIClient2.getClient().
 */
object APIClient2 {
    /**
     * JvmField exposes client to Java callers as a plain static field with no getter.
     */
    @JvmField
    var client: Retrofit? = ApiClient.retrofitBuilder

    fun getClient(): Retrofit? = client
}
