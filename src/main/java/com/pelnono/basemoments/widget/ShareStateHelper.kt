package com.pelnono.basemoments.widget

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Requests to share a moment (its dynamicNo), as the open moment pages receive them. */
object ShareStateHelper {
    private val requests = PublishSubject.create<String>()

    /** The share requests from now on; the page disposes of them when it closes. */
    fun observe(activity: Activity): Observable<String> = requests.hide()
}
