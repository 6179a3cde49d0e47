/*
 * Holds a province, a city and a district. Gson writes each under its capitalized key and reads
 * either case, and Lombok @Data adds the accessors.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkingPlaceParam implements Serializable {
    @SerializedName(value = "Province",alternate = "province")
    private String province;
    @SerializedName(value = "City",alternate = "city")
    private String city;
    @SerializedName(value = "District",alternate = "district")
    private String district;

}
