package com.bravelin.easyessay

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: launches the app, prints each activity it shows with its visible
 * texts, and saves a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("stand-in server: ${AppDriver.baseUrl}")
        var activity = AppDriver.launch()
        var index = 0
        while (true) {
            println("== ${activity.javaClass.simpleName}")
            AppDriver.texts(activity).forEach { println("   $it") }
            val png = File("target/screens/${index++}-${activity.javaClass.simpleName}.png")
            AppDriver.screenshot(activity, png)
            println("   screen: $png")
            activity = AppDriver.next() ?: break
        }
    }
}
