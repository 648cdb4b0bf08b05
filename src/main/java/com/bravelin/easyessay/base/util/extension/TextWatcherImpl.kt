/*
 * Holds three optional text-change callbacks, each null until a caller assigns it.
 */
package com.bravelin.easyessay.base.util.extension

import android.text.Editable

class TextWatcherImpl {
    var beforeTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null

    var onTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null

    var afterTextChanged: ((Editable) -> Unit)? = null
}
