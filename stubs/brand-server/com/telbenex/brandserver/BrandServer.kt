// Stand-in for the brand service: answers GET rest/myx/claim-service/get_brand?serial_num=… with
// {"brand": …} from a serial→brand table (other serials: "Unknown"), and 401 to a request without
// the Basic credentials it was given. Listens on a free loopback port.
package com.telbenex.brandserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Properties

class BrandServer(private val brands: Map<String, String>, user: String, password: String) {
    private val authorization = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/rest/myx/claim-service/get_brand") { exchange ->
            val serial = exchange.requestURI.rawQuery.orEmpty().split("&")
                .map { it.split("=", limit = 2) }
                .firstOrNull { it[0] == "serial_num" }
                ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
            val (status, body) = when {
                exchange.requestHeaders.getFirst("Authorization") != authorization -> 401 to "{}"
                else -> 200 to "{\"brand\": \"${brands[serial] ?: "Unknown"}\"}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /** The base URL to give the app as myx.brand.url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    companion object {
        /** The serial→brand table that stands beside this file. */
        fun table(): Map<String, String> = Properties().apply {
            File("stubs/brand-server/brands.properties").reader().use { load(it) }
        }.entries.associate { (k, v) -> k.toString() to v.toString() }
    }
}
