package com.bravelin.easyessay.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * How long ago a unix time in seconds was, e.g. "3 minutes ago". From 30 days on, the date
     * itself is shown.
     */
    fun getTimeDurationStr(timestamp: Int): String {
        val seconds = System.currentTimeMillis() / 1000 - timestamp
        val zh = AppLanguage.isZhApp()
        return when {
            seconds < 60 -> if (zh) "刚刚" else "just now"
            seconds < 3600 -> ago(seconds / 60, "minute", "分钟", zh)
            seconds < 86400 -> ago(seconds / 3600, "hour", "小时", zh)
            seconds < 86400 * 30 -> ago(seconds / 86400, "day", "天", zh)
            else -> seconds2String(timestamp.toLong())
        }
    }

    private fun ago(n: Long, unit: String, zhUnit: String, zh: Boolean): String =
        if (zh) "${n}${zhUnit}前" else "$n $unit${if (n == 1L) "" else "s"} ago"

    /**
     * Formats a unix time in seconds; null gives "".
     */
    fun seconds2String(seconds: Long?, pattern: String = "yyyy/MM/dd HH:mm"): String {
        seconds ?: return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
    }
}
