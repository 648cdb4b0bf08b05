package com.bravelin.easyessay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.biz.login.LoginActivity
import java.lang.ref.WeakReference

class BaseApplication : Application() {

    companion object {
        lateinit var sApplication: BaseApplication
    }

    private val mMainHandler = Handler(Looper.getMainLooper())

    private var mCurrentActivity: WeakReference<Activity>? = null

    /**
     * The activity most recently created or resumed, until it is destroyed.
     */
    val currentActivity: Activity?
        get() = mCurrentActivity?.get()

    override fun onCreate() {
        // Set before anything else: preference-backed objects read it while they initialize.
        sApplication = this
        super.onCreate()
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mCurrentActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                mCurrentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) {
                    mCurrentActivity = null
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Applies the stored app language to the application's resources.
        AppLanguage.refreshLanguage()
    }

    /**
     * Safe from any thread: the login screen is started on the main thread.
     */
    fun gotoLoginActivity() {
        mMainHandler.post {
            startActivity(
                Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
