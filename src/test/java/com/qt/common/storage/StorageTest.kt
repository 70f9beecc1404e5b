/*
 * Checks PaperCache in the Robolectric app's files folder and the content URI that FileUriHelper
 * builds. The cache cases cover typed put and get, defaults, null as delete, and removal of an
 * entry that no longer reads. PaperCache.init runs before every test.
 */
package com.qt.common.storage

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every parameter has a default, so the JVM class also gets a no-argument constructor.
     */
    data class City(val name: String = "", val ids: List<Int> = emptyList())

    @Before
    fun setUp() {
        PaperCache.init(context)
    }

    @Test
    fun cachePutsGetsAndDeletesOnNull() {
        PaperCache.putString("name", "Hangzhou")
        PaperCache.put("city", City("Hangzhou", listOf(1, 2)))
        assertEquals("Hangzhou", PaperCache.getString("name"))
        assertEquals(City("Hangzhou", listOf(1, 2)), PaperCache.get<City>("city"))
        assertEquals("none", PaperCache.getWithDefault("absent", "none"))

        // Putting null removes the key, so a later get gives null.
        PaperCache.put("city", null)
        assertNull(PaperCache.get<City>("city"))
        PaperCache.putString("name", null)
        // A null string removes the entry too, so the given default comes back.
        assertEquals("fallback", PaperCache.getString("name", "fallback"))
    }

    @Test
    fun anUnreadableEntryIsRemoved() {
        PaperCache.putString("broken", "value")
        // The entry is a file in paper_db_objects whose name starts with its key; single() fails
        // unless exactly one such file exists.
        val file = File(context.filesDir, "paper_db_objects").listFiles()!!.single { it.name.startsWith("broken") }
        file.writeBytes(byteArrayOf(1, 2, 3))
        // An unreadable entry gives null, not the default, and its file is deleted.
        assertNull(PaperCache.getString("broken", "default"))
        assertFalse(file.exists())
    }

    @Test
    fun fileUriComesFromTheManifestProvider() {
        val file = File(context.filesDir, "share/report.txt")
        // The authority comes from the manifest's provider, followed by files/ and the file's path
        // under filesDir.
        assertEquals(
            "content://com.qt.common.commonFileProvider/files/share/report.txt",
            FileUriHelper.getFileUri(context, file).toString()
        )
    }
}
