/*
 * Holds profile fields: sex, birthday, district code, district, city, province, nation and
 * signature. Lombok @Data generates their getters and setters, plus equals, hashCode and toString.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpdateUserParam implements Serializable {
    /**
     * Gson writes each field under its capitalized name and, when reading, also accepts the
     * lower-case spelling, so input in either case fills the same field.
     */
    @SerializedName(value = "Sex",alternate = "sex")
    private int sex;
    @SerializedName(value = "Birthday",alternate = "birthday")
    private long birthday;
    @SerializedName(value = "DistrictCode",alternate = "districtCode")
    private String districtCode;
    @SerializedName(value = "District",alternate = "district")
    private String district;
    @SerializedName(value = "City",alternate = "city")
    private String city;
    @SerializedName(value = "Province",alternate = "province")
    private String province;
    @SerializedName(value = "Nation",alternate = "nation")
    private String nation;
    @SerializedName(value = "Signature",alternate = "signature")
    private String signature;
}
