package com.pelnono.base.webview

/**
 * A choice the web page asks the app to make (YHEvaluateJavaScript): [type] says which, [data]
 * carries the current choice in and the result back, [message] says what was done.
 */
class ChooseCallback<T> {
    var type: Int = 0
    var data: T? = null
    var message: String? = null

    fun send(message: String) {
        this.message = message
    }

    fun reply(result: T) {
        data = result
    }
}
