package com.bravelin.easyessay.base.service

/**
 * A failed request: the cause, a code (HTTP status, server body code or ExceptionHandler.ERROR)
 * and the message shown to the user.
 */
class ResponseThrowable(
    throwable: Throwable,
    val code: Int,
    override var message: String? = null,
    val source: String? = null
) : Exception(message, throwable)
