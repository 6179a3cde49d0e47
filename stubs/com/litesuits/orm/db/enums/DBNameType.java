// Stand-in for LiteOrm's DBNameType (com.litesuits:orm is not served).
package com.litesuits.orm.db.enums;

public enum DBNameType {
    COMMON_DB
}
