// Stand-in for LiteOrm (com.litesuits:orm is not served): maps annotated classes to SQLite tables on android.database.sqlite.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LiteOrm {
    private static final Map<Class<?>, Mapped> MAPPED = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private final DataBaseConfig config;
    private final SQLiteHelper helper;
    private final Set<String> ready = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        this.config = config;
        this.helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /** Inserts the row, or replaces the row with the same primary key. */
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.REPLACE);
    }

    public <T> int save(Collection<T> list) {
        return insert(list, ConflictAlgorithm.REPLACE);
    }

    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.NONE);
    }

    public synchronized long insert(Object entity, ConflictAlgorithm algorithm) {
        Mapped m = open(entity.getClass());
        ContentValues values = m.values(entity, true);
        long id = getWritableDatabase().insertWithOnConflict(m.table, null, values, conflict(algorithm));
        if (id != -1 && m.autoKey() && ((Number) m.get(m.key, entity)).longValue() == 0) {
            m.set(m.key, entity, id);
        }
        return id;
    }

    public <T> int insert(Collection<T> list, ConflictAlgorithm algorithm) {
        int n = 0;
        for (T t : list) {
            if (insert(t, algorithm) != -1) {
                n++;
            }
        }
        return n;
    }

    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.NONE);
    }

    /** Updates the row that has the entity's primary key. */
    public synchronized int update(Object entity, ConflictAlgorithm algorithm) {
        Mapped m = open(entity.getClass());
        return getWritableDatabase().updateWithOnConflict(m.table, m.values(entity, false), m.keyColumn + "=?",
                new String[]{String.valueOf(m.get(m.key, entity))}, conflict(algorithm));
    }

    public <T> int update(Collection<T> list, ConflictAlgorithm algorithm) {
        int n = 0;
        for (T t : list) {
            n += update(t, algorithm);
        }
        return n;
    }

    /** Deletes the row that has the entity's primary key. */
    public synchronized int delete(Object entity) {
        Mapped m = open(entity.getClass());
        return getWritableDatabase().delete(m.table, m.keyColumn + "=?", new String[]{String.valueOf(m.get(m.key, entity))});
    }

    /** Deletes every row of the class's table. */
    public synchronized <T> int delete(Class<T> tableClass) {
        return getWritableDatabase().delete(open(tableClass).table, null, null);
    }

    public <T> int delete(Collection<T> list) {
        int n = 0;
        for (T t : list) {
            n += delete(t);
        }
        return n;
    }

    public synchronized int delete(WhereBuilder where) {
        String clause = where.sql();
        return getWritableDatabase().delete(open(where.tableClass).table, clause.isEmpty() ? null : clause.substring(" WHERE ".length()), where.argStrings());
    }

    public <T> ArrayList<T> query(Class<T> tableClass) {
        return query(new QueryBuilder<>(tableClass));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Mapped m = open(qb.tableClass);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = getWritableDatabase().rawQuery("SELECT * FROM " + m.table + qb.tail(), qb.whereBuilder.argStrings())) {
            while (c.moveToNext()) {
                list.add(m.read(qb.tableClass, c));
            }
        }
        return list;
    }

    public <T> T queryById(long id, Class<T> tableClass) {
        return queryById(String.valueOf(id), tableClass);
    }

    public <T> T queryById(String id, Class<T> tableClass) {
        ArrayList<T> list = query(new QueryBuilder<>(tableClass).where(open(tableClass).keyColumn + "=?", id));
        return list.isEmpty() ? null : list.get(0);
    }

    public long queryCount(Class<?> tableClass) {
        return queryCount(new QueryBuilder<>(tableClass));
    }

    public synchronized long queryCount(QueryBuilder<?> qb) {
        Mapped m = open(qb.tableClass);
        try (Cursor c = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + m.table + qb.tail(), qb.whereBuilder.argStrings())) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public synchronized boolean deleteDatabase() {
        helper.close();
        ready.clear();
        return config.context.deleteDatabase(config.dbName);
    }

    private static int conflict(ConflictAlgorithm algorithm) {
        return algorithm == ConflictAlgorithm.REPLACE ? SQLiteDatabase.CONFLICT_REPLACE
                : algorithm == ConflictAlgorithm.IGNORE ? SQLiteDatabase.CONFLICT_IGNORE : SQLiteDatabase.CONFLICT_NONE;
    }

    /** The class's mapping, with its table created, or widened by the columns it lacks. */
    private Mapped open(Class<?> type) {
        Mapped m = MAPPED.computeIfAbsent(type, Mapped::new);
        if (ready.add(m.table)) {
            SQLiteDatabase db = getWritableDatabase();
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + m.table + ")", null)) {
                while (c.moveToNext()) {
                    have.add(c.getString(1).toLowerCase());
                }
            }
            if (have.isEmpty()) {
                db.execSQL(m.createSql());
            } else {
                for (Map.Entry<String, Field> e : m.columns.entrySet()) {
                    if (!have.contains(e.getKey().toLowerCase())) {
                        db.execSQL("ALTER TABLE " + m.table + " ADD COLUMN " + m.columnSql(e.getKey(), e.getValue()));
                    }
                }
            }
        }
        return m;
    }

    /** A table class: its name, columns (fields of the class and its supers) and primary key. */
    private static final class Mapped {
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field key;
        String keyColumn = "id";

        Mapped(Class<?> type) {
            Table t = type.getAnnotation(Table.class);
            table = t != null ? t.value() : type.getSimpleName();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(Mapping.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    Column col = f.getAnnotation(Column.class);
                    String name = col != null ? col.value() : f.getName();
                    if (columns.containsKey(name)) {
                        continue;
                    }
                    columns.put(name, f);
                    if (key == null && f.isAnnotationPresent(PrimaryKey.class)) {
                        key = f;
                        keyColumn = name;
                    }
                }
            }
        }

        boolean autoKey() {
            return key != null && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            List<String> unique = new ArrayList<>();
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                sb.append(columnSql(e.getKey(), e.getValue()));
                if (e.getValue() == key) {
                    sb.append(autoKey() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (e.getValue().isAnnotationPresent(UniqueCombine.class)) {
                    unique.add(e.getKey());
                }
                sb.append(", ");
            }
            sb.setLength(sb.length() - 2);
            if (!unique.isEmpty()) {
                sb.append(", UNIQUE (").append(String.join(", ", unique)).append(")");
            }
            return sb.append(")").toString();
        }

        String columnSql(String name, Field f) {
            Class<?> t = f.getType();
            String type = t == String.class || t == boolean.class || t == Boolean.class || t == char.class
                    || t == Character.class || t.isEnum() ? "TEXT"
                    : t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL"
                    : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Date.class ? "INTEGER" : t == byte[].class ? "BLOB" : "TEXT";
            if (f == key && autoKey()) {
                type = "INTEGER";
            }
            Default d = f.getAnnotation(Default.class);
            return name + " " + type + (d != null ? " DEFAULT " + d.value() : "");
        }

        Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field f, Object entity, long id) {
            try {
                if (f.getType() == int.class || f.getType() == Integer.class) {
                    f.set(entity, (int) id);
                } else {
                    f.set(entity, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The entity's columns; null values are left out of inserts so that column defaults apply. */
        ContentValues values(Object entity, boolean insert) {
            ContentValues v = new ContentValues();
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Field f = e.getValue();
                Object o = get(f, entity);
                String name = e.getKey();
                if (o == null) {
                    if (!insert) {
                        v.putNull(name);
                    }
                } else if (f == key && autoKey() && ((Number) o).longValue() == 0) {
                    continue;
                } else if (o instanceof Boolean || o instanceof Character || o instanceof Enum) {
                    v.put(name, o instanceof Enum ? ((Enum<?>) o).name() : String.valueOf(o));
                } else if (o instanceof String) {
                    v.put(name, (String) o);
                } else if (o instanceof Double || o instanceof Float) {
                    v.put(name, ((Number) o).doubleValue());
                } else if (o instanceof Number) {
                    v.put(name, ((Number) o).longValue());
                } else if (o instanceof Date) {
                    v.put(name, ((Date) o).getTime());
                } else if (o instanceof byte[]) {
                    v.put(name, (byte[]) o);
                } else {
                    v.put(name, GSON.toJson(o, f.getGenericType()));
                }
            }
            return v;
        }

        <T> T read(Class<T> type, Cursor c) {
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                T entity = ctor.newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    Field f = columns.get(c.getColumnName(i));
                    if (f == null || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    Object o;
                    if (t == String.class) o = c.getString(i);
                    else if (t == int.class || t == Integer.class) o = c.getInt(i);
                    else if (t == long.class || t == Long.class) o = c.getLong(i);
                    else if (t == short.class || t == Short.class) o = c.getShort(i);
                    else if (t == byte.class || t == Byte.class) o = (byte) c.getInt(i);
                    else if (t == double.class || t == Double.class) o = c.getDouble(i);
                    else if (t == float.class || t == Float.class) o = c.getFloat(i);
                    else if (t == boolean.class || t == Boolean.class) o = "true".equalsIgnoreCase(c.getString(i)) || "1".equals(c.getString(i));
                    else if (t == char.class || t == Character.class) o = c.getString(i).charAt(0);
                    else if (t == Date.class) o = new Date(c.getLong(i));
                    else if (t == byte[].class) o = c.getBlob(i);
                    else if (t.isEnum()) o = enumValue(t, c.getString(i));
                    else o = GSON.fromJson(c.getString(i), f.getGenericType());
                    f.set(entity, o);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + type.getName(), e);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Object enumValue(Class<?> t, String name) {
            return Enum.valueOf((Class) t, name);
        }
    }
}
