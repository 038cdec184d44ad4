/*
 * Builds TLS sockets that send the server name taken from the connection's Host header, so a
 * request addressed to an IP still carries SNI for the real host. HttpWebDns installs one per
 * HTTPS connection. Only the layered createSocket overload does work, and it verifies the hostname
 * before returning the socket; the other overloads return null.
 */
package com.mivano.databox.webview.interceptor.httpdns

import android.net.SSLCertificateSocketFactory

import java.io.IOException
import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class SNISocketFactory(@JvmField val conn: HttpsURLConnection) : SSLSocketFactory() {
    @JvmField
    val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    @Throws(IOException::class)
    override fun createSocket(plainSocket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // When no Host header was set, falls back to the host passed by the connection, which is
        // the IP after substitution.
        val host = conn.getRequestProperty("Host") ?: host
        val address = plainSocket?.inetAddress
        // Only the peer address is taken from the plain socket, and a new SSL socket is opened to
        // it, so the plain one is closed when autoClose asks for it.
        if (autoClose) {
            plainSocket?.close()
        }
        // A timeout of 0 is passed for the handshake. All supported protocols are enabled, and
        // setHostname sets the SNI name before reading session triggers the handshake.
        val sslSocketFactory = SSLCertificateSocketFactory.getDefault(0) as SSLCertificateSocketFactory
        val ssl = sslSocketFactory.createSocket(address, port) as SSLSocket
        ssl.enabledProtocols = ssl.supportedProtocols
        sslSocketFactory.setHostname(ssl, host)
        val session: SSLSession = ssl.session
        // A failed check closes the socket and throws, which recursiveRequest in HttpWebDns logs
        // and turns into null.
        if (!hostnameVerifier.verify(host, session)) {
            ssl.close()
            throw SSLPeerUnverifiedException("Cannot verify hostname: $host")
        }
        return ssl
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return arrayOf()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return arrayOf()
    }

    override fun createSocket(host: String?, port: Int): Socket? {
        return null
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket? {
        return null
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        return null
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket? {
        return null
    }
}
