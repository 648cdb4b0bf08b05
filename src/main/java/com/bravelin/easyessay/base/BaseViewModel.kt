/*
 * Base view model holding optional loading callbacks that the activity's bind sets; onCleared
 * drops them and cancels the coroutine scope, while clear only drops them.
 */
package com.bravelin.easyessay.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel(), CoroutineScope by MainScope() {

    var showLoading: (() -> Unit)? = null
    var dismissLoading: (() -> Unit)? = null

    override fun onCleared() {
        showLoading = null
        dismissLoading = null
        this.cancel()
        super.onCleared()
    }

    open fun clear() {
        showLoading = null
        dismissLoading = null
    }

}
