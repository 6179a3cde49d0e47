/*
 * Empty OPPO push compatible data-message service that keeps every behaviour of its base class.
 */
package com.pelnono.im.push.oppo

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class CompatibleDataMessageCallbackServiceImpl : CompatibleDataMessageCallbackService() {
}
