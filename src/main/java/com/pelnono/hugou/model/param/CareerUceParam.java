/*
 * Describes a job expectation: expected salary, industry ids, a nature code, the wanted position
 * and a display config, on top of the location fields inherited from WorkingPlaceParam. Gson maps
 * each field to a capitalised key and also reads the lower-case form.
 */
package com.pelnono.hugou.model.param;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.model.entity.VisitCardConfig;

import java.io.Serializable;
import java.util.List;

public class CareerUceParam extends WorkingPlaceParam implements Serializable {

        private static final long serialVersionUID = 5985526342470575017L;
    @SerializedName(value = "ExpectedSalary",alternate = {"expectedSalary"})
        public long expectedSalary; //期望薪资
        @SerializedName(value = "IndustryIds",alternate = {"industryIds"})
        public List<Integer> industryIds; //行业字典参与ID
        @SerializedName(value = "Nature",alternate = {"nature"})
        public int nature; //性质    1兼职，2全职，3短期、4其它
        @SerializedName(value = "Position",alternate = {"position"})
        public String position; //期望职位名称
        @SerializedName(value = "Config",alternate = {"config"})
        private VisitCardConfig config;


    /**
     * Province, district and city go through the inherited setters rather than being assigned
     * here, so storing them is left to WorkingPlaceParam; config is left null.
     */
    public CareerUceParam(long expectedSalary, List<Integer> industryIds, int nature, String position, String province, String city, String district) {
        this.expectedSalary = expectedSalary;
        this.industryIds = industryIds;
        this.nature = nature;
        this.position = position;
        setProvince(province);
        setDistrict(district);
        setCity(city);
    }

    public CareerUceParam() {
    }

    public long getExpectedSalary() {
        return expectedSalary;
    }

    /**
     * The setter takes an int, which widens into the long field, so a salary above
     * Integer.MAX_VALUE can only be set through the constructor or the public field.
     */
    public void setExpectedSalary(int expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    /**
     * The accessors say Industry, but Gson reads and writes the field itself, so the JSON key
     * stays IndustryIds.
     */
    public List<Integer> getIndustry() {
        return industryIds;
    }

    public void setIndustry(List<Integer> industryIds) {
        this.industryIds = industryIds;
    }

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public VisitCardConfig getConfig() {
        return config;
    }

    public void setConfig(VisitCardConfig config) {
        this.config = config;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public CareerUceParam getCareerUceParam() {
        return this;
    }
}
