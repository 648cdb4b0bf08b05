package com.bravelin.easyessay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.service.CommonResult
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: the stand-in server in this JVM with the app
 * pointed at it, the launcher activity resolved from the manifest, and every activity the app
 * starts created in turn.
 */
object AppDriver {
    val baseUrl: String by lazy {
        StubServer.start().also { System.setProperty("easyessay.baseUrl", it) }
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    fun launch(): Activity {
        baseUrl
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Creates the activity most recently started by the app, or null when none was started. */
    fun next(): Activity? {
        idle()
        var intent: Intent? = null
        while (true) intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
        return intent?.let { start(it) }
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper while the stand-in server answers, until the condition holds. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
            idle(20)
        }
    }

    /** Signs in through the app's own repository with the code the stand-in server mailed. */
    fun signIn(email: String = "student@mail.example") {
        baseUrl
        val repository = UserApiRepository()
        runBlocking {
            val key = (repository.getServerKey() as CommonResult.Success).data
            repository.reqEmailVerifyCode(email, key)
            repository.emailLogin(email, StubServer.lastCode(email)!!, onSuccess = null)
        }
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
