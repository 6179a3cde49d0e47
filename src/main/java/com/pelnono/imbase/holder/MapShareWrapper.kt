/*
 * Wraps a MapShare in a lateinit field; reading it unassigned throws.
 */
package com.pelnono.imbase.holder

import com.pelnono.im.model.MapShare

class MapShareWrapper {
    lateinit var share : MapShare
}
