/*
 * Checks that loading an absent native library leaves loaded false and puts the library's name in
 * loadError, with no exception.
 */
package abr

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeLoaderTest {

    @Test
    fun missingLibraryIsRecordedNotThrown() {
        NativeLoader.load()
        assertFalse(NativeLoader.loaded)
        assertTrue(NativeLoader.loadError, NativeLoader.loadError.contains("abrmodule"))
    }
}
