/*
 * Mutable data holder for one cell row, with a getter and setter for each field and value-based
 * equals, hashCode and toString. The type field decides which item delegate renders the row.
 * isSection and getSection satisfy SectionModel, and getSection returns the title. equals and
 * hashCode read the same fields through getters, so two rows with equal ids, texts, flags and
 * titles compare equal and hash alike.
 */
package com.pelnono.hugou.presenter.common.model;

import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

public class CellItemBoxModel implements SectionModel {

    private int id;
    private String title;
    private String desc;
    private String value;
    private boolean isShow;
    /**
     * Compared with 1 and 2 by the simple and switch item delegates; neither delegate claims any
     * other value.
     */
    private int type;
    private boolean isSelected;
    private boolean isSection;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    /**
     * Returns the title, so the section label always matches the title text.
     */
    public String getSection() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSection(boolean isSection) {
        this.isSection = isSection;
    }

    /**
     * Hook that equals calls on the other object. A subclass can override it to refuse equality
     * with plain instances, which keeps equals symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof CellItemBoxModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CellItemBoxModel)) {
            return false;
        }
        CellItemBoxModel other = (CellItemBoxModel) o;
        // Asks the other object rather than this one, so a subclass that narrows canEqual rejects
        // the comparison in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        String thisTitle = getTitle();
        String otherTitle = other.getTitle();
        // Null-safe string comparison: two nulls match, a null against a non-null fails, and
        // otherwise String.equals decides.
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            return false;
        }
        String thisDesc = getDesc();
        String otherDesc = other.getDesc();
        if (thisDesc == null ? otherDesc != null : !thisDesc.equals(otherDesc)) {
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
        if (getType() != other.getType()) {
            return false;
        }
        if (isSelected() != other.isSelected()) {
            return false;
        }
        String thisSection = getSection();
        String otherSection = other.getSection();
        if (thisSection == null ? otherSection != null : !thisSection.equals(otherSection)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, using 43 for a null string and 79 or 97
        // for true or false. For example, id 5 gives 1*59+5 = 64 before the title step. Overflow
        // simply wraps in int arithmetic.
        final int prime = 59;
        int result = 1;
        result = result * prime + getId();
        String thisTitle = getTitle();
        result = result * prime + (thisTitle == null ? 43 : thisTitle.hashCode());
        String thisDesc = getDesc();
        result = result * prime + (thisDesc == null ? 43 : thisDesc.hashCode());
        String thisValue = getValue();
        result = result * prime + (thisValue == null ? 43 : thisValue.hashCode());
        result = result * prime + (isShow() ? 79 : 97);
        result = result * prime + getType();
        result = result * prime + (isSelected() ? 79 : 97);
        String thisSection = getSection();
        result = result * prime + (thisSection == null ? 43 : thisSection.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CellItemBoxModel(id=" + getId() + ", title=" + getTitle() + ", desc=" + getDesc() + ", value="
                + getValue() + ", isShow=" + isShow() + ", type=" + getType() + ", isSelected=" + isSelected()
                + ", isSection=" + getSection() + ")";
    }
}
