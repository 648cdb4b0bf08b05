package com.bravelin.easyessay.base.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {
    /**
     * AES/ECB/PKCS5Padding with the 16-character key (UTF-8 bytes), output as Base64 without line
     * breaks.
     */
    fun encrypt(data: String, key16: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key16.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
