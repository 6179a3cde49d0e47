/*
 * Details of an account cancellation: the place as country, province and city, the device title,
 * and a time.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

/**
 * 注销
 */
public class CancellationModel {
    private String Country;
    private String City;
    private String Province;
    private String DeviceTitle;
    /**
     * A numeric time, unlike the String time fields of the message wrappers such as
     * ImMadMessageSystem.
     */
    private long Time;

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        DeviceTitle = deviceTitle;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }
}
