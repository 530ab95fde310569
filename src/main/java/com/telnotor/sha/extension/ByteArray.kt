/*
 * Hashing helpers that turn bytes into a SHA-256 digest rendered as lowercase hex.
 */
package com.telnotor.sha.extension

import java.security.MessageDigest

fun ByteArray.sha256(): String {
    return MessageDigest
        .getInstance("SHA-256")
        .digest(this)
        .toHex()
}

fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
