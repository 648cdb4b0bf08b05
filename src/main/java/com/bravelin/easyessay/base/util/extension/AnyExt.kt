package com.bravelin.easyessay.base.util.extension

import androidx.annotation.StringRes
import com.bravelin.easyessay.BaseApplication

/**
 * A string resource in the app's current language, callable from any object.
 */
fun Any?.getString(@StringRes id: Int): String = BaseApplication.sApplication.getString(id)
