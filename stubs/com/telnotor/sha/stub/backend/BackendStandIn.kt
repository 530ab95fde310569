/*
 * Stand-in for the service's backend, which can't be had here (see README, "Backend stand-in").
 * An HTTP server on 127.0.0.1 serving every path ServerApiRepositoryImpl calls,
 * `/v1/<area>/<method>`, the public-IP lookup `/jsonip` and the pictures, banner and catalogue pages it names.
 * It answers with the envelope {result, status_code, status_msg, data}, keeps what members send in
 * memory (Store) and reads its catalogue from catalogue.json in this folder.
 */
package com.telnotor.sha.stub.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class BackendStandIn(
    port: Int = 0,
    catalogueFile: File = defaultCatalogueFile()
) {
    companion object {
        const val HOST = "127.0.0.1"

        /** catalogue.json next to this file; -Dbackend.catalogue=... points elsewhere. */
        fun defaultCatalogueFile(): File = File(
            System.getProperty("backend.catalogue")
                ?: "stubs/com/telnotor/sha/stub/backend/catalogue.json"
        )

        /**
         * Runs the stand-in by itself: `java ... BackendStandInKt [port]` (README).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = BackendStandIn(args.firstOrNull()?.toInt() ?: 18080)
            standIn.smsListener = { phone, code -> println("SMS to $phone: $code") }
            standIn.start()
            println("Backend stand-in on ${standIn.baseUrl}")
        }
    }

    internal val gson = GsonBuilder().serializeNulls()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @Suppress("UNCHECKED_CAST")
    val catalogue: Map<String, Any?> =
        gson.fromJson(catalogueFile.readText(), Map::class.java) as Map<String, Any?>

    val store = Store(this)

    /** Where the codes the backend would text go (the stand-in has no SMS gateway). */
    var smsListener: (phone: String, code: String) -> Unit = { _, _ -> }

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://$HOST:$port/"

    private val routes: Map<String, (Call) -> Reply> = Handlers(this).routes()

    init {
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    /** A test's own call: the payment is made, as the payment provider would report it. */
    fun markPaid(orderNumber: String) = store.markPaid(orderNumber)

    /** A test's own call: every access token handed out so far expires. */
    fun expireAccessTokens() = store.expireAccessTokens()

    /** Files members uploaded (avatars), by the path the stand-in serves them at. */
    val files: MutableMap<String, ByteArray> = java.util.concurrent.ConcurrentHashMap()

    /** The placeholder every catalogue picture is: one solid grey square, as a PNG. */
    private val placeholder: ByteArray by lazy {
        val image = java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, 0xBDBDBD)
        java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A banner's or another catalogue page's ("pages") web page: its title, picture and text from the catalogue. */
    @Suppress("UNCHECKED_CAST")
    private fun bannerPage(id: String): String? = (catalogue["banners"] as List<Map<String, Any?>> + catalogue["pages"] as List<Map<String, Any?>>)
        .firstOrNull { it["id"] == id && it["page"] != null }
        ?.let { "<html><body><h1>${it["title"]}</h1><img src=\"${baseUrl}img/$id.png\"><p>${it["page"]}</p></body></html>" }

    /** A test's own call: these paths (e.g. "app/getAppConfig") answer as a backend out of service. */
    val refusedPaths: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimEnd('/')
            if (path == "/jsonip") {
                respond(exchange, 200, gson.toJson(mapOf("ip" to exchange.remoteAddress.address.hostAddress)))
                return
            }
            val file = files[path.removePrefix("/")] ?: placeholder.takeIf { path.startsWith("/img/") && path.endsWith(".png") }
            val page = if (path.startsWith("/page/")) bannerPage(path.removePrefix("/page/")) else null
            if (file != null || page != null) {
                send(exchange, 200, file ?: page!!.toByteArray(), if (file != null) java.net.URLConnection.guessContentTypeFromName(path) ?: "image/png" else "text/html; charset=utf-8")
                return
            }
            val route = routes[path.removePrefix("/v1/")]
            if (!path.startsWith("/v1/") || route == null) {
                respond(exchange, 404, gson.toJson(envelope(Reply.fail("404", "No such path: $path"))))
                return
            }
            val call = readCall(exchange)
            val reply = if (path.removePrefix("/v1/") in refusedPaths) Reply.fail("503", "Service unavailable") else try {
                route(call)
            } catch (e: BadInput) {
                Reply.fail(e.code, e.message ?: "")
            }
            respond(exchange, 200, gson.toJson(envelope(reply)))
        } catch (e: Exception) {
            e.printStackTrace()
            respond(exchange, 500, "")
        } finally {
            exchange.close()
        }
    }

    private fun readCall(exchange: HttpExchange): Call {
        val bytes = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val token = exchange.requestHeaders.getFirst("Authorization")
            ?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        return if (contentType.startsWith("multipart/form-data")) {
            val parts = Multipart.parse(bytes, contentType)
            val body = JsonObject()
            parts.filter { it.fileName == null }.forEach { body.addProperty(it.name, String(it.data)) }
            Call(body, token, store, parts.filter { it.fileName != null })
        } else {
            val text = String(bytes, Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            Call(body, token, store, emptyList())
        }
    }

    private fun envelope(reply: Reply): Map<String, Any?> = linkedMapOf(
        "result" to if (reply.ok) 1 else 0,
        "status_code" to reply.code,
        "status_msg" to reply.message,
        "data" to reply.data
    )

    private fun respond(exchange: HttpExchange, status: Int, body: String) =
        send(exchange, status, body.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}

/** Runs the stand-in by itself (README: "Backend stand-in"). */
fun main(args: Array<String>) = BackendStandIn.main(args)

/** One answer: data on success, or a failure code and message. */
class Reply(val ok: Boolean, val code: String, val message: String, val data: Any?) {
    companion object {
        fun ok(data: Any? = emptyMap<String, Any?>(), message: String = "") = Reply(true, "100", message, data)
        fun fail(code: String, message: String) = Reply(false, code, message, emptyMap<String, Any?>())
    }
}

/** Bad input found while handling a call; it becomes the failure envelope. */
class BadInput(val code: String, message: String) : Exception(message)

/** One request: its JSON fields (or form fields), the bearer token and any uploaded files. */
class Call(val body: JsonObject, private val token: String?, private val store: Store, val files: List<Multipart.Part>) {

    fun str(key: String): String = body.get(key)?.takeIf { !it.isJsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    } ?: ""

    fun required(key: String, code: String = "400001"): String =
        str(key).ifBlank { throw BadInput(code, "$key is required") }

    fun int(key: String, default: Int = 0): Int = str(key).toDoubleOrNull()?.toInt() ?: default

    fun double(key: String): Double = str(key).toDoubleOrNull() ?: 0.0

    fun bool(key: String): Boolean = str(key).let { it == "true" || it == "1" }

    fun list(key: String): List<String> = body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray
        ?.map { if (it.isJsonPrimitive) it.asString else it.toString() } ?: emptyList()

    fun obj(key: String): JsonObject = body.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    /**
     * The logged-in member. Without a token, or with one the backend never gave, the app must log
     * in again ("400"); a token that has expired asks for a refresh ("401").
     */
    val member: Member by lazy {
        if (token.isNullOrEmpty()) throw BadInput("400", "Please log in")
        store.memberByToken(token)
    }

    val memberOrNull: Member? get() = if (token.isNullOrEmpty()) null else runCatching { member }.getOrNull()
}
