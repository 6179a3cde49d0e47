package com.pelnono.monitor.yhmonitor

/** The log tag of the camera monitor (WebRTC) code. */
const val TAGG = "YhMonitor"
