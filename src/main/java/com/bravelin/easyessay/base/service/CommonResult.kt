/*
 * Holds either a successful value or a ResponseThrowable, so callers handle results with an
 * exhaustive when.
 */
package com.bravelin.easyessay.base.service

sealed class CommonResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : CommonResult<T>()
    data class Error(val exception: ResponseThrowable) : CommonResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
