/*
 * Reports whether the active network is connected, using the application context. It returns false
 * when there is no connectivity service or no active network.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.net.ConnectivityManager
import com.bravelin.easyessay.BaseApplication

object NetWorkUtils {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = BaseApplication.sApplication
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
