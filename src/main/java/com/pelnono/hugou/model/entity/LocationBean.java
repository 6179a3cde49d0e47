/*
 * Holds one picked or stored location: coordinates, administrative levels from country down to
 * street, a free-text detail line, a contact name and mobile, and an image file name. It is
 * Serializable, so it can be passed whole. The country, province, city, district, street and
 * detail getters turn null or empty into "", so getFullArea and getFullAddress can join them
 * without ever producing "null". getFullAddress builds on getFullArea, which drops repeated
 * administrative levels before joining.
 */
package com.pelnono.hugou.model.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;

public class LocationBean implements Serializable {

    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String imgFileName;
    private String Name;//地址名称
    private String Mobile;//手机号
    /**
     * Latitude and longitude default to 0.0 when never set.
     */
    private double Latitude;//纬度
    private double Longitude;//经度
    private String Country;//国家
    private String Province;//省份
    private String City;//城市
    private String District;//地区
    private String Street;//街道
    private String Address;//地址
    private String Point;//坐标系
    private String Detail;//更详细地址


    public String getImgFileName() {
        return imgFileName;
    }

    public void setImgFileName(String imgFileName) {
        this.imgFileName = imgFileName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getCountry() {
        return TextUtils.isEmpty(Country) ? "" : Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getProvince() {
        return TextUtils.isEmpty(Province) ? "" : Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return TextUtils.isEmpty(City) ? "" : City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return TextUtils.isEmpty(District) ? "" : District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getStreet() {
        return TextUtils.isEmpty(Street) ? "" : Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    /**
     * Unlike the area getters, Address and Point are returned raw and may be null.
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPoint() {
        return Point;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public String getDetail() {
        return TextUtils.isEmpty(Detail) ? "" : Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    /**
     * Area text followed by the detail line with no separator, so area "AB" and detail "No.5" give
     * "ABNo.5".
     */
    public String getFullAddress() {
        return getFullArea() + getDetail();
    }

    /**
     * Joins the area levels without separators and drops repeats. If province is non-empty and
     * equals city, city is skipped; if district also equals province, only district and street
     * remain. For example, province P, city P, district D and street S give "PDS", while province
     * P, city C, district D and street S give "PCDS".
     */
    public String getFullArea() {
        if (!ObjectUtils.isEmpty(getProvince()) && getProvince().equals(getCity())) {
            // Province, city and district are all equal here, so only one copy is kept.
            if (getProvince().equals(getDistrict())) {
                return getDistrict() + getStreet();
            }
            return getProvince() + getDistrict() + getStreet();
        }
        // Also reached when province is empty; an empty province then adds nothing to the result.
        return getProvince() + getCity() + getDistrict() + getStreet();
    }
}
