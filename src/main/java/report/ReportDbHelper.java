/*
 * Opens the local SQLite database that holds undelivered report text and creates its single table
 * the first time the database is used.
 */
package report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReportDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "WeReportLog.db";
    public static final String TABLE_NAME = "t_report_log";
    private static final int DB_VERSION = 1;

    public ReportDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time is the primary key, so two rows with the same millisecond cannot coexist; type
        // holds 0 or 1 as set by the callbacks, and logs holds Base64 text.
        db.execSQL("create table " + TABLE_NAME + " (time INTEGER PRIMARY KEY , type INTEGER, logs TEXT)");
    }

    /**
     * The body is empty, so raising DB_VERSION would leave the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
