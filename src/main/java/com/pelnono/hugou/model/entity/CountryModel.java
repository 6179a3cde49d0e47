/*
 * Represents a country by display name, dialing code and list of states, and supplies the name as
 * picker text through IPickerViewData. The state list is reached only through getCityList and
 * setCityList, which read and write stateModelList.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.user.model.entity.StateModel;
import java.util.List;

/**
 * 国家对象
 */

public class CountryModel implements IPickerViewData {

    /**
     * 该国的名字
     */
    private String name;
    /**
     * 国家拨号
     */
    private String code;

    /**
     * There is no getName, so this is the only way to read the name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 该国的州/省列表
     */
    private List<StateModel> stateModelList;

    public CountryModel() {
    }

    public CountryModel(String name, String code, List<StateModel> pdatas) {
        this.name = name;
        this.code = code;
        this.stateModelList = pdatas;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StateModel> getCityList() {
        return stateModelList;
    }

    public void setCityList(List<StateModel> cityList) {
        this.stateModelList = cityList;
    }

    @Override
    public String toString() {
        // Leaves code out of the string form.
        return "CountryModel [name=" + name + ", cityList=" + stateModelList + "]";
    }

}
