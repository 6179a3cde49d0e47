// Stand-in for LiteOrm's WhereBuilder (com.litesuits:orm is not served): a where clause whose values are SQL parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    public final Class<?> tableClass;
    String where;
    final List<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        args.clear();
        if (whereArgs != null) {
            args.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    /** " WHERE ..." or "". */
    public String sql() {
        return where == null || where.isEmpty() ? "" : " WHERE " + where;
    }

    /** The values as SQLite binds them: as text, so true/false match the stored "true"/"false". */
    public String[] argStrings() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(args.get(i));
        }
        return out;
    }
}
