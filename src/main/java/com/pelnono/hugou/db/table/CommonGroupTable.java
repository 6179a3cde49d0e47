/*
 * A common-database record for a group: a caller-assigned id, a name, a number string, an avatar,
 * and two integers, Total and Limit. It holds no logic beyond getters and setters. Because it is
 * Serializable, a group can be passed between components as a single object.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

import java.io.Serializable;

@Table("commonGroupTable")
@UseDBName(DBNameType.COMMON_DB) //控制dbname
public class CommonGroupTable implements Serializable {

    /**
     * The caller must supply the group Id before saving, since the key is not generated.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;
    private String Name;
    private String Number;
    private String Avatar;
    /**
     * Total and Limit are stored exactly as given. Nothing in this class checks one against the
     * other or rejects negative values.
     */
    private int Total;
    private int Limit;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }
}
