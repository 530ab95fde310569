/*
 * Part of the backend stand-in (BackendStandIn.kt): reads a multipart/form-data body.
 */
package com.telnotor.sha.stub.backend

object Multipart {
    class Part(val name: String, val fileName: String?, val data: ByteArray)

    fun parse(body: ByteArray, contentType: String): List<Part> {
        val boundary = contentType.substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }
                ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            Part(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
