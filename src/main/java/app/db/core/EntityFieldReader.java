/*
 * Reads an entity object's own declared fields by reflection. Each field that carries @DbColumn
 * and passes ColumnTypes.isSupportedColumn becomes a FieldInfo record holding its name, current
 * value, type simple name and primary-key flag. getPrimaryKeyInfo stops at the first such
 * primary-key field, while getColumnInfos collects every such field, and SqlStatements builds its
 * create and insert statements from that list.
 */
package app.db.core;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityFieldReader {

    public static FieldInfo getPrimaryKeyInfo(Object entity) throws IllegalAccessException {

        // getDeclaredFields lists only this class's own fields, not inherited ones, so fields
        // declared in a superclass are never found.
        Field[] fields = entity.getClass().getDeclaredFields();

        for (Field field : fields) {
            DbColumn dbColumnAnnotation = field.getAnnotation(DbColumn.class);

            if (dbColumnAnnotation != null && dbColumnAnnotation.isPrimaryKey()) {
                String type = field.getType().getSimpleName();
                boolean supportedColumn = ColumnTypes.isSupportedColumn(type, field.getModifiers());
                if (supportedColumn) {
                    FieldInfo primaryKeyInfo = new FieldInfo();
                    primaryKeyInfo.name = field.getName();
                    primaryKeyInfo.value = field.get(entity);
                    primaryKeyInfo.type = type;
                    primaryKeyInfo.isPrimaryKey = dbColumnAnnotation.isPrimaryKey();
                    // Any later primary-key field in the array is ignored, and with none found the
                    // method returns null.
                    return primaryKeyInfo;
                }
            }
        }

        return null;
    }

    public static List<FieldInfo> getColumnInfos(Object entity) throws IllegalAccessException {
        List<FieldInfo> columnInfos = new ArrayList<>();

        Field[] fields = entity.getClass().getDeclaredFields();

        for (Field field : fields) {
            DbColumn dbColumnAnnotation = field.getAnnotation(DbColumn.class);

            if (dbColumnAnnotation != null) {
                String type = field.getType().getSimpleName();
                boolean supportedColumn = ColumnTypes.isSupportedColumn(type, field.getModifiers());
                if (supportedColumn) {
                    FieldInfo columnInfo = new FieldInfo();
                    columnInfo.name = field.getName();
                    // Primitive values come back boxed, so an int field yields an Integer here.
                    columnInfo.value = field.get(entity);
                    columnInfo.type = type;
                    columnInfo.isPrimaryKey = dbColumnAnnotation.isPrimaryKey();
                    columnInfos.add(columnInfo);
                }
            }
        }
        return columnInfos;
    }

}
