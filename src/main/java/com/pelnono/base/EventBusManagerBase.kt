/*
 * Event that carries an activity and whether screenshots are allowed, off by default.
 */
package com.pelnono.base

import android.app.Activity

class EventBusManagerBase {
    class ScreenShotEvent(){
        var activity:Activity?=null
        var canScreenShot:Boolean=false
    }
}
