/*
 * Replaces each response's body with a ProgressResponseBody that wraps it, keeps a missing body as
 * null and leaves the rest of the response as it was.
 */
package com.qt.common.http.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder().body(
            if (response.body != null)
                ProgressResponseBody(response.body!!)
            else null
        ).build()
    }
}
