/*
 * Runs DownloadHelper.saveResponseBody end to end: bytes go from a local MockWebServer, through an
 * OkHttp client that carries ProgressInterceptor, into a temporary folder. It then checks the
 * failure paths, fileNameFromUrl and Gson parsing of GenericResponseEntity. Recorder keeps only
 * the last progress pair but every success and failure, so each case can check that a call
 * reported exactly one outcome.
 */
package com.qt.common.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qt.common.http.converter.GenericResponseEntity
import com.qt.common.http.download.DownloadHelper
import com.qt.common.http.download.DownloadListener
import com.qt.common.http.download.ProgressInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.buffer
import okio.source
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {
    @get:Rule
    val folder = TemporaryFolder()

    private class Recorder : DownloadListener {
        var progress = 0L
        var total = 0L
        val successes = mutableListOf<File>()
        val failures = mutableListOf<String>()
        override fun onProgress(downloadedSize: Long, totalSize: Long) {
            progress = downloadedSize
            total = totalSize
        }
        override fun onSuccess(file: File) { successes += file }
        override fun onFailure(message: String) { failures += message }
    }

    @Test
    fun servedBytesAreSavedUnderTheGivenName() {
        // The bytes cycle through 0 to 250; 251 is prime, so the pattern never lines up with
        // power-of-two buffer sizes, and a lost, doubled or reordered chunk changes the file.
        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val dir = folder.newFolder("downloads")
        val recorder = Recorder()
        server.use {
            val client = OkHttpClient.Builder().addInterceptor(ProgressInterceptor()).build()
            // fileNameFromUrl keeps the last path segment, so this name becomes app.apk.
            val url = server.url("/files/app.apk").toString()
            // use closes the response once saving returns, whatever the outcome.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                DownloadHelper.saveResponseBody(response.body, DownloadHelper.fileNameFromUrl(url), dir, recorder)
            }
        }
        val saved = File(dir, "app.apk")
        assertArrayEquals(bytes, saved.readBytes())
        // MockWebServer sends a Content-Length with the body, so the total is 20,000 rather than
        // unknown, and progress reaches the same number.
        assertEquals(bytes.size.toLong(), recorder.progress)
        assertEquals(bytes.size.toLong(), recorder.total)
        assertEquals(listOf(saved), recorder.successes)
        assertEquals(emptyList<String>(), recorder.failures)
        // The folder holds app.apk alone, so nothing else written during the save remains.
        assertEquals(listOf("app.apk"), dir.list()!!.toList())
    }

    @Test
    fun missingBodyOrFolderFailsOnceAndNamesFallBackToTheTime() {
        val recorder = Recorder()
        // A null body, then a null folder, each fail once: two failures and no success.
        DownloadHelper.saveResponseBody(null, "a.apk", folder.root, recorder)
        DownloadHelper.saveResponseBody("x".toResponseBody(), "a.apk", null, recorder)
        assertEquals(2, recorder.failures.size)
        assertTrue(recorder.successes.isEmpty())

        // A read that breaks partway fails once and leaves no temp file behind.
        val broken = object : InputStream() {
            // After 10,000 reads that return 1, the next read throws.
            var left = 10_000
            override fun read(): Int = if (left-- > 0) 1 else throw IOException("connection reset")
        }
        val dir = folder.newFolder("broken")
        // asResponseBody with no length leaves the content length at -1, so the total is unknown
        // here.
        DownloadHelper.saveResponseBody(broken.source().buffer().asResponseBody(), "a.apk", dir, recorder)
        assertEquals(3, recorder.failures.size)
        // Neither a partial a.apk nor any other file stays in the folder.
        assertEquals(emptyList<String>(), dir.list()!!.toList())

        assertEquals("b.apk", DownloadHelper.fileNameFromUrl("a/b.apk"))
        val before = System.currentTimeMillis()
        // With no URL the name is the current time in milliseconds, so it parses as a Long no
        // earlier than the time read just before.
        assertTrue(DownloadHelper.fileNameFromUrl(null).toLong() >= before)
    }

    data class Weather(val city: String, val temp: Int)

    @Test
    fun replyEnvelopeReadsCodeMessageAndTypedData() {
        /**
         * TypeToken keeps the Weather argument at runtime; with the raw class, Gson would build
         * data as a map, not a Weather.
         */
        val type = object : TypeToken<GenericResponseEntity<Weather>>() {}.type
        val reply: GenericResponseEntity<Weather> =
            Gson().fromJson("""{"code":200,"msg":"ok","data":{"city":"Hangzhou","temp":21}}""", type)
        assertEquals(GenericResponseEntity(200, "ok", Weather("Hangzhou", 21)), reply)
        /**
         * With no data key in the JSON, data stays null.
         */
        val empty: GenericResponseEntity<Weather> = Gson().fromJson("""{"code":404,"msg":"none"}""", type)
        assertEquals(404, empty.code)
        assertNull(empty.data)
    }
}
