/*
 * Keeps the full generic type ImSendMessage<DeviceUpgradeEntity> for Gson despite erasure.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.im.model.ImSendMessage
import com.pelnono.monitor.entity.DeviceUpgradeEntity

class DeviceUpgradeImSendType : TypeToken<ImSendMessage<DeviceUpgradeEntity>>()
