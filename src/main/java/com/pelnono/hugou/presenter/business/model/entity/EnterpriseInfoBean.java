/*
 * Groups an enterprise with its departments, personnel and face data as they arrive in JSON. Gson
 * maps each key in capitalized or lower-camel form.
 */
package com.pelnono.hugou.presenter.business.model.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EnterpriseInfoBean implements Serializable {

    /**
     * enterprise and both lists start out as empty objects, so a new instance has none of them
     * null. face has no initializer and starts as null.
     */
    @SerializedName(value = "Enterprise", alternate = "enterprise")
    private BusinessTable enterprise = new BusinessTable();

    @SerializedName(value = "Departments", alternate = "departments")
    private ArrayList<DepartmentsBean> departments = new ArrayList<>();

    @SerializedName(value = "Personnels", alternate = "personnels")
    private ArrayList<PersonnelsBean> personnels =new ArrayList<>();

    @SerializedName(value="Face",alternate = "face")
    private FaceBean face;


}
