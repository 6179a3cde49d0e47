// Stand-in for LiteOrm's QueryBuilder (com.litesuits:orm is not served): a select on one table class.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> tableClass;
    public final WhereBuilder whereBuilder;
    private final StringBuilder order = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> tableClass) {
        this.tableClass = tableClass;
        this.whereBuilder = new WhereBuilder(tableClass);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        order.append(order.length() == 0 ? "" : ", ").append(column).append(" ASC");
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        order.append(order.length() == 0 ? "" : ", ").append(column).append(" DESC");
        return this;
    }

    /** Replaces the order with this ORDER BY expression. */
    public QueryBuilder<T> orderBy(String orderBy) {
        order.setLength(0);
        order.append(orderBy);
        return this;
    }

    /** Rows start .. start+length-1 of the result. */
    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    /** The part after "FROM table": where, order and limit. */
    public String tail() {
        return whereBuilder.sql() + (order.length() == 0 ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit);
    }
}
