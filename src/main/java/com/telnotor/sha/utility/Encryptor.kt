/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV held as constants and
 * Base64 text for the ciphertext. Each method returns null instead of throwing when any step
 * fails.
 */
package com.telnotor.sha.utility

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

object Encryptor {
    private const val mKey = "PLACEHOLDER_KEY_"
    private const val mIV = "PLACEHOLDER_KEY_"

    /**
     * Encodes the value as UTF-8, encrypts it and returns the ciphertext as single-line Base64.
     * Any exception is logged and gives null.
     */
    fun encrypt(value: String): String? {
        try {
            val iv = IvParameterSpec(mIV.toByteArray(Charset.forName("UTF-8")))
            // For AES the key must encode to 16, 24 or 32 bytes and the IV to 16 bytes; otherwise
            // init throws and the method returns null.
            val skeySpec = SecretKeySpec(mKey.toByteArray(Charset.forName("UTF-8")), "AES")

            val cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)

            val encrypted = cipher.doFinal(value.toByteArray())
            val encodeStr = Base64.encodeToString(encrypted, Base64.NO_WRAP)

            Timber.d("encrypted: $encodeStr")
            return encodeStr
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Reverses encrypt. Null input, bad Base64 or a wrong key all end in the catch and return
     * null.
     */
    fun decrypt(encrypted: String?): String? {
        try {
            val iv = IvParameterSpec(mIV.toByteArray(Charset.forName("UTF-8")))
            val skeySpec = SecretKeySpec(mKey.toByteArray(Charset.forName("UTF-8")), "AES")

            val cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)

            val decodedBytes = Base64.decode(encrypted, Base64.NO_WRAP)
            val decryptBytes = cipher.doFinal(decodedBytes)
            val decodeStr = String(decryptBytes!!, Charsets.UTF_8)

            return decodeStr
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }
}
