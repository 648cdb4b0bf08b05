package com.bravelin.easyessay.home

import android.os.Looper
import android.text.style.BackgroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.R
import com.bravelin.easyessay.biz.home.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signs in and starts the launcher, the editor, once the account's data has arrived. */
fun home(): MainActivity {
    AppDriver.signIn()
    val activity = AppDriver.launch() as MainActivity
    AppDriver.waitUntil { activity.binding.mMenuLayout.mEmailTv.text.isNotEmpty() }
    return activity
}

/** One keystroke or paste: the text goes in at the cursor as a single change. */
fun type(et: EditText, text: String) {
    et.text!!.insert(et.selectionEnd, text)
    AppDriver.idle()
}

/** Taps the row with this label in the menu sheet that DialogUtil.showMenu opened last. */
fun pick(label: String) {
    AppDriver.idle(100)
    val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.mTypeList)
    (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.mTypeTv)?.text == label }.performClick()
    AppDriver.idle(100)
}

/** Runs the messages that are due, without moving the clock, until the condition holds. */
fun stepUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The highlighted ranges of the editor text, as (start, end, colour). */
fun highlights(et: EditText): List<Triple<Int, Int, Int>> = et.text!!.let { t ->
    t.getSpans(0, t.length, BackgroundColorSpan::class.java).map { Triple(t.getSpanStart(it), t.getSpanEnd(it), it.backgroundColor) }
}
