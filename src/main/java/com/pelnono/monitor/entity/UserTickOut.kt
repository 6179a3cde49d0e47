/*
 * Carries a device id and a numeric operator, both @Expose fields for Gson.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose

class UserTickOut {

  @Expose
  var deviceId: String? = null

  @Expose
  var operator: Long = 0
}
