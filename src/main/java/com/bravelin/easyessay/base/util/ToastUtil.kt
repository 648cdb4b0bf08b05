package com.bravelin.easyessay.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.bravelin.easyessay.BaseApplication

object ToastUtil {
    private val mMainHandler = Handler(Looper.getMainLooper())

    // The toast last shown by show(); the next show() replaces it instead of queueing behind it.
    private var mToast: Toast? = null

    /**
     * Blank messages are not shown. Safe from any thread.
     */
    fun show(msg: String?, isLong: Boolean = false) {
        if (msg.isNullOrBlank()) return
        runOnMain {
            mToast?.cancel()
            mToast = makeToast(msg, isLong).apply { show() }
        }
    }

    /**
     * A plain toast that queues behind any toast already showing.
     */
    fun showToast(msg: String?) {
        if (msg.isNullOrBlank()) return
        runOnMain {
            makeToast(msg, false).show()
        }
    }

    private fun makeToast(msg: String, isLong: Boolean): Toast =
        Toast.makeText(
            BaseApplication.sApplication,
            msg,
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mMainHandler.post(action)
        }
    }
}
