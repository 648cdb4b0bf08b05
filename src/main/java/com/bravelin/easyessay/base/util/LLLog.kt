/*
 * Writes error logs to Android's log under one fixed tag, unless a tag is passed.
 */
package com.bravelin.easyessay.base.util

import android.util.Log

object LLLog {
    private const val TAG = "EasyEssay"

    fun e(msg: Any?) {
        Log.e(TAG, msg.toString())
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
