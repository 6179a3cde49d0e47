// Stand-in for LiteOrm's ConflictAlgorithm (com.litesuits:orm is not served): the SQLite ON CONFLICT clause.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    NONE(""), IGNORE(" OR IGNORE "), REPLACE(" OR REPLACE ");

    public final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }
}
