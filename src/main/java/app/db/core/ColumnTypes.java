/*
 * Decides which entity fields can be table columns, and copies cursor values back into such
 * fields. Both checks use the simple name of the field's type, matched against one set of eleven
 * names: String plus the boxed and primitive forms of int, long, boolean, float and double. The
 * field readers and the table factory use isSupportedColumn as their filter, and
 * setFieldFromCursor is the reverse path when reading rows.
 */
package app.db.core;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ColumnTypes {

    /**
     * Type and modifier must both pass. A public int field gives true, while a private int, a
     * public static long and a public List all give false.
     */
    public static boolean isSupportedColumn(String type, int modifier) {

        boolean isSupportedColumn = false;
        switch (type) {
            case "String":
            case "Integer":
            case "int":
            case "Long":
            case "long":
            case "boolean":
            case "Boolean":
            case "Float":
            case "float":
            case "Double":
            case "double":
                isSupportedColumn = true;
                break;
            default:
                break;
        }

        // Only public instance fields are mapped to columns
        if (isSupportedColumn && Modifier.isPublic(modifier) && !Modifier.isStatic(modifier)) {
            return true;
        }
        return false;

    }

    public static void setFieldFromCursor(Cursor cursor, Field field, Object entity) throws IllegalAccessException {
        String type = field.getType().getSimpleName();
        // The column is looked up by the field's own name, so each field and its column must share
        // a name.
        int index = cursor.getColumnIndex(field.getName());
        switch (type) {
            case "String":
                field.set(entity, cursor.getString(index));
                break;
            case "Integer":
            case "int":
                field.set(entity, cursor.getInt(index));
                break;
            case "Long":
            case "long":
                field.set(entity, cursor.getLong(index));
                break;
            // Booleans are stored as text by String.valueOf, so only the exact string "true" reads
            // back as true; a null column value reads back as false.
            case "boolean":
            case "Boolean":
                String value = cursor.getString(index);
                field.set(entity, "true".equals(value));
                break;
            case "Float":
            case "float":
                field.set(entity, cursor.getFloat(index));
                break;
            case "Double":
            case "double":
                field.set(entity, cursor.getDouble(index));
                break;
            default:
                break;
        }
    }
}
