/*
 * Small app-level helpers around system services: copying or blanking the clipboard, ending or
 * restarting the app, and opening the system file picker. Each function stands alone, and they
 * share no state beyond the application object from BaseApplication.
 */
package com.bravelin.easyessay.base.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Process

import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.biz.home.MainActivity

object AppUtil {

    /**
     * The as? cast means a missing clipboard service skips the copy, but the saved toast still
     * shows. useOldToast picks which ToastUtil call shows it.
     */
    fun copyToClipboard(context: Context, text: String, useOldToast: Boolean = false) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip: ClipData =
            ClipData.newPlainText("Label", text)
        clipboard?.setPrimaryClip(clip)
        if (useOldToast)
            ToastUtil.showToast(BaseApplication.sApplication.getString(R.string.clipboard_saved))
        else
            ToastUtil.show(BaseApplication.sApplication.getString(R.string.clipboard_saved))
    }

    fun clearClipboard(context: Context) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // Overwrites the clip with empty text rather than removing it, and shows no toast.
        val clip: ClipData =
            ClipData.newPlainText("", "")
        clipboard?.setPrimaryClip(clip)
    }

    fun exitApp() {
        val manager = BaseApplication.sApplication.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        // Finishes every task of this app and removes it from recents; the process itself is not
        // killed here.
        manager.appTasks.forEach { task ->
            task.finishAndRemoveTask()
        }
    }

    /**
     * A null context skips the relaunch, but the process is still killed. The activity is started
     * before the kill, and CLEAR_TASK only takes effect together with NEW_TASK.
     */
    fun restartApp(context: Context?) {
        context?.let {
            val intent =
                Intent(
                    context,
                    MainActivity::class.java
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        val pid = Process.myPid()
        Process.killProcess(pid)
    }

    fun openSystemFileChooser(
        context: Activity?,
        reqCode: Int,
        mimeTypes: Array<String>? = null
    ) {
        context ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The broad type is narrowed by EXTRA_MIME_TYPES, e.g. arrayOf("application/pdf",
            // "text/plain"); a null or empty array leaves any file selectable.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            if (!mimeTypes.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        }
        // The chosen file comes back in the activity's onActivityResult under reqCode.
        context.startActivityForResult(intent, reqCode)
    }
}
