/*
 * Serves two paths from a local HttpServer: /moved answers 302 with a Location pointing at /page,
 * and /page returns a short HTML body and records the Host header it was sent. HttpWebDns is set
 * up with an account and a white list holding only localhost, and the tests check that
 * onInterceptRequest fetches a plain GET to that host itself, following the redirect, and returns
 * null for anything else.
 */
package com.mivano.databox.webview.interceptor.httpdns

import android.app.Application
import android.net.Uri
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/** A web page's GET for a white-listed host is fetched through the host's HTTPDNS address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpWebDnsTest {

    private lateinit var server: HttpServer
    private lateinit var webDns: HttpWebDns
    private val hostsSeen = mutableListOf<String?>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back through server.address.port.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/moved") { exchange ->
            exchange.responseHeaders.add("Location", "http://localhost:${server.address.port}/page")
            // A length of -1 sends the 302 with no body.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.createContext("/page") { exchange ->
            hostsSeen += exchange.requestHeaders.getFirst("Host")
            val body = "<p>hello</p>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The !! fails setup at once if init refuses the account or the list.
        webDns = HttpWebDns.init(RuntimeEnvironment.getApplication(), "test-account", listOf("localhost"))!!
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = Uri.parse("http://localhost:${server.address.port}$path")

    @Test
    fun redirectIsFollowedAndThePageComesBackWithItsCharset() {
        val response = webDns.onInterceptRequest(url("/moved"), "GET", mutableMapOf())!!
        // The served Content-Type, text/html; charset=utf-8, is split into the mime type and the
        // encoding.
        assertEquals("text/html", response.mimeType)
        assertEquals("utf-8", response.encoding)
        assertEquals(200, response.statusCode)
        assertEquals("<p>hello</p>", response.data.bufferedReader().readText())
        // A single Host entry means the redirect was followed to /page with one request.
        assertEquals(1, hostsSeen.size)
    }

    @Test
    fun otherRequestsAreLeftToTheWebView() {
        // This POST targets /page, so the empty list at the end shows it never reached the server.
        assertNull(webDns.onInterceptRequest(url("/page"), "POST", mutableMapOf()))
        assertNull(webDns.onInterceptRequest(Uri.parse("http://example.invalid/page"), "GET", mutableMapOf()))
        // A GET to the white-listed host is still left to the web view when it carries a Cookie
        // header.
        assertNull(webDns.onInterceptRequest(url("/moved"), "GET", mutableMapOf("Cookie" to "a=1")))
        assertEquals(emptyList<String?>(), hostsSeen)
    }

    @Test
    fun enablingNeedsAnAccountAndAWhiteList() {
        // An empty account or an empty white list makes init return null.
        assertNull(HttpWebDns.init(RuntimeEnvironment.getApplication(), "", listOf("localhost")))
        assertNull(HttpWebDns.init(RuntimeEnvironment.getApplication(), "test-account", emptyList()))
    }
}
