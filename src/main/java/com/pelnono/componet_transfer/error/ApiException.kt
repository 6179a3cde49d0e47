/*
 * Exception pairing a numeric code with a display message used as its message.
 */
package com.pelnono.componet_transfer.error

class ApiException(private val code: Int, private val displayMessage: String?) :
    Exception(displayMessage)
