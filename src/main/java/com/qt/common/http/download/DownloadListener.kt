/*
 * Receives byte counts while a download is saved, then either the saved file or a failure message.
 */
package com.qt.common.http.download

import java.io.File

/**
 * What DownloadHelper.saveResponseBody reports while it saves a download.
 */
interface DownloadListener {
    fun onProgress(downloadedSize: Long, totalSize: Long)

    fun onSuccess(file: File)

    fun onFailure(message: String)
}
