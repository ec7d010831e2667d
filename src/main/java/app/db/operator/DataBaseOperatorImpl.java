/*
 * Implements the database operations by reflecting over entity classes. TableInfoFactory gives the
 * table name and column names, EntityFieldReader gives the column fields, and SqlStatements builds
 * the SQL. Each call gets the helper from the DBManager singleton, opens the database, and closes
 * it in a finally block, so DBManager.init must have run first. Reflection failures are caught and
 * printed rather than thrown; queryList then returns null and insert stops.
 */
package app.db.operator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obrinor.weconexbaselibrary.db.entity.FieldInfo;
import com.obrinor.weconexbaselibrary.db.entity.TableInfo;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

import app.db.DBManager;
import app.db.DataBaseOperator;
import app.db.core.ColumnTypes;
import app.db.core.EntityFieldReader;
import app.db.core.SqlStatements;
import app.db.core.TableInfoFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 默认的数据库操作者
 */
public class DataBaseOperatorImpl implements DataBaseOperator {

    private static final String TAG = "DefaultDataBaseOperator";

    @Override
    public <T> T queryOne(Class<T> clazz, String... selection) {
        // Runs the full list query and keeps only the first row; null covers an odd selection, a
        // failed query and no matching rows.
        List<T> songList = queryList(clazz, selection);
        if (songList == null || songList.isEmpty()) {
            return null;
        }
        return songList.get(0);
    }

    /**
     * 按照查询条件来获取数据库信息
     *
     * @param klass 实体泛型
     * @param selection 查询条件
     * @return 符合条件的信息
     */
    @Override
    public <T> List<T> queryList(Class<T> klass, String... selection) {
        // selection alternates condition and argument, so an odd count cannot be split into pairs
        // and yields null.
        if(selection.length%2 != 0) {
            return null;
        }
        long s = System.currentTimeMillis();
        SQLiteDatabase readableDb = DBManager.getInstance().getDbHelper().getReadableDatabase();
        SQLiteDatabase sqLiteDatabaseWr = DBManager.getInstance().getDbHelper().getWritableDatabase();
        Cursor cursor = null;
        String[] selectionArgs = null;
        String sql = null;

        try {
            TableInfo tableInfo = TableInfoFactory.getTableInfo(klass);
            // Odd indexes hold the arguments: for {"a", "x", "b", "y"} the loop copies indexes 1
            // and 3, giving {"x", "y"}. The whole array still goes to buildSelectSql.
            if (selection.length != 0) {//将查询条件和参数分开
                selectionArgs = new String[selection.length / 2];
                for (int i = 0; i < selectionArgs.length; i++) {
                    selectionArgs[i] = selection[i * 2 + 1];
                }
            }
            sql = SqlStatements.buildSelectSql(tableInfo, selection);
            // newInstance needs an accessible no-argument constructor. The instance's column
            // fields are read so the table exists before the SELECT runs against it.
            List<FieldInfo> columns = EntityFieldReader.getColumnInfos(klass.newInstance());
            if (!columns.isEmpty()) {
                SqlStatements.createTable(sqLiteDatabaseWr,tableInfo,columns);
            }
            cursor = readableDb.rawQuery(sql, selectionArgs);
            LogUtil.d(TAG, "查询SQL语句：" + sql + " parms:" + Arrays.toString(selectionArgs));
            List<T> infos = new ArrayList<>();

            while (cursor.moveToNext()) {
                T entity = klass.newInstance();
                Class<?> entityCls = entity.getClass();
                // Class.getField finds only public fields, so each column name must match a public
                // field of the entity, or NoSuchFieldException makes the query return null.
                for (String columnName : tableInfo.columnNames) {
                    Field field = entityCls.getField(columnName);
                    ColumnTypes.setFieldFromCursor(cursor, field, entity);
                }
                infos.add(entity);
            }
            return infos;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, closing the cursor and both database handles so
            // the next call reopens them.
            if (cursor != null) {
                cursor.close();
            }
            readableDb.close();
            sqLiteDatabaseWr.close();
            long e = System.currentTimeMillis();
            LogUtil.d(TAG, "查询" + "  运行时间：" + (e - s) + "ms");
        }
        return null;
    }

    /**
     * @param object 要添加的对象，可为列表
     */
    @Override
    public void insert(Object object) {
        long s = System.currentTimeMillis();
        SQLiteDatabase records = DBManager.getInstance().getDbHelper().getWritableDatabase();
        try {
            // List elements are inserted one by one through the same handle; an
            // IllegalAccessException on one element skips the rest of the list.
            if (object instanceof List) {
                List<Object> lists = (List<Object>) object;
                for (Object list : lists) {
                    insertObject(records, list);
                }
            } else {
                insertObject(records, object);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            records.close();
            long e = System.currentTimeMillis();
            LogUtil.d(TAG, "添加" + "  运行时间：" + (e - s) + "ms");
        }
    }

    @Override
    public <T> void dropTable(Class<T> klass) {
        long s = System.currentTimeMillis();
        SQLiteDatabase sqLiteDatabase = DBManager.getInstance().getDbHelper().getReadableDatabase();
        SQLiteDatabase sqLiteDatabaseWr = DBManager.getInstance().getDbHelper().getWritableDatabase();
        try {
            TableInfo tableInfo = TableInfoFactory.getTableInfo(klass);
            // Counts sqlite_master rows with this table name, so rows are removed only when the
            // table exists; delete with a null where clause empties the table but keeps it.
            String tableCheckSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableInfo.name + "'";
            Cursor c = sqLiteDatabase.rawQuery(tableCheckSql, null);
            if (c.moveToNext()) {
                if (c.getInt(0) > 0) {
                    LogUtil.i(TAG, "Remove table info:" + tableInfo.name);
                    sqLiteDatabaseWr.delete(tableInfo.name,null,null);
                }
            }
            c.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            sqLiteDatabase.close();
            sqLiteDatabaseWr.close();
            long e = System.currentTimeMillis();
            LogUtil.d(TAG, "删除" + "  运行时间：" + (e - s) + "ms");
        }
    }

    /**
     * An empty or null statement from insertOrReplace means there is nothing to run, so execSQL is
     * skipped.
     */
    private void insertObject(SQLiteDatabase records, Object object) throws IllegalAccessException {
        String ins = SqlStatements.insertOrReplace(records, object);
        if (!TextUtils.isEmpty(ins)) {
            records.execSQL(ins);
        }
    }

}
