/*
 * Holds a fixed device id, status and version, and @field puts Expose on the backing fields that
 * Gson reads.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose

class DeviceUpgradeEntity(
        @field:Expose
        val deviceId: String?,
        @field:Expose
        val status: Int,
        @field:Expose
        val version: String?)
