/*
 * Rolls back the highlighted command text in the main editor, then slowly scrolls to its cursor
 * and refocuses it. It also empties the command input and calls performCommandAigcShow(false).
 */
package com.bravelin.easyessay.biz.home

/**
 * 回退
 */
internal class RollbackCommandAigcLambda(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.mMainEt.rollbackCommandAigcHighLightText()
        // selectionStart is read after the rollback, so the scroll goes to the cursor position the
        // rollback left.
        activity.slowlyScrollTo(activity.binding.mMainEt.selectionStart)
        activity.binding.mMainEt.requestFocus()
        activity.binding.mCommandAigcEt.setText("")
        activity.performCommandAigcShow(false)
    }
}
