/*
 * Offers handleShare for a MapShare and handleCode for an integer code.
 */
package com.pelnono.imbase.holder

import com.pelnono.im.model.MapShare

class MapShareDispatcher{
        fun handleShare(share: MapShare) {

        }

        fun handleCode(code: Int) {

        }
}
