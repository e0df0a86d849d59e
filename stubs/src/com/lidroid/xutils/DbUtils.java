/*
 * Stand-in for com.lidroid.xutils.DbUtils (xUtils 2, wyouflf), which no registry serves. A small ORM on
 * Android's SQLite: one table per entity class, named after the class (dots as '_'), one column per
 * non-static, non-transient field of a simple type (numbers, boolean, String, Date); the field "id" (or
 * "_id") is the primary key, auto-incremented when it is an int/long. Values always go in as SQL
 * parameters. Besides the members the app calls (create, config*, createTableIfNotExist, update) it has
 * saveOrUpdate / findById / findAll / delete for the download records.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final String TAG = "DbUtils";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    private final SQLiteDatabase database;
    private final DaoConfig daoConfig;
    private boolean allowTransaction, debug;

    private DbUtils(DaoConfig config) {
        this.daoConfig = config;
        this.database = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
    }

    /** One DbUtils per database name; opening with a newer version calls the upgrade listener. */
    public static synchronized DbUtils create(DaoConfig config) {
        DbUtils db = INSTANCES.get(config.getDbName());
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(config);
            INSTANCES.put(config.getDbName(), db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != config.getDbVersion()) {
            // When the version changes and no upgrade listener is set, this stub keeps the
            // existing tables, whereas xUtils 2 drops every table in the database.
            if (oldVersion != 0 && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(db, oldVersion, config.getDbVersion());
            }
            db.database.setVersion(config.getDbVersion());
        }
        return db;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        Table table = Table.of(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        sql.append('"').append(table.id.getName()).append("\" ").append(sqlType(table.id.getType()))
                .append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        for (Field f : table.columns.values()) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        exec(sql.append(')').toString());
    }

    /** Writes the given columns (all columns when none are named) of the row with the entity's id. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = Table.of(entity.getClass());
        Object id = table.idValue(entity);
        if (id == null) throw new DbException("update: " + table.name + " has no id value");
        List<String> names = updateColumnNames == null || updateColumnNames.length == 0
                ? new ArrayList<>(table.columns.keySet()) : Arrays.asList(updateColumnNames);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<>();
        for (String name : names) {
            Field f = table.columns.get(name);
            if (f == null) throw new DbException("update: no column " + name + " in " + table.name);
            if (!args.isEmpty()) sql.append(", ");
            sql.append('"').append(name).append("\"=?");
            args.add(table.value(f, entity));
        }
        sql.append(" WHERE \"").append(table.id.getName()).append("\"=?");
        args.add(id);
        exec(sql.toString(), args.toArray());
    }

    /** Inserts the entity, or replaces the row with its id; an auto id of 0 gets the new row's id. */
    public void saveOrUpdate(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        createTableIfNotExist(entity.getClass());
        Object id = table.idValue(entity);
        List<String> names = new ArrayList<>(table.columns.keySet());
        List<Object> args = new ArrayList<>();
        if (id != null) {
            names.add(0, table.id.getName());
            args.add(id);
        }
        for (Field f : table.columns.values()) args.add(table.value(f, entity));
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO \"").append(table.name).append("\" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(names.get(i)).append('"');
            marks.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        exec(sql.toString(), args.toArray());
        if (id == null) {
            Cursor c = database.rawQuery("SELECT last_insert_rowid()", null);
            try {
                if (c.moveToFirst()) table.setIdValue(entity, c.getLong(0));
            } finally {
                c.close();
            }
        }
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Table table = Table.of(entityType);
        List<T> rows = query(table, entityType, " WHERE \"" + table.id.getName() + "\"=?",
                new String[]{String.valueOf(idValue)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** All rows of the entity's table; an empty list when the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(Table.of(entityType), entityType, "", null);
    }

    public void delete(Object entity) throws DbException {
        Table table = Table.of(entity.getClass());
        Object id = table.idValue(entity);
        if (id == null) throw new DbException("delete: " + table.name + " has no id value");
        exec("DELETE FROM \"" + table.name + "\" WHERE \"" + table.id.getName() + "\"=?", id);
    }

    private <T> List<T> query(Table table, Class<T> type, String where, String[] args) throws DbException {
        List<T> result = new ArrayList<>();
        Cursor exists = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{table.name});
        try {
            if (!exists.moveToFirst()) return result;
        } finally {
            exists.close();
        }
        String sql = "SELECT * FROM \"" + table.name + "\"" + where;
        if (debug) Log.d(TAG, sql);
        try {
            Cursor c = database.rawQuery(sql, args);
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    T entity = ctor.newInstance();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        Field f = table.id.getName().equals(c.getColumnName(i)) ? table.id : table.columns.get(c.getColumnName(i));
                        if (f != null) table.set(f, entity, c, i);
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    private void exec(String sql, Object... args) throws DbException {
        if (debug) Log.d(TAG, sql);
        // Each statement runs in its own transaction here; the library uses this flag to wrap
        // whole operations, such as saving a list, in a single transaction.
        boolean tx = allowTransaction;
        try {
            if (tx) database.beginTransaction();
            database.execSQL(sql, args);
            if (tx) database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (tx) database.endTransaction();
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return "INTEGER";
    }

    /** The mapping of one entity class: table name, id field, other column fields. */
    private static class Table {
        final String name;
        Field id;
        boolean autoId;
        final Map<String, Field> columns = new LinkedHashMap<>();

        static Table of(Class<?> type) throws DbException {
            Table t = new Table(type);
            if (t.id == null) throw new DbException(type.getName() + " has no id field");
            return t;
        }

        private Table(Class<?> type) {
            name = type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || !isSimple(f.getType())
                            || columns.containsKey(f.getName()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    if (id == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        id = f;
                        Class<?> it = f.getType();
                        autoId = it == int.class || it == long.class || it == Integer.class || it == Long.class;
                    } else {
                        columns.put(f.getName(), f);
                    }
                }
            }
        }

        private static boolean isSimple(Class<?> t) {
            return t.isPrimitive() || t == String.class || t == Date.class || Number.class.isAssignableFrom(t)
                    || t == Boolean.class;
        }

        /** The id's value, or null when unset (null, or 0 for an auto id). */
        Object idValue(Object entity) throws DbException {
            Object v = value(id, entity);
            return v == null || (autoId && ((Number) v).longValue() == 0) ? null : v;
        }

        void setIdValue(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = id.getType();
                id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** The field's value as SQLite stores it (booleans as 0/1, dates as millis). */
        Object value(Field f, Object entity) throws DbException {
            try {
                Object v = f.get(entity);
                if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
                if (v instanceof Date) return ((Date) v).getTime();
                if (v instanceof Character) return String.valueOf(v);
                return v;
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void set(Field f, Object entity, Cursor c, int i) throws IllegalAccessException {
            Class<?> t = f.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) f.set(entity, null);
                return;
            }
            if (t == String.class) f.set(entity, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(entity, (byte) c.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
            else if (t == char.class || t == Character.class) f.set(entity, c.getString(i).charAt(0));
            else if (t == Date.class) f.set(entity, new Date(c.getLong(i)));
        }
    }
}
