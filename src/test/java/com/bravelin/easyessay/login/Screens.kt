package com.bravelin.easyessay.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bravelin.easyessay.AppDriver
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.biz.WebViewActivity
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.biz.login.AccountActivity
import com.bravelin.easyessay.biz.login.LoginActivity
import org.robolectric.Shadows.shadowOf

/** Steps through the app's screens shared by the sign-in and account tests. */
object Screens {
    /** Starts the app signed out and returns the sign-in screen it opens. */
    fun signInScreen(): LoginActivity {
        // Tests of one class share the app's singletons: drop a session an earlier test left.
        UserCenter.updateLocalTokens("", "")
        AppDriver.launch()
        return AppDriver.next() as LoginActivity
    }

    /** Opens the account screen from the side menu and waits until it shows the user's e-mail. */
    fun account(main: MainActivity, email: String): AccountActivity {
        main.binding.mUserHeadIconIv.performClick()
        main.binding.mMenuLayout.mAccountLayout.performClick()
        val account = AppDriver.next() as AccountActivity
        AppDriver.waitUntil { account.binding.mEmailTv.text.toString() == email }
        return account
    }

    /** The URL the web page screen the app opened last has loaded. */
    fun openedUrl(): String? = shadowOf((AppDriver.next() as WebViewActivity).binding.mWebView).lastLoadedUrl

    /** Taps the highlighted link with this text, as a finger on the text view would. */
    fun tapLink(tv: TextView, link: String) {
        val text = tv.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == link }.onClick(tv)
    }
}
