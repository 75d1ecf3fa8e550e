/*
 * Creates and versions the SQLite database that holds the Rokhdad events table. SQLiteOpenHelper
 * calls onCreate when the database file is first opened, and onUpgrade when the stored version is
 * lower than DATABASE_VERSION. The upgrade simply drops and rebuilds the table.
 */
package ir.talsazo.mot.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 14;

    // Database Name
    private static final String DATABASE_NAME = "databaserokhdad.db";

    /**
     * The file is created or upgraded on the first getWritableDatabase or getReadableDatabase
     * call, not here in the constructor.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the table with an autoincrement id and 42 NOT NULL columns, in the same order as CSV
     * columns 1 to 42 read by loadCsv. UNIQUE(id) ON CONFLICT REPLACE makes an insert with an
     * existing id replace that row instead of failing. IF NOT EXISTS makes a repeat call leave an
     * existing table as it is.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create events table
        db.execSQL("CREATE TABLE IF NOT EXISTS Rokhdad"
                + "(" + "id INTEGER PRIMARY KEY " +
                "AUTOINCREMENT, " +
                "az_year INTEGER NOT NULL" + ", " +
                "ta_year INTEGER NOT NULL" + ", " +
                "yad_year INTEGER NOT NULL" + ", " +

                "az_month INTEGER NOT NULL" + ", " +
                "ta_month INTEGER NOT NULL" + ", " +
                "yad_month INTEGER NOT NULL" + ", " +

                "az_day INTEGER NOT NULL" + ", " +
                "ta_day INTEGER NOT NULL" + ", " +
                "yad_day INTEGER NOT NULL" + ", " +

                "az_hour INTEGER NOT NULL" + ", " +
                "ta_hour INTEGER NOT NULL" + ", " +
                "yad_hour INTEGER NOT NULL" + ", " +

                "az_minute INTEGER NOT NULL" + ", " +
                "ta_minute INTEGER NOT NULL" + ", " +
                "yad_minute INTEGER NOT NULL" + ", " +

                "repeat_daily VARCHAR NOT NULL" + ", " +
                "repeat_daily_exist INTEGER NOT NULL" + ", " +
                "repeat_weekly VARCHAR NOT NULL" + ", " +
                "repeat_weekly_exist INTEGER NOT NULL" + ", " +
                "repeat_monthly VARCHAR NOT NULL" + ", " +
                "repeat_monthly_exist INTEGER NOT NULL" + ", " +
                "repeat_yearly VARCHAR NOT NULL" + ", " +
                "repeat_yearly_exist INTEGER NOT NULL" + ", " +

                "subject VARCHAR NOT NULL" + ", " +
                "plan VARCHAR NOT NULL" + ", " +
                "project VARCHAR NOT NULL" + ", " +
                "describe VARCHAR NOT NULL" + ", " +

                "notation INTEGER NOT NULL" + ", " +
                "alarm INTEGER NOT NULL" + ", " +
                "alarm_remember INTEGER NOT NULL" + ", " +
                "success INTEGER NOT NULL" + ", " +
                "tag VARCHAR NOT NULL" + ", " +

                "c1 INTEGER NOT NULL" + ", " +
                "c2 INTEGER NOT NULL" + ", " +
                "c3 INTEGER NOT NULL" + ", " +
                "c4 INTEGER NOT NULL" + ", " +
                "c5 INTEGER NOT NULL" + ", " +
                "c6 INTEGER NOT NULL" + ", " +
                "c7 INTEGER NOT NULL" + ", " +
                "c8 INTEGER NOT NULL" + ", " +
                "c9 INTEGER NOT NULL" + ", " +
                "c10 INTEGER NOT NULL" + ", " +
                " " +

                "UNIQUE ( " + "id" + " )" + "ON CONFLICT REPLACE" + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Any rise in DATABASE_VERSION, for example from 13 to 14, drops Rokhdad and recreates it
        // empty, so every stored event is lost. The warning above is only logged.
        db.execSQL("DROP TABLE IF EXISTS " + "Rokhdad");

        // Create tables again
        onCreate(db);
    }

}
