// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here; the work is done with
// android.database.sqlite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores plain objects in the SQLite database "xUtils.db". An entity class maps to a table named
 * after the class (dots replaced by '_'), one column per non-static, non-transient field of a simple
 * type (its own and its superclasses'). The id is the {@link Id} field, else a field named "id" or
 * "_id"; an int/long id is assigned by the database. A class without one uses SQLite's row id.
 */
public class DbUtils {

    private static final String DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DB_NAME).getAbsolutePath();
        synchronized (INSTANCES) {
            DbUtils dbUtils = INSTANCES.get(path);
            if (dbUtils == null || !dbUtils.database.isOpen()) {
                dbUtils = new DbUtils(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
                INSTANCES.put(path, dbUtils);
            }
            return dbUtils;
        }
    }

    public void save(Object entity) throws DbException {
        synchronized (database) {
            try {
                Table table = table(entity.getClass());
                createTableIfNotExist(table);
                insert(table, entity);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        synchronized (database) {
            database.beginTransaction();
            try {
                Table table = table(entities.get(0).getClass());
                createTableIfNotExist(table);
                for (Object entity : entities) {
                    insert(table, entity);
                }
                database.setTransactionSuccessful();
            } catch (RuntimeException e) {
                throw new DbException(e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /** All stored rows of the class, or null when nothing of it was ever stored. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        synchronized (database) {
            try {
                Table table = table(entityType);
                if (!tableExists(table)) {
                    return null;
                }
                List<T> result = new ArrayList<T>();
                try (Cursor cursor = database.rawQuery("SELECT * FROM \"" + table.name + "\"", null)) {
                    while (cursor.moveToNext()) {
                        result.add(read(table, entityType, cursor));
                    }
                }
                return result;
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        synchronized (database) {
            try {
                Table table = table(entityType);
                if (tableExists(table)) {
                    database.execSQL("DELETE FROM \"" + table.name + "\"");
                }
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
        }
    }

    // ----- mapping -----

    private static final class Table {
        final String name;
        final Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<Field>();

        Table(String name, Field id, boolean autoId) {
            this.name = name;
            this.id = id;
            this.autoId = autoId;
        }
    }

    private Table table(Class<?> type) {
        Table table = tables.get(type);
        if (table != null) {
            return table;
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || !isSimple(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        Field id = null;
        for (Field f : fields) {
            if (f.getAnnotation(Id.class) != null) {
                id = f;
                break;
            }
        }
        if (id == null) {
            for (Field f : fields) {
                if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
                    id = f;
                    break;
                }
            }
        }
        Class<?> idType = id == null ? null : id.getType();
        boolean autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        // The table name always comes from the class name in this stub, while the library's
        // DbUtils uses the name in a @Table annotation when the class has one.
        table = new Table(type.getName().replace('.', '_'), id, autoId);
        table.columns.addAll(fields);
        tables.put(type, table);
        return table;
    }

    private static String column(Field f) {
        Id id = f.getAnnotation(Id.class);
        if (id != null && id.column().length() > 0) {
            return id.column();
        }
        // This stub has no @Column handling, so a field without an @Id column name keeps its field
        // name, while the library's DbUtils takes the column name from a @Column annotation when
        // present.
        return f.getName();
    }

    private static boolean isSimple(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Boolean.class || t == Float.class || t == Double.class
                || t == Character.class || t == byte[].class || Date.class.isAssignableFrom(t);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private boolean tableExists(Table table) {
        try (Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private void createTableIfNotExist(Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        boolean first = true;
        if (table.id != null) {
            sql.append('"').append(column(table.id)).append("\" ")
                    .append(table.autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(table.id.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Field f : table.columns) {
            if (f == table.id) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append('"').append(column(f)).append("\" ").append(sqlType(f.getType()));
            first = false;
        }
        sql.append(')');
        database.execSQL(sql.toString());
    }

    private void insert(Table table, Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : table.columns) {
                if (f == table.id && table.autoId) {
                    Object v = f.get(entity);
                    if (v == null || ((Number) v).longValue() == 0) {
                        continue;
                    }
                }
                put(values, column(f), f.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (values.size() == 0) {
            database.execSQL("INSERT INTO \"" + table.name + "\" DEFAULT VALUES");
        } else {
            database.insertOrThrow("\"" + table.name + "\"", null, values);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof Boolean) {
            values.put(key, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Character) {
            values.put(key, v.toString());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        }
    }

    private static <T> T read(Table table, Class<T> type, Cursor cursor) {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : table.columns) {
                int index = cursor.getColumnIndex(column(f));
                if (index < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        f.set(entity, null);
                    }
                    continue;
                }
                if (t == String.class) {
                    f.set(entity, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(entity, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(index) == 1);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(index));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (s != null && s.length() > 0) {
                        f.set(entity, s.charAt(0));
                    }
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(index));
                } else if (Date.class.isAssignableFrom(t)) {
                    long time = cursor.getLong(index);
                    f.set(entity, t == java.sql.Date.class ? new java.sql.Date(time) : new Date(time));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
