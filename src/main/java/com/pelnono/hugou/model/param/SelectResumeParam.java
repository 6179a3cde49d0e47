/*
 * Describes a resume search request as a set of screening filters, paging values and a type code.
 * Each field carries @SerializedName, so Gson writes the capitalized name and, when reading,
 * accepts either that name or the lowercase alternate. Lombok @Data generates the accessors, and
 * the nested bean's reset depends on those setters, together with the location setters inherited
 * from WorkingPlaceParam.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class SelectResumeParam implements Serializable {

    @SerializedName(value = "ScreenResume", alternate = "screenResume")
    private ScreenResumeBean screenResume;

    @SerializedName(value = "PageNumber", alternate = "pageNumber")
    private int pageNumber;

    @SerializedName(value = "PageSize", alternate = "pageSize")
    private int pageSize;

    @SerializedName(value = "Type", alternate = "type")
    private int type;

    /**
     * Screening filters; education type and sex start at -1 rather than 0, matching the note
     * below, while the other primitives start at 0.
     */
    @Data
    public static class ScreenResumeBean extends WorkingPlaceParam implements Serializable {
        /**
         * Eage : 0
         * EducationType : -1
         * Industry : []
         * EndExpectedSalary : 0
         * StartExpectedSalary : 0
         * Nature : 0
         * Position :
         * Sage : 0
         * Sex : -1
         * Experence : []
         * Province : null
         * City : null
         * District : null
         */

        @SerializedName(value = "Eage", alternate = "eage")
        private int eage;

        // 教育水平
        @SerializedName(value = "EducationType", alternate = "educationType")
        private int educationType = -1;

        @SerializedName(value = "Industry", alternate = "industry")
        private List<Integer> industry;

        @SerializedName(value = "EndExpectedSalary", alternate = "endExpectedSalary")
        private int endExpectedSalary;

        @SerializedName(value = "StartExpectedSalary", alternate = "startExpectedSalary")
        private int startExpectedSalary;

        @SerializedName(value = "Nature", alternate = "nature")
        private int nature;

        @SerializedName(value = "Position", alternate = "position")
        private String position;

        @SerializedName(value = "Sage", alternate = "sage")
        private long sage;

        @SerializedName(value = "Sex", alternate = "sex")
        private int sex = -1;

        @SerializedName(value = "Experence", alternate = "experence")
        private List<Integer> experence;


        /**
         * Restores the starting values listed in the note above: zeros for ages, salaries and
         * nature, -1 for education type and sex, and null for both lists and the three location
         * fields. Position becomes an empty string here, whereas a freshly built bean holds null
         * in that field.
         */
        public void reset() {
            setEage(0);
            setEducationType(-1);
            setIndustry(null);
            setEndExpectedSalary(0);
            setStartExpectedSalary(0);
            setNature(0);
            setPosition("");
            setSage(0);
            setSex(-1);
            setExperence(null);
            setProvince(null);
            setCity(null);
            setDistrict(null);
        }
    }
}
