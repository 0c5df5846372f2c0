/*
 * Keeps EventRecord rows in a local SQLite table. insert, update and delete are posted to one
 * background HandlerThread and run there one at a time, in the order they were posted. queryAll
 * instead reads on the caller's thread and returns the list at once. All paths share one
 * SQLiteDatabase through getDatabase and release, a reference count that opens the database for
 * the first user and closes it when the last one is done. init must run first: before it the write
 * methods silently do nothing, and queryAll logs an error and returns an empty list.
 */
package com.vivo.mobilead.storage;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    /**
     * 引用计数器，多个线程共享
     */
    private AtomicInteger referenceCount = new AtomicInteger();

    /**
     * Stays null until init runs; getDatabase and release check it first and do nothing but log
     * while it is null.
     */
    private DatabaseHelper dbHelper;
    /**
     * Opened when the reference count rises from 0 to 1 and closed and set to null when it falls
     * back to 0; it is only read or written inside the synchronized getDatabase and release.
     */
    private SQLiteDatabase database;
    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so every posted insert, update and delete runs on that
     * single thread in posting order and never overlaps another write.
     */
    private Handler handler;

    private static volatile DatabaseManager instance;

    /**
     * Double-checked locking: the volatile field lets a thread that sees a non-null instance also
     * see it fully constructed. Getting the instance does not call init.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the helper from the application context and starts the worker thread; the write
     * methods depend on the handler set here and return early while it is null.
     */
    public synchronized void init(Context context) {
        dbHelper = new DatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 8));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void insert(final EventRecord record) {
        if (handler == null) {
            return;
        }
        // Work runs later on the worker thread and the caller returns immediately, so
        // record.getId() is not yet set when insert returns.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                VADLog.w(StringDecoder2.decode(new byte[]{}, 120),
                        StringDecoder2.decode(new byte[]{}, 40) + System.currentTimeMillis());
                if (record == null) {
                    return;
                }

                SQLiteDatabase db = null;
                try {
                    VADLog.w(StringDecoder.decode(new byte[]{}, 10),
                            StringDecoder2.decode(new byte[]{}, 217) + record.getPublishData()
                            + StringDecoder2.decode(new byte[]{}, 248) + record.getPublishTuple()
                            + StringDecoder.decode(new byte[]{}, 233) + record.getSessionId());
                    // Takes one reference on the shared database; the release in finally gives it
                    // back even if the insert throws.
                    db = getDatabase();
                    long id = db.insert(StringDecoder.decode(new byte[]{}, 93), null, toContentValues(record));
                    // SQLiteDatabase.insert returns the new row id, or -1 on failure. The id is
                    // stored on the record because update and delete later find the row by it.
                    record.setId(id);
                    VADLog.w(StringDecoder.decode(new byte[]{}, 127),
                            StringDecoder.decode(new byte[]{}, 96) + System.currentTimeMillis());
                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 207),
                            StringDecoder2.decode(new byte[]{}, 3) + e);
                } finally {
                    release();
                }
            }
        });
    }

    /**
     * 查询记录
     */
    public List<EventRecord> queryAll() {
        // Runs synchronously on the caller's thread and may overlap a queued write. For example, a
        // write holding count 1 plus this query makes 2; the first release leaves 1 and the
        // database open, and the second closes it.
        List<EventRecord> recordList = new ArrayList<EventRecord>();
        Cursor cursor = null;
        try {
            try {
                cursor = queryCursor(getDatabase());
                if (cursor != null) {

                    // Each row becomes one record. Columns are found by name with
                    // getColumnIndexOrThrow, so a missing column throws, the catch below logs it,
                    // and the list keeps only the rows built before it.
                    while (cursor.moveToNext()) {

                        int retryIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 46));
                        int retry = cursor.getInt(retryIndex);
                        // A negative stored count is reset to 5. The value is then raised by one
                        // in every case: a stored 2 becomes 3, and a stored -1 becomes 6.
                        if (retry < 0) {
                            retry = 5;
                        }
                        retry++;

                        int timestampIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 26));
                        long timestamp = cursor.getLong(timestampIndex);

                        int publishDataIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 33));
                        String publishData = cursor.getString(publishDataIndex);

                        int publishTupleIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 206));
                        String tuple = cursor.getString(publishTupleIndex);

                        int queueTimeIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 100));
                        long queueTime = cursor.getLong(queueTimeIndex);

                        int statusIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 32));
                        int status = cursor.getInt(statusIndex);

                        int pkgIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 255));
                        String pkg = cursor.getString(pkgIndex);

                        int dateTypeIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 180));
                        String dataType = cursor.getString(dateTypeIndex);

                        int sessionIdIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 171));
                        String sessionId = cursor.getString(sessionIdIndex);

                        int errorCodeIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 57));
                        int errorCode = cursor.getInt(errorCodeIndex);

                        int rResultIndex = cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 21));
                        int rResult = cursor.getInt(rResultIndex);

                        // The constructor takes six values; package, data type, session id, error
                        // code and the r-result are set afterwards.
                        EventRecord record = new EventRecord(publishData, tuple, queueTime, status, retry, timestamp);
                        record.setPkg(pkg);
                        record.setDataType(dataType);
                        record.setSessionId(sessionId);
                        record.setErrorCode(errorCode);
                        record.setRResult(rResult);
                        recordList.add(record);
                    }
                } else {
                    // A null cursor is only logged, and the method goes on to return the empty
                    // list.
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 78));
                }
            } catch (Exception e) {
                // The inner catch handles every Exception, so the outer catch below only sees
                // Errors. That path still closes the cursor and drops the reference before
                // rethrowing.
                VADLog.e(StringDecoder2.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 205), e);
            }
        } catch (Throwable t) {
            // 异常退出时同样关闭游标并解除引用
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 254), e);
                }
            }
            release();
            throw t;
        }
        // On the normal path the cursor is closed before release, so it is never left open past
        // the point where the count can reach 0 and close the database.
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 255), e);
        }

        release();
        VADLog.d(StringDecoder.decode(new byte[]{}, 105), StringDecoder2.decode(new byte[]{}, 62) + recordList.size());
        return recordList;
    }

    /**
     * Always writes nine columns from the record's getters. The session id column is added only
     * when it is non-empty.
     */
    private ContentValues toContentValues(EventRecord record) {
        ContentValues values = new ContentValues();

        values.put(StringDecoder2.decode(new byte[]{}, 168), record.getPublishData());

        values.put(StringDecoder.decode(new byte[]{}, 194), record.getStatus());

        values.put(StringDecoder2.decode(new byte[]{}, 139), record.getTimestamp());

        values.put(StringDecoder2.decode(new byte[]{}, 144), record.getRResult());

        values.put(StringDecoder2.decode(new byte[]{}, 226), record.getPublishTuple());

        values.put(StringDecoder.decode(new byte[]{}, 70), record.getPkg());

        values.put(StringDecoder2.decode(new byte[]{}, 199), record.getDataType());

        values.put(StringDecoder.decode(new byte[]{}, 90), record.getErrorCode());

        values.put(StringDecoder2.decode(new byte[]{}, 153), record.getRetry());

        // When the session id is empty or null, its column is left out of the insert, so the
        // table's own default fills it.
        if (!TextUtils.isEmpty(record.getSessionId())) {
            values.put(StringDecoder.decode(new byte[]{}, 41), record.getSessionId());
        }
        return values;

    }

    /**
     * 更新本地数据库表
     */
    public void update(final EventRecord record) {
        // Before init this is a no-op, and the record is not updated.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }

                SQLiteDatabase db = null;
                try {
                    VADLog.d(StringDecoder.decode(new byte[]{}, 99),
                            StringDecoder.decode(new byte[]{}, 24) + record.getPublishData()
                            + StringDecoder2.decode(new byte[]{}, 149) + record.getPublishTuple()
                            + StringDecoder2.decode(new byte[]{}, 231) + record.getId()
                            + StringDecoder.decode(new byte[]{}, 162) + record.getRResult());
                    db = getDatabase();
                    ContentValues val = new ContentValues();

                    // Only this one column, taken from getRResult(), is changed; every other
                    // stored field keeps its value.
                    val.put(StringDecoder.decode(new byte[]{}, 5), record.getRResult());

                    // The where clause is built by appending the numeric id. A record whose insert
                    // failed has id -1 and matches no row.
                    String where = StringDecoder.decode(new byte[]{}, 6) + record.getId();
                    // update returns the number of rows changed; the log records only whether it
                    // was above zero.
                    int row = db.update(StringDecoder2.decode(new byte[]{}, 174), val, where, null);
                    VADLog.d(StringDecoder.decode(new byte[]{}, 31),
                            StringDecoder2.decode(new byte[]{}, 75) + record.getId()
                            + StringDecoder2.decode(new byte[]{}, 35) + (row > 0));

                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 50),
                            StringDecoder2.decode(new byte[]{}, 137) + e);
                } finally {
                    release();
                }
            }
        });
    }


    public void delete(final EventRecord record) {
        // Before init this is a no-op, and the record is not deleted.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) {
                    return;
                }

                SQLiteDatabase db = null;
                try {
                    VADLog.d(StringDecoder.decode(new byte[]{}, 129),
                            StringDecoder.decode(new byte[]{}, 125) + record.getPublishData()
                            + StringDecoder2.decode(new byte[]{}, 189) + record.getPublishTuple()
                            + StringDecoder.decode(new byte[]{}, 16) + record.getId()
                            + StringDecoder.decode(new byte[]{}, 108) + record.getRResult());
                    db = getDatabase();
                    ContentValues val = new ContentValues();
                    val.put(StringDecoder.decode(new byte[]{}, 188), Integer.valueOf(2));
                    // 删除
                    String where = StringDecoder.decode(new byte[]{}, 102) + record.getId();

                    // Removes the row whose id matches the record; the returned count tells
                    // whether any row was found.
                    int row = db.delete(StringDecoder.decode(new byte[]{}, 33), where, null);
                    VADLog.d(StringDecoder2.decode(new byte[]{}, 9),
                            StringDecoder.decode(new byte[]{}, 160) + record.getId()
                            + StringDecoder2.decode(new byte[]{}, 34) + (row > 0));

                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 211),
                            StringDecoder.decode(new byte[]{}, 192) + e);
                } finally {

                    release();
                }
            }
        });

    }


    /**
     * 建立游标
     */
    private Cursor queryCursor(SQLiteDatabase db) {
        // The where clause is put together from three fixed fragments. Passing null for the
        // columns selects all of them, and no ordering is given, so rows come back in SQLite's
        // order.
        StringBuffer where = new StringBuffer()
                .append(StringDecoder.decode(new byte[]{}, 166))
                .append(StringDecoder2.decode(new byte[]{}, 241))
                .append(StringDecoder2.decode(new byte[]{}, 236));
        Cursor cursor = db
                .query(StringDecoder.decode(new byte[]{}, 23), null, where.toString(), null, null, null, null);
        return cursor;
    }

    /**
     * 获取SQLiteDatabase实例 引用+1
     */
    private synchronized SQLiteDatabase getDatabase() {
        // Returns null without counting a reference, so callers hit an exception that their own
        // catch blocks log.
        if (dbHelper == null) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 139));
            return null;
        }

        // Runs inside the synchronized method, so checking for count 1 and opening the database
        // happen as one step and cannot race with release closing it.
        int count = referenceCount.incrementAndGet();
        // Only the first holder opens the database. Later holders get the same open instance until
        // the count drops back to 0.
        if (count == 1) {
            // 保持引用，意味着不需要频繁的开关数据库了
            try {
                database = dbHelper.getWritableDatabase();
            } catch (RuntimeException e) {
                // not opened: take the reference back, so the next call opens it again
                referenceCount.decrementAndGet();
                throw e;
            }
        }
        return database;
    }

    /**
     * 解除引用，引用数减1，减到0时关闭SQLiteDatabase
     */
    private synchronized void release() {
        if (dbHelper == null) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 244));
            return;
        }
        // When nothing is open the count is left unchanged, so a release with no matching
        // successful getDatabase does not push it below zero here.
        if (database == null) {
            VADLog.w(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 56));
            return;
        }

        try {
            // Each release undoes one getDatabase. With two holders, the first release leaves 1
            // and the database open, and the second reaches 0, closes it and clears the field for
            // the next opener.
            int count = referenceCount.decrementAndGet();
            if (count == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            // 关闭失败时忽略
        }
    }

}
