/*
 * Writes an OkHttp response body to a file and reports progress and the outcome through a
 * DownloadListener. Bytes go first to a temp file in the target's folder. That temp file is
 * renamed to the target name only after the whole stream has been read, so a partly written
 * download never carries the final name.
 */
package com.qt.common.http.download

import com.qt.common.utils.FileUtils

import config.DebugConfig

import java.io.File
import java.io.RandomAccessFile

import okhttp3.ResponseBody

object DownloadHelper {
    private const val BUFFER_SIZE = 8192

    private fun ensureParentDirectory(file: File) {
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
    }

    /**
     * Takes the text after the last slash, so "a/b.apk" gives "b.apk". With no slash the whole
     * string is kept, and null or empty input falls back to the current time in milliseconds.
     */
    fun fileNameFromUrl(url: String?): String {
        return when {
            url.isNullOrEmpty() -> System.currentTimeMillis().toString()
            else -> {
                try {
                    url.substring(url.lastIndexOf("/") + 1)
                } catch (e: Exception) {
                    System.currentTimeMillis().toString()
                }
            }
        }
    }

    fun saveResponseBody(
        responseBody: ResponseBody?,
        downloadFileName: String?,
        storeFile: File?,
        downloadDelivery: DownloadListener?
    ) {
        if (responseBody == null || downloadFileName == null || storeFile == null) {
            downloadDelivery?.onFailure("Empty responseBody or storeFile!!")
            return
        }
        var saveSuccess = false
        var tmpFile: File? = null
        try {
            val downloadFile = File(storeFile, downloadFileName)
            // Any earlier file with the target name is removed first, so an old download does not
            // survive under this name.
            FileUtils.delete(downloadFile)
            ensureParentDirectory(downloadFile)
            tmpFile = createTempFile("tmp" + downloadFile.name, null, downloadFile.parentFile)
            // OkHttp gives -1 when the length is unknown, and that value is passed to every
            // progress call.
            val fileSize = responseBody.contentLength()
            var fileDownloadSize: Long = 0
            val byteArray = ByteArray(BUFFER_SIZE)
            var bytesRead: Int
            // "rwd" makes each write reach the storage device before it returns.
            RandomAccessFile(tmpFile, "rwd").use { randomAccessFile ->
                while (responseBody.byteStream().read(byteArray).also { bytesRead = it } != -1) {
                    randomAccessFile.write(byteArray, 0, bytesRead)
                    fileDownloadSize += bytesRead
                    downloadDelivery?.onProgress(fileDownloadSize, fileSize)
                }
            }
            FileUtils.rename(tmpFile, downloadFile.name)
            FileUtils.delete(tmpFile)
            downloadDelivery?.onSuccess(downloadFile)
            saveSuccess = true
        } catch (t: Throwable) {
            if (DebugConfig.instance.isDebug()) {
                t.printStackTrace()
            }
        }
        // Every error gives the same message; the stack trace is printed only in debug builds.
        // A temp file left by a failed read or write is removed.
        if (!saveSuccess) {
            tmpFile?.delete()
            downloadDelivery?.onFailure("Save file error!!")
        }
    }
}
