/*
 * Describes a device by id, title, OS type and OS version; Lombok's all-args constructor takes
 * them in that field order.
 */
package com.pelnono.hugou.model.param;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class DeviceInfo {
    // 设备id
    private String DeviceId;
    // 设备标题
    private String Title;
    // 设备系统类型
    private String OSType;
    // 设备系统版本
    private String OSVersion;
}
