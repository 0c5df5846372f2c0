/*
 * Opens the app's SQLite database through SQLiteOpenHelper. The helper calls onCreate once, when
 * the database file does not exist yet, and calls onUpgrade when the stored version is lower than
 * the version passed in. The three constructors only hand their arguments to the matching
 * superclass constructor.
 */
package app.database;

import app.strings.StringDecoder2;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * execSQL runs one statement, so the decoded string must hold exactly one SQL statement for
     * the schema to be built.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the schema from an encoded statement
        db.execSQL(StringDecoder2.decode(new byte[]{},0xa3));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public DatabaseHelper(Context context, String name, int version, SQLiteDatabase.OpenParams openParams) {
        super(context, name, version, openParams);
    }
}
