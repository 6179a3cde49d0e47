/*
 * Empty OPPO push data-message service that inherits all of its behaviour from its base class.
 */
package com.pelnono.im.push.oppo

import com.heytap.msp.push.service.DataMessageCallbackService

class DataMessageCallbackServiceImpl : DataMessageCallbackService() {
}
