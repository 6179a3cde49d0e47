package com.pelnono.base

import android.app.Activity

/** Posted on the event bus while a burn-after-reading message is shown (isFlag false) and when its time is up (isFlag true). */
class ActivityHolder {
    var isFlag = false
    var activity: Activity? = null
}
