// Stand-in for LiteOrm's Relation (com.litesuits:orm is not served).
package com.litesuits.orm.db.enums;

public enum Relation {
    ONE_TO_MANY, MANY_TO_ONE, ONE_TO_ONE, MANY_TO_MANY
}
