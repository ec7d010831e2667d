/*
 * Reads an entity class's @DbTable name and its mapped column names into a TableInfo. It applies
 * the same @DbColumn and ColumnTypes filter as EntityFieldReader but works from the class alone,
 * so no instance or field values are needed.
 */
package app.db.core;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableInfoFactory {
    public static TableInfo getTableInfo(Class clazz) {
        DbTable dbTableAnnotation = (DbTable) clazz.getAnnotation(DbTable.class);
        // A class without @DbTable cannot be stored, and this fails with a NullPointerException
        // rather than returning null.
        if (dbTableAnnotation == null) {
            throw new NullPointerException("没有找到表名，无法创建数据库表，请在传入的实体类使用@DbTable注解指定表名");
        }

        TableInfo tableInfo = new TableInfo();
        tableInfo.name = dbTableAnnotation.tableName();
        tableInfo.columnNames = getColumnNames(clazz);

        return tableInfo;
    }

    private static List<String> getColumnNames(Class clazz) {
        List<String> columnNames = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            DbColumn dbColumnAnnotation = field.getAnnotation(DbColumn.class);
            if (dbColumnAnnotation != null) {
                String type = field.getType().getSimpleName();
                boolean supportedColumn = ColumnTypes.isSupportedColumn(type, field.getModifiers());
                if (supportedColumn) {
                    columnNames.add(field.getName());
                }
            }
        }
        return columnNames;
    }
}
