/*
 * Builds a Uri for sharing a file. Before Android 7.0 it is a plain file Uri; from then on it is a
 * FileProvider content Uri whose authority is the package name plus a fixed suffix.
 */
package com.qt.common.storage

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File

object FileUriHelper {
    private const val FILE_PROVIDER_AUTHORITY_SUFFIX = ".commonFileProvider"

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else FileProvider.getUriForFile(
            context,
            context.packageName + FILE_PROVIDER_AUTHORITY_SUFFIX,
            file
        )
    }
}
