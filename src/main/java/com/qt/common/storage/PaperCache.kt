/*
 * Stores and reads objects by key in a single Paper book. Every Paper error is swallowed, and its
 * stack trace is printed only in debug builds. init must run first, since Paper needs a Context
 * before any book is opened.
 */
package com.qt.common.storage

import android.content.Context

import e7.RetainedApi

import io.paperdb.Book
import io.paperdb.Paper

import config.DebugConfig

object PaperCache {
    private const val OBJECT_CACHE_BOOK = "paper_db_objects"


    private fun openBook(name: String): Book = Paper.book(name)

    @RetainedApi
    @JvmStatic
    fun <T> get(key: String) = getWithDefault<T>(key, null)

    // An entry that cannot be read is removed and null is returned
    @RetainedApi
    @JvmStatic
    fun <T> getWithDefault(key: String, default: T?): T? {
        // On a failed read this stays null, so the caller gets null rather than the default.
        var value: T? = null
        try {
            value = openBook(OBJECT_CACHE_BOOK).read(key, default)
        } catch (t: Throwable) {
            if (DebugConfig.instance.isDebug()) {
                t.printStackTrace()
            }
            try {
                openBook(OBJECT_CACHE_BOOK).delete(key)
            } catch (t: Throwable) {
                if (DebugConfig.instance.isDebug()) {
                    t.printStackTrace()
                }
            }
        }
        return value
    }

    @RetainedApi
    @JvmStatic
    fun getString(key: String, default: String? = null): String? {
        return getWithDefault(key, default)
    }

    @RetainedApi
    @JvmStatic
    fun put(key: String, value: Any?) {
        // A null value deletes the key instead of being stored, so later reads return the default.
        value?.let {
            try {
                openBook(OBJECT_CACHE_BOOK).write(key, value)
            } catch (t: Throwable) {
                if (DebugConfig.instance.isDebug()) {
                    t.printStackTrace()
                }
            }
        } ?: run {
            try {
                openBook(OBJECT_CACHE_BOOK).delete(key)
            } catch (t: Throwable) {
                if (DebugConfig.instance.isDebug()) {
                    t.printStackTrace()
                }
            }
        }
    }

    @RetainedApi
    @JvmStatic
    fun putString(key: String, value: String?) {
        put(key, value)
    }

    /**
     * Call once, before any other method here.
     */
    fun init(context: Context) {
        Paper.init(context)
    }
}
