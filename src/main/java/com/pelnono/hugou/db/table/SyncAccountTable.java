package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Data;

/**
 * The unsent edit of a deputy account's shared profile (the profile as JSON), one per account id.
 */
@Data
@Table("syncAccount")
public class SyncAccountTable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;
    private String Data;
}
