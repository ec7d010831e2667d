/*
 * Holds one process-wide DBManager that owns the SQLiteOpenHelper and the DataBaseOperator used
 * for every query. init must run first, because the helper is built from the stored application
 * context. getDbHelper returns that helper and rebuilds it after close. getOperator hands out a
 * DataBaseOperatorImpl unless setOperator installed another one.
 */
package app.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrinor.weconexbaselibrary.utils.LogUtil;

import app.db.operator.DataBaseOperatorImpl;

public class DBManager {

    public final static String TAG = "DBManager";

    private SQLiteOpenHelper dbHelper;

    private Context context;

    private static DBManager instance;

    private DataBaseOperator operator;

    /**
     * Creates the single instance on the first call; every later call returns the same object.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    private DBManager() {
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        this.context = application.getApplicationContext();
        createDbHelper();
    }

    /**
     * 获取数据库操作者
     *
     * @return 获取数据库操作者
     */
    public DataBaseOperator getOperator() {
        // An operator set through setOperator is kept; only a null field falls back to the
        // default.
        if (operator == null) {
            operator = new DataBaseOperatorImpl();//缺省为默认的操作者。
        }
        return operator;
    }

    /**
     * 获取数据库帮助类
     *
     * @return 数据库帮助类
     */
    public SQLiteOpenHelper getDbHelper() {
        if (dbHelper == null) {
            createDbHelper();
        }
        return dbHelper;
    }

    /**
     * 创建自定义的DbOpenHelper
     */
    private void createDbHelper() {
        long s = System.currentTimeMillis();
        dbHelper = new DbOpenHelper(this.context, null, 1);
        LogUtil.i(TAG, "SQLiteOpenHelper初始  运行时间：" + (System.currentTimeMillis() - s) + "ms");
    }

    /**
     * 关闭数据库连接
     */
    public void close() {
        // Nulling the field after closing makes the next getDbHelper call build a fresh helper.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
            LogUtil.d(TAG, "SQLiteOpenHelper 关闭");
        }
        LogUtil.d(TAG, "DBManager 关闭");
    }

    /**
     * 设置操作者
     */
    public void setOperator(DataBaseOperator operator) {
        this.operator = operator;
    }
}
