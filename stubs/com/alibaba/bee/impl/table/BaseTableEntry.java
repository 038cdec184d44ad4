// Stand-in for the database SDK's base of table entries, which Maven Central doesn't serve: the
// class that each entry stored through the SDK extends. Its DBColumn fields, in their sort order,
// are the table's columns: bound to statements in that order and filled from cursors by name.
package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.SQLiteStatement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects the DBColumn fields of an entry class and its superclasses, sorts them by sort value
 * and caches the read-only list per class. bindArgs binds them to indexes 1, 2, … in that order:
 * booleans as 1 or 0, other numbers as long, and the rest as strings; it throws on a null in a
 * non-nullable column. fillWithCursor skips columns the cursor lacks and field types it does not
 * list.
 */
public abstract class BaseTableEntry implements TableEntry {

    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    /** The DBColumn fields of the class and its superclasses, by sort. */
    public static List<Field> getColumnFields(Class<?> entryClass) {
        List<Field> fields = COLUMNS.get(entryClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = entryClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getAnnotation(DBColumn.class) != null) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            Collections.sort(fields, (a, b) -> Integer.compare(a.getAnnotation(DBColumn.class).sort(),
                    b.getAnnotation(DBColumn.class).sort()));
            fields = Collections.unmodifiableList(fields);
            COLUMNS.put(entryClass, fields);
        }
        return fields;
    }

    public static List<String> getColumnNames(Class<?> entryClass) {
        List<String> names = new ArrayList<>();
        for (Field f : getColumnFields(entryClass)) {
            names.add(f.getAnnotation(DBColumn.class).name());
        }
        return names;
    }

    @Override
    public void bindArgs(SQLiteStatement statement) {
        int index = 1;
        for (Field f : getColumnFields(getClass())) {
            Object value;
            try {
                value = f.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                if (!f.getAnnotation(DBColumn.class).nullable()) {
                    throw new IllegalArgumentException("column " + f.getAnnotation(DBColumn.class).name() + " is null");
                }
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else {
                statement.bindString(index, value.toString());
            }
            index++;
        }
    }

    @Override
    public void fillWithCursor(Cursor cursor) {
        for (Field f : getColumnFields(getClass())) {
            int column = cursor.getColumnIndex(f.getAnnotation(DBColumn.class).name());
            if (column < 0) {
                continue;
            }
            Class<?> type = f.getType();
            try {
                if (type == String.class) {
                    f.set(this, cursor.isNull(column) ? null : cursor.getString(column));
                } else if (type == long.class) {
                    f.setLong(this, cursor.getLong(column));
                } else if (type == int.class) {
                    f.setInt(this, cursor.getInt(column));
                } else if (type == boolean.class) {
                    f.setBoolean(this, cursor.getInt(column) != 0);
                } else if (type == Long.class) {
                    f.set(this, cursor.isNull(column) ? null : cursor.getLong(column));
                } else if (type == Integer.class) {
                    f.set(this, cursor.isNull(column) ? null : cursor.getInt(column));
                } else if (type == Boolean.class) {
                    f.set(this, cursor.isNull(column) ? null : cursor.getInt(column) != 0);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
