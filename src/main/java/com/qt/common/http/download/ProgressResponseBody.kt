/*
 * Sends every ResponseBody call to the wrapped body and keeps one shared source for all reads.
 */
package com.qt.common.http.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Hands on the wrapped body's content type, length and bytes. Its source is made once, so every
 * byteStream() call reads on where the last one stopped.
 */
class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {
    /**
     * by lazy is synchronized by default, so callers on different threads also get this one
     * source.
     */
    private val bufferedSource: BufferedSource by lazy { responseBody.source() }

    override fun contentType(): MediaType? = responseBody.contentType()

    /**
     * OkHttp gives -1 here when the length is unknown.
     */
    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
