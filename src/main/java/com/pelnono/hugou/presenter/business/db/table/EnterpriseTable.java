/*
 * Stores one enterprise bundle as a row of the LiteOrm table enterprise. It adds id, type and
 * enabledType to the enterprise, departments, personnels and face that it inherits from
 * EnterpriseInfoBean.
 */
package com.pelnono.hugou.presenter.business.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.presenter.business.model.entity.EnterpriseInfoBean;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Table("enterprise")
@Getter
@Setter
@EqualsAndHashCode
public class EnterpriseTable extends EnterpriseInfoBean implements Serializable {
    /**
     * BY_MYSELF means the code must set id before saving, because the ORM does not generate it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;

    private int type;

    private int enabledType;

    /**
     * Copies id, type, enabledType, enterprise, departments and personnels by reference, so the
     * objects and lists are shared with the source. face is not copied.
     */
    public void setEnterpriseTable(EnterpriseTable enterpriseTable) {
        this.id = enterpriseTable.getId();
        this.type = enterpriseTable.getType();
        this.enabledType = enterpriseTable.getEnabledType();
        setEnterprise(enterpriseTable.getEnterprise());
        setDepartments(enterpriseTable.getDepartments());
        setPersonnels(enterpriseTable.getPersonnels());
    }
}
