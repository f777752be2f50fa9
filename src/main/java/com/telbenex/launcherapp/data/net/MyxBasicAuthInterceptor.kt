package com.telbenex.launcherapp.data.net

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Basic credentials, from the settings myx.user and myx.password, to every request.
 */
class MyxBasicAuthInterceptor : Interceptor {
    private val credentials = Credentials.basic(
        System.getProperty("myx.user", ""),
        System.getProperty("myx.password", "")
    )

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
}
