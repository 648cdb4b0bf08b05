/*
 * Chooses the backend host from a persisted product/test switch and switches that environment by
 * persisting the new value and restarting the app. It also collects device and build details into
 * a DeviceInfo and its JSON form. mEnv is read once when the object initializes, and BASE_URL and
 * mDeviceInfo read it lazily on first access, so both stay fixed for the life of the process.
 * deviceInfoString serializes mDeviceInfo with Gson and keeps the result.
 */
package com.bravelin.easyessay.base.common

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.base.util.SharedPreferencesUtil
import com.bravelin.easyessay.entity.login.DeviceInfo

object AppEnvironment {
    /**
     * Evaluated once per process from mEnv. This is why changeEnv restarts the app, since the new
     * value would not take effect otherwise. The JVM system property easyessay.baseUrl, when set,
     * names another server (the stand-in backend) in place of both hosts.
     */
    val BASE_URL: String by lazy {
        // Any mEnv other than product, including an unreadable stored value, falls to the second
        // host.
        System.getProperty("easyessay.baseUrl") ?: if (isProductEnv()) {
            "https://api.writing-helper.example/api/"
        } else {
            "https://staging.textlab.example/api/"
        }
    }

    const val FAQ_URL = "https://www.writing-helper.example/FAQ.html"
    const val POLICY_URL = "https://www.writing-helper.example/privacy-policy.html"
    const val TERMS_URL = "https://www.writing-helper.example/terms-service.html"
    const val POLICY_URL_CN = "https://www.writing-helper.example/privacy-policy-cn.html"
    const val TERMS_URL_CN = "https://www.writing-helper.example/terms-service-cn.html"
    const val PACKAGE_NAME = "com.bravelin.easyessay"

    private const val APP_ENV = "APP_ENV"


    private const val APP_ENV_PRODUCT = 0
    private const val APP_ENV_TEST = 1

    /**
     * Typed Any? and compared with Int constants through ==, so a stored value of another type,
     * such as a Long, makes both isTestEnv and isProductEnv false.
     */
    private var mEnv: Any? = SharedPreferencesUtil.commonPref().get(APP_ENV, APP_ENV_PRODUCT)


    /**
     * The new value is written before restartApp is called, so the next process picks it up in the
     * mEnv initializer. An env other than the two constants writes nothing but still restarts.
     */
    private fun changeEnv(env: Int) {
        when (env) {
            APP_ENV_PRODUCT -> {
                mEnv = APP_ENV_PRODUCT
                SharedPreferencesUtil.commonPref().putByCommit(APP_ENV, mEnv)
            }
            APP_ENV_TEST -> {
                mEnv = APP_ENV_TEST
                SharedPreferencesUtil.commonPref().putByCommit(APP_ENV, mEnv)
            }
        }
        AppUtil.restartApp(BaseApplication.sApplication.currentActivity as Context)
    }


    fun changeToTestEnv() {
        changeEnv(APP_ENV_TEST)
    }

    fun changeToProductEnv() {
        changeEnv(APP_ENV_PRODUCT)
    }

    fun isTestEnv(): Boolean {
        return mEnv == APP_ENV_TEST
    }

    fun isProductEnv(): Boolean {
        return mEnv == APP_ENV_PRODUCT
    }


    /**
     * Stays empty until deviceInfoString is first read.
     */
    private var mDeviceInfoString = ""

    /**
     * Built on first access and never rebuilt, so language and environment are captured as they
     * were at that moment. Later changes to AppLanguage.mCurrentChosenLanguage do not appear in
     * it.
     */
    val mDeviceInfo: DeviceInfo by lazy {
        val tm =
            BaseApplication.sApplication.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        DeviceInfo(
            apiVersion = Build.VERSION.SDK_INT.toString(),
            deviceModel = Build.MODEL,
            deviceType = if (isPad()) "pad" else "phone",
            language = AppLanguage.mCurrentChosenLanguage,
            androidID = Settings.System.getString(
                BaseApplication.sApplication.contentResolver,
                Settings.Secure.ANDROID_ID
            ),
            packageName = BaseApplication.sApplication.packageName,
            environment = if (isProductEnv()) "ENV_PRODUCT" else "ENV_TEST",
            channelName = "google"
        ).apply {
            val am =
                BaseApplication.sApplication.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)


            // Catching Throwable lets the DeviceInfo still be created when the package lookup
            // fails. Only the version fields are left unfilled.
            try {
                val packageInfo = BaseApplication.sApplication.packageManager.getPackageInfo(
                    BaseApplication.sApplication.packageName,
                    0
                )
                apkVersionName = packageInfo.versionName
                apkVersionCode = packageInfo.versionCode
            } catch (e: Throwable) {
                LLLog.e("can not get apkVersionName:$e")
            }
        }
    }

    /**
     * Because mDeviceInfo never changes, the JSON is normally built once. It is rebuilt only if
     * the stored string is blank.
     */
    val deviceInfoString: String
        get() {
            if (mDeviceInfoString.isBlank()) {
                mDeviceInfoString = Gson().toJson(mDeviceInfo)
            }
            return mDeviceInfoString
        }

    // Large and xlarge screen layouts count as tablets.
    fun isPad(context: Context? = null): Boolean {
        val ctx = context ?: BaseApplication.sApplication
        // The mask keeps only the size bits. For example, LARGE (3) and XLARGE (4) pass the >= 3
        // test, while NORMAL (2) fails it.
        return (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isApkInDebug(): Boolean {
        return try {
            val info: ApplicationInfo =
                BaseApplication.sApplication.applicationInfo
            // Kotlin's infix and binds tighter than !=, so this tests the masked flag bits against
            // zero. Any exception while reading applicationInfo yields false.
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }
}
