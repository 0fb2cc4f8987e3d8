/*
 * Opens lrjc.db through SQLiteOpenHelper and creates a single channel table, whose autoincrement
 * _id key is separate from the channel's own id column. An upgrade drops and recreates that table,
 * so its rows are lost.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database (one per application, see LRJCApplication.getDbHelper()); it holds the
 * channel table that the channel screens read and write.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "lrjc.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which deletes all saved channels.
     */
    public static final int VERSION = 1;

    public static final String TABLE_CHANNEL = "channel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The selected flag is stored as TEXT, not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " INTEGER, " + NAME + " TEXT, " + ORDERID + " INTEGER, " + SELECTED + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        onCreate(db);
    }
}
