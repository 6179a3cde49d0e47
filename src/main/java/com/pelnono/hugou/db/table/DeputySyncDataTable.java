/*
 * A table row for synced deputy data that reuses every field of GetUserInfo but keys and compares
 * rows by its own Id alone. getId and setId are overridden to read and write this class's Id
 * field, so the stored key and the identity used by equals, hashCode and hash collections are the
 * same value.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.hugou.model.entity.GetUserInfo;

@Table("deputySyncData")
public class DeputySyncDataTable extends GetUserInfo {

    /**
     * The caller assigns this key. It is the only field that equals and hashCode look at.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;

    /**
     * equals和hashCode只比较id：id相同即为相同对象
     */
    protected boolean canEqual(Object other) {
        return other instanceof DeputySyncDataTable;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (!(o instanceof DeputySyncDataTable)) return false;

        final DeputySyncDataTable other = (DeputySyncDataTable) o;
        // The check is mirrored, so a subclass that overrides canEqual can refuse to be equal to a
        // plain DeputySyncDataTable. This keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;

        if (this.getId() != other.getId()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = getId();
        // The high and low halves of the long are folded into an int. For example, with id 5: 5
        // >>> 32 is 0, 0 ^ 5 is 5, and 1 * 59 + 5 gives 64.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);

        return result;
    }


    @Override
    public long getId() {
        return this.Id;
    }

    @Override
    public void setId(long Id) {
        this.Id = Id;
    }
}
