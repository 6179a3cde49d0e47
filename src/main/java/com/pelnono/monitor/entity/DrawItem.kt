package com.pelnono.monitor.entity

/** One box drawn over a camera picture: its top-left corner, its size and the name shown with it. */
data class DrawItem(var x: Float, var y: Float, var width: Float, var height: Float, var name: String? = null)
