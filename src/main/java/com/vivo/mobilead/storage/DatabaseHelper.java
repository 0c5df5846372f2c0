/*
 * Manages the SDK's SQLite database through SQLiteOpenHelper. onCreate runs the CREATE statement
 * from buildCreateSql. onUpgrade and onDowngrade both run the DROP statement from buildDropSql and
 * then call onCreate, so any version change discards stored rows instead of migrating them. Each
 * SQL failure is caught and logged through VADLog rather than thrown.
 */
package com.vivo.mobilead.storage;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Passes the application context on, so the helper does not keep a short-lived context such as
     * an Activity alive.
     */
    public DatabaseHelper(Context context) {
        this(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, 50));
    }

    public DatabaseHelper(Context context, String name) {
        // Version 4 is the schema version. When the stored file has another version, the framework
        // calls onUpgrade or onDowngrade, and both rebuild the table.
        this(context, name, 4);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because errors are swallowed, onCreate returns normally and the framework still records
        // the new version even if the table was not created.
        try {
            createTable(db);
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 180) + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls this only when the stored version is lower. For example, stored 3
        // with helper 4 drops the table and recreates it empty.
        if (newVersion > oldVersion) {
            dropTable(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //当数据库版本降低时，直接删除旧表，重新创建新表
        if (newVersion < oldVersion) {
            // Overriding this replaces the framework default, which throws on a downgrade. For
            // example, stored 5 with helper 4 now rebuilds the table instead of failing to open.
            dropTable(db);
            onCreate(db);
        }
    }

    /**
     * 创建表
     */
    private void createTable(SQLiteDatabase db) {
        try {
            db.execSQL(buildCreateSql(StringDecoder.decode(new byte[]{}, 178)));
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 67) + e.getMessage());
        }
    }

    /**
     * 创建表的sql
     */
    private String buildCreateSql(String tableName) {
        // The statement is valid only with these fragments in this exact order and tableName
        // placed after the first one.
        return StringDecoder2.decode(new byte[]{}, 66) + tableName
                + StringDecoder.decode(new byte[]{}, 156)
                + StringDecoder2.decode(new byte[]{}, 226) + StringDecoder2.decode(new byte[]{}, 178) + StringDecoder.decode(new byte[]{}, 164)
                + StringDecoder.decode(new byte[]{}, 129)
                + StringDecoder.decode(new byte[]{}, 132) + StringDecoder2.decode(new byte[]{}, 229)
                + StringDecoder2.decode(new byte[]{}, 39) + StringDecoder2.decode(new byte[]{}, 168)
                + StringDecoder.decode(new byte[]{}, 144)
                + StringDecoder.decode(new byte[]{}, 97)
                + StringDecoder2.decode(new byte[]{}, 67)
                + StringDecoder.decode(new byte[]{}, 1)
                + StringDecoder2.decode(new byte[]{}, 12)
                + StringDecoder2.decode(new byte[]{}, 204)
                + StringDecoder.decode(new byte[]{}, 63)
                + StringDecoder2.decode(new byte[]{}, 162)
                + StringDecoder2.decode(new byte[]{}, 47)
                + StringDecoder.decode(new byte[]{}, 41)
                + StringDecoder.decode(new byte[]{}, 164)
                + StringDecoder2.decode(new byte[]{}, 130) + StringDecoder2.decode(new byte[]{}, 183) + StringDecoder2.decode(new byte[]{}, 33);
    }

    /**
     * 删除表
     */
    private void dropTable(SQLiteDatabase db) {
        try {
            // A failure is only logged, so the caller still goes on to onCreate.
            db.execSQL(buildDropSql(StringDecoder.decode(new byte[]{}, 61)));
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 109) + e.getMessage());
        }
    }

    /**
     * 删除表的sql
     */
    private String buildDropSql(String tableName) {
        // tableName is appended without quoting, so it must already be a valid SQL identifier.
        return StringDecoder2.decode(new byte[]{}, 80) + tableName;
    }

}
