/*
 * Builds SQLite statements from an entity's FieldInfo list. insertOrReplace first makes sure the
 * table and all its columns exist, then returns an insert-or-replace string for the caller to run.
 * createTable issues create table if not exists and then calls addMissingColumns, which alters the
 * table for each field the stored schema lacks, so an entity that gains a field still works with
 * an older table. Every column is declared varchar(64), whatever the Java type, and buildSelectSql
 * only produces a select string with ? placeholders.
 */
package app.db.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import java.util.List;

public class SqlStatements {
    public static String insertOrReplace(SQLiteDatabase db, Object entity) throws IllegalAccessException {
        List<FieldInfo> columnInfos = EntityFieldReader.getColumnInfos(entity);

        // An entity with no mapped fields yields null, and no table is created.
        if (columnInfos.isEmpty()) {
            return null;
        }

        TableInfo tableInfo = TableInfoFactory.getTableInfo(entity.getClass());
        // The table and any missing columns are created on the database right away, but the insert
        // itself is only returned as text.
        createTable(db, tableInfo, columnInfos);

        StringBuilder buffer = new StringBuilder();

        buffer.append("insert or replace into ").append(tableInfo.name).append(" (");

        for (int i = 0; i < columnInfos.size(); i++) {
            FieldInfo columnInfo = columnInfos.get(i);
            buffer.append(columnInfo.name);

            if (i != columnInfos.size() - 1) {
                buffer.append(",");
            } else {
                buffer.append(") values(");
            }
        }

        for (int i = 0; i < columnInfos.size(); i++) {
            FieldInfo columnInfo = columnInfos.get(i);
            // Single quotes are doubled so a value stays inside its SQL literal
            buffer.append("'").append(String.valueOf(columnInfo.value).replace("'", "''")).append("'");
            if (i != columnInfos.size() - 1) {
                buffer.append(",");
            } else {
                buffer.append(");");
            }
        }

        LogUtils.log("DBManager", "添加 SQL语句：" + buffer.toString());
        return buffer.toString();
    }

    public static void createTable(SQLiteDatabase db, TableInfo tableInfo, List<FieldInfo> columnInfos) {
        if (tableInfo == null || columnInfos == null || columnInfos.isEmpty()) {
            return;
        }

        StringBuilder createSqlBuffer = new StringBuilder();

        createSqlBuffer.append("create table if not exists ")
                .append(tableInfo.name)
                .append("(");

        for (int i = 0; i < columnInfos.size(); i++) {
            FieldInfo columnInfo = columnInfos.get(i);
            createSqlBuffer.append(columnInfo.name).append(" varchar(64)");

            if (columnInfo.isPrimaryKey) {
                createSqlBuffer.append(" primary key");
            }

            if (i != columnInfos.size() - 1) {
                createSqlBuffer.append(",");
            } else {
                createSqlBuffer.append(");");
            }
        }

        LogUtils.log("DBManager", "创建表 SQL语句：" + createSqlBuffer.toString());

        db.execSQL(createSqlBuffer.toString());

        addMissingColumns(db, tableInfo, columnInfos);
    }

    public static void addMissingColumns(SQLiteDatabase db, TableInfo tableInfo, List<FieldInfo> columnInfos) {

        // limit 0 returns no rows but still gives a cursor whose column list reflects the table as
        // it currently stands.
        String selectSql = "select * from " + tableInfo.name + " limit 0;";

        for (FieldInfo columnInfo : columnInfos) {

            // The query runs again for each field, so the column list includes columns added
            // earlier in this loop, and each cursor is closed before any alter runs.
            Cursor cursor = db.rawQuery(selectSql, null);
            boolean missing = cursor == null || cursor.getColumnIndex(columnInfo.name) == -1;
            if (cursor != null) {
                cursor.close();
            }

            if (missing) {
                StringBuilder insertSqlBuffer = new StringBuilder();

                insertSqlBuffer.append("alter table ")
                        .append(tableInfo.name)
                        .append(" add ")
                        .append(columnInfo.name)
                        .append(" varchar(64);");

                LogUtils.log("DBManager", "插入列 SQL语句：" + insertSqlBuffer.toString());

                db.execSQL(insertSqlBuffer.toString());
            }
        }
    }

    /**
     * Arguments are read as name/value pairs, and only the names at even indices are written, each
     * as name=? joined by and; the values at odd indices are not put into the string. For table T,
     * ("id","5","name","x") gives select * from T where id=? and name=?, and no arguments give
     * select * from T;.
     */
    public static String buildSelectSql(TableInfo tableInfo, String... args) {

        StringBuilder buffer = new StringBuilder();

        buffer.append("select * from ").append(tableInfo.name);

        if (args.length == 0) {
            buffer.append(";");
            return buffer.toString();
        }

        buffer.append(" where ");
        for (int i = 0; i < args.length; i += 2) {
            buffer.append(args[i]).append("=?");
            if (i < args.length - 2) {
                buffer.append(" and ");
            }
        }

        return buffer.toString();
    }
}
