/*
 * Clears the activity's requesting flag and then runs the supplied stop callback, so the callback
 * already sees the flag as false.
 */
package com.bravelin.easyessay.biz.home

/**
 * 停止请求
 */
internal class StopCommandAigcLambda(
    private val activity: MainActivity,
    private val onStop: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.mIsCommandAigcRequesting = false
        onStop()
    }
}
