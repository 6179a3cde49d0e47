/*
 * Stores an X and Y coordinate pair as doubles, both starting at 0.0.
 */
package com.pelnono.imbase.holder

class CoordinateHolder {

    var coordX : Double = 0.0
    var coordY : Double = 0.0

}
