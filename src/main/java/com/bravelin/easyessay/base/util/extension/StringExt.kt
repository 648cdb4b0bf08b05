/*
 * Provides helpers for masking digits, URL encoding and lenient decoding, email checks, MD5 hex
 * digests, comma-grouped numbers, display width and word counting. wordCount relies on isEnglish
 * to choose between splitting on the shared punctuation list and counting characters. Several
 * nullable receivers return false, 0 or an empty string for null or blank input. The two string
 * pickers defer to AppLanguage and AppTheme.
 */
package com.bravelin.easyessay.base.util.extension

import android.text.Editable
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Keeps the first and last length/3 digits and replaces the middle with five stars; for
 * "13812345678", 11/3 truncates to 3, giving "138*****678".
 */
fun String.phoneDesensitization(): String {
    val digits = (this.length.toFloat() / 3).toInt()
    val regex = "(\\d{${digits}})\\d*(\\d{${digits}})"
    return Pattern.compile(regex).matcher(this).replaceAll("$1*****$2")
}


fun Editable.nullOnBlankString(): String? {
    val str = this.toString()
    return if (str.isBlank()) {
        null
    } else {
        str
    }
}

fun String.removeHighlightTags(): String {
    return this.replace("<em>", "").replace("</em>", "")
}

@Throws(UnsupportedEncodingException::class)
fun String.toUTF8Encode(): String {
    // URLEncoder emits '+' for spaces, so each one is rewritten as %20.
    var encodeStr = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
    encodeStr = encodeStr.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
    return encodeStr
}


fun String.asUTF8Decode(): String {
    return try {
        URLDecoder.decode(this, "UTF-8")
    } catch (ex: Throwable) {
        // If plain decoding throws on a bare % such as "50%off", the retry escapes it as %25 and
        // yields "50%off"; a second failure returns the input unchanged.
        var result = this
        try {
            var encodeStr = this.replace("+", "%20")
            encodeStr = encodeStr.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
            result = URLDecoder.decode(encodeStr, "UTF-8")
        } catch (_: Throwable) {
        }
        result
    }
}

private val mEmailPattern: Pattern = Pattern.compile("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$")

fun String?.isEmail(): Boolean {
    if (this.isNullOrBlank()) return false
    return mEmailPattern.matcher(this).matches()
}

fun String?.displayFixedLength(): Int {
    if (this.isNullOrBlank()) return 0
    val reg = "[\\u4E00-\\u9FA5]"// 中文正则
    val p = Pattern.compile(reg)
    val m = p.matcher(this)
    // Each ideograph in U+4E00–U+9FA5 becomes two characters, so "ab中" measures 4.
    return m.replaceAll("aa").length
}

fun String?.toMd5(): String {
    if (this.isNullOrBlank()) return ""
    val md5 = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    val result = StringBuilder(2 * md5.size)
    for (aByte in md5) {
        var s = Integer.toHexString(aByte.toInt())
        // Negative bytes also pass this test; keeping only the last two hex characters drops their
        // sign-extended "ffffff" prefix, while a value like 5 becomes "05".
        if (aByte < 0x10) {
            s = "0$s"
        }
        result.append(s.substring(s.length - 2))
    }
    return result.toString()
}

fun Int?.toCommaNumberFormatStr(): String {
    return if (this == null) {
        ""
    } else {
        String.format("%,d", this)
    }
}

/**
 * Mixes Char and String entries, so wordCount calls toString on each one.
 */
private var sPunctuations = mutableListOf(
    ',', '.', ';', '!', '"',
    '，', '。', '！', '；', '、',
    '：', '“', '”', '?', '？',
    "\n", "\t", "\r", "\u000C", ':',
    '[', ']', '|', '<', '>',
    '《', '》', '/',
    '@', '#', '$', '%', '^', '&', '*',
    '(', ')', '=', '+', '~',
    '`', '！', '￥', '…', '（', '）',
    '【', '】', '{', '}',
    '「', '」', "——", '；',
    "\\", '\u00A0', '\u2002', '"', "--", "//", "...",
    "§", "‖",
    "〔", "〕",
    "『", "』",
    "〖", "〗",
    "‘", "’",
    "ˇ", "¨"
)

fun String?.wordCount(): Int {
    if (this.isNullOrBlank()) return 0
    // Only all-ASCII text is split into words; any other text counts every character, spaces
    // included.
    return if (this.isEnglish()) {
        var str: String = this
        sPunctuations.forEach {
            str = str.replace(it.toString(), " ")
        }
        val list = str.split(" ").toMutableList().apply {
            this.removeAll { it.isBlank() }
        }
        list.size
    } else {
        this.length
    }
}

fun String?.isEnglish(): Boolean {
    if (this.isNullOrBlank()) return true
    val b = this.toByteArray()
    // The UTF-8 byte count equals the char count only when every char is below U+0080, so "café"
    // gives false.
    return b.size == this.length
}

fun multiLanguageString(zh: String?, en: String?): String {
    return if (AppLanguage.isZhApp()) {
        zh ?: ""
    } else {
        en ?: ""
    }
}

fun multiThemeString(lightMode: String?, darkMode: String?): String {
    return if (AppTheme.isDarkTheme()) {
        darkMode ?: ""
    } else {
        lightMode ?: ""
    }
}
