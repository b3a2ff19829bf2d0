// Stand-in for LitePal 1.x (org.litepal.android:core), not served here: the members this app calls, over android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A table per model class (lower-case simple name) with an "id" INTEGER PRIMARY KEY column and one
 * column per non-static, non-transient field of a simple type. Tables and missing columns are made
 * on first use.
 */
public class DataSupport {

    private static final String TAG = "LitePal";
    private static final Set<String> sTables = new HashSet<>(); // database path + "/" + table
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();

    private transient long baseObjId;

    // ---------------------------------------------------------------- instance

    public synchronized boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = table(getClass());
            ContentValues values = toValues(this);
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            setId(this, id);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        setId(this, 0);
        return rows;
    }

    // ---------------------------------------------------------------- static

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String[] where = split(conditions);
        return LitePal.getDatabase().delete(table(modelClass), where[0], args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String[] where = split(conditions);
        return LitePal.getDatabase().update(table(modelClass), values, where[0], args(conditions));
    }

    public static UpdateOrDeleteExecutor updateAllAsync(Class<?> modelClass, ContentValues values, String... conditions) {
        return new UpdateOrDeleteExecutor(updateAll(modelClass, values, conditions));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(deleteAll(modelClass, conditions));
    }

    /** Runs at once on the calling thread; listen() hands the result on. */
    public static class SaveExecutor {
        private final boolean success;

        SaveExecutor(boolean success) {
            this.success = success;
        }

        public void listen(SaveCallback callback) {
            if (callback != null) {
                callback.onFinish(success);
            }
        }
    }

    /** Runs at once on the calling thread; listen() hands the result on. */
    public static class UpdateOrDeleteExecutor {
        private final int rowsAffected;

        UpdateOrDeleteExecutor(int rowsAffected) {
            this.rowsAffected = rowsAffected;
        }

        public void listen(UpdateOrDeleteCallback callback) {
            if (callback != null) {
                callback.onFinish(rowsAffected);
            }
        }
    }

    // ---------------------------------------------------------------- mapping

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String order,
                             Integer limit, Integer offset) {
        String table = table(modelClass);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            sql.append("id");
            for (String column : columns) {
                if (!"id".equalsIgnoreCase(column.trim())) {
                    sql.append(", ").append(column);
                }
            }
        }
        sql.append(" FROM ").append(table);
        String[] where = split(conditions);
        if (where[0] != null) {
            sql.append(" WHERE ").append(where[0]);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ").append(limit != null ? limit : -1);
            if (offset != null) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().rawQuery(sql.toString(), args(conditions));
        try {
            Map<String, Field> byName = new HashMap<>();
            for (Field field : fields(modelClass)) {
                byName.put(field.getName().toLowerCase(Locale.US), field);
            }
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i).toLowerCase(Locale.US);
                    if (name.equals("id")) {
                        setId(item, cursor.getLong(i));
                    } else if (byName.containsKey(name)) {
                        readField(cursor, i, byName.get(name), item);
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.US);
        SQLiteDatabase db = LitePal.getDatabase();
        String key = db.getPath() + "/" + table;
        if (sTables.contains(key)) {
            return table;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + field.getName() + "\" " + sqlType(field.getType()));
            }
        }
        sTables.add(key);
        return table;
    }

    /** Stored fields of the model, its "id" field excepted (that one is the id column). */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = sFields.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.getName().equalsIgnoreCase("id") || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            sFields.put(modelClass, list);
        }
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues toValues(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            Object value = field.get(model);
            String key = field.getName();
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        }
        return values;
    }

    private static void readField(Cursor cursor, int i, Field field, Object item) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(i)) {
            if (!type.isPrimitive()) {
                field.set(item, null);
            }
        } else if (type == String.class) {
            field.set(item, cursor.getString(i));
        } else if (type == int.class || type == Integer.class) {
            field.set(item, cursor.getInt(i));
        } else if (type == long.class || type == Long.class) {
            field.set(item, cursor.getLong(i));
        } else if (type == short.class || type == Short.class) {
            field.set(item, cursor.getShort(i));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(item, cursor.getInt(i) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(item, cursor.getDouble(i));
        } else if (type == float.class || type == Float.class) {
            field.set(item, cursor.getFloat(i));
        }
    }

    /** Sets the row id on the model, and on its own int/long "id" field if it has one. */
    private static void setId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                if (Modifier.isStatic(field.getModifiers())) {
                    return;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == long.class || type == Long.class) {
                    field.set(model, id);
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, (int) id);
                }
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }

    /** Models may lack a no-argument constructor: try each, fewest parameters first, with default arguments. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        Arrays.sort(constructors, new Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> a, Constructor<?> b) {
                return a.getParameterTypes().length - b.getParameterTypes().length;
            }
        });
        ReflectiveOperationException last = new InstantiationException(modelClass.getName());
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] params = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                params[i] = defaultValue(types[i]);
            }
            try {
                constructor.setAccessible(true);
                return (T) constructor.newInstance(params);
            } catch (ReflectiveOperationException e) {
                last = e;
            } catch (RuntimeException e) {
                last = new InstantiationException(e.toString());
            }
        }
        throw last;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    /** LitePal conditions: the first element is the where clause, the rest its ? arguments. */
    private static String[] split(String[] conditions) {
        return new String[]{conditions == null || conditions.length == 0 ? null : conditions[0]};
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
