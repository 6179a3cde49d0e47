/*
 * Fixed packet length without a body: 8 + 12 + 4 + 2 = 26.
 */
package com.pelnono.im.utils

object Config {

    val PACKET_WITHOUT_BODY_LENGTH = 8 + 12 + 4 + 2

}
