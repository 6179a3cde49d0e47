/*
 * Carries one MapShare in a lateinit field that must be set before reading.
 */
package com.pelnono.imbase.holder

import com.pelnono.im.model.MapShare

class MapShareHolder {
        lateinit var share: MapShare
}
