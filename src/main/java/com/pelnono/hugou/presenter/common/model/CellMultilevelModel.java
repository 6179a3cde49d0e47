/*
 * Mutable holder for a parent cell with its own id, title, value and visibility flag, plus a
 * nested list of CellItemBoxModel children. It implements SectionModel but always reports itself
 * as a non-section with a null section label. equals and hashCode cover every field. The child
 * list is compared through List.equals, so the result depends on each child's own equality.
 */
package com.pelnono.hugou.presenter.common.model;

import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.util.List;

/**
 * desc   : 多级数据
 */
public class CellMultilevelModel implements SectionModel {

    private int id;
    private String title;
    private String value;
    private boolean isShow;
    /**
     * Child rows. This may be null, which equals, hashCode and toString each treat as a distinct
     * value.
     */
    private List<CellItemBoxModel> subCell;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isShow() {
        return isShow;
    }

    public List<CellItemBoxModel> getSubCell() {
        return subCell;
    }

    /**
     * Always null, so the section label never comes from the title here.
     */
    public String getSection() {
        return null;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setSubCell(List<CellItemBoxModel> subCell) {
        this.subCell = subCell;
    }

    protected boolean canEqual(Object o) {
        return o instanceof CellMultilevelModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CellMultilevelModel)) {
            return false;
        }
        CellMultilevelModel other = (CellMultilevelModel) o;
        // Lets a subclass that overrides canEqual refuse to equal a base instance, keeping the
        // comparison symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        String thisTitle = getTitle();
        String otherTitle = other.getTitle();
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            return false;
        }
        String thisValue = getValue();
        String otherValue = other.getValue();
        if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
            return false;
        }
        if (isShow() != other.isShow()) {
            return false;
        }
        List<CellItemBoxModel> thisSubCell = getSubCell();
        List<CellItemBoxModel> otherSubCell = other.getSubCell();
        // List.equals compares size and elements in order, so the same children in a different
        // order make two parents unequal.
        if (thisSubCell == null ? otherSubCell != null : !thisSubCell.equals(otherSubCell)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 59-based folding as the child model. A null child list adds 43, and a
        // non-null one adds its List.hashCode, which combines each child's hashCode in order.
        final int prime = 59;
        int result = 1;
        result = result * prime + getId();
        String thisTitle = getTitle();
        result = result * prime + (thisTitle == null ? 43 : thisTitle.hashCode());
        String thisValue = getValue();
        result = result * prime + (thisValue == null ? 43 : thisValue.hashCode());
        result = result * prime + (isShow() ? 79 : 97);
        List<CellItemBoxModel> thisSubCell = getSubCell();
        result = result * prime + (thisSubCell == null ? 43 : thisSubCell.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CellMultilevelModel(id=" + getId() + ", title=" + getTitle() + ", value=" + getValue() + ", isShow="
                + isShow() + ", subCell=" + getSubCell() + ")";
    }
}
