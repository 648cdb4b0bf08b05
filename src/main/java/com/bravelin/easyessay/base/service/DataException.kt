/*
 * Carries a parsed DataErrorResponse as an exception, using the response's extension message as
 * its message.
 */
package com.bravelin.easyessay.base.service

import com.bravelin.easyessay.entity.DataErrorResponse

class DataException(val dataErrorResponse: DataErrorResponse) : Exception(dataErrorResponse.extension.msg) {
    override fun toString(): String {
        return dataErrorResponse.toString()
    }

}
