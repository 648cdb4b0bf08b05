package com.bravelin.easyessay.biz.home

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.entity.event.BaseDefaultEvent
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * The dialog must be set before a selection arrives; a null dialog throws instead of
 * dismissing.
 */
internal class SystemLanguageSelected(
    private val mSystemLanguageTv: TextView,
    private val mDialog: BottomSheetDialog?,
) :
    (String?) -> Unit {
    override fun invoke(label: String?) {
        mSystemLanguageTv.text = label

        // Labels matching neither branch keep the current locale, yet the text is still shown and
        // recreate still posted.
        when {
            label?.contains("English") == true -> {
                AppLanguage.setAppLanguage(BaseApplication.sApplication, Locale.ENGLISH);
            }
            label?.contains("简体中文") == true -> {
                AppLanguage.setAppLanguage(BaseApplication.sApplication, Locale.CHINESE);
            }

        }
        // Ask the screens to recreate so the new locale takes effect
        EventBus.getDefault().post(BaseDefaultEvent("recreate"))

        mDialog!!.dismiss()
    }
}
