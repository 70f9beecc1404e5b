/*
 * Thin wrappers over java.io.File that report failure as false instead of throwing.
 */
package com.qt.common.utils

import java.io.File

object FileUtils {

    fun delete(file: File): Boolean = file.delete()

    /**
     * Renames the file to newName in the same folder.
     */
    fun rename(file: File, newName: String): Boolean = file.renameTo(File(file.parentFile, newName))
}
