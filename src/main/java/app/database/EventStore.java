/*
 * Keeps analytics events in a local SQLite table and uploads them in batches. Callers run init
 * first so that dbHelper exists, add rows with insertEvent, and call uploadEvents to start a
 * background task. That task reads a batch, converts each row with parseEvent, and passes the
 * collected ids to execSql. It then gzips a report that holds the batch and posts it, falling back
 * to onUploadResult when the status does not match. Events that fail to send are written back
 * through saveEvents, and the uploading flag, shared with the task thread, stops overlapping
 * uploads.
 */
package app.database;

import app.analytics.net.StatsHelper;
import app.android.helpers.ActivityTracker;
import app.android.helpers.AppLog;
import app.blocklist.DeviceReport;
import app.blocklist.SessionTracker;
import app.messaging.http.ApiClient;
import app.messaging.http.HttpClientManager;
import app.messaging.http.HttpResponse;
import app.state.AppState;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.config.DeviceInfo2;
import sdk.core.util.task.TaskExecutor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStore {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static EventStore instance;

    /**
     * Stays null until init runs, so insertEvent, execSql and uploadEvents check it and return
     * early.
     */
    public DatabaseHelper dbHelper;

    public static EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore();
        }

        return instance;
    }

    /**
     * 是否正在上传
     */
    public int uploading = 0;


    /**
     * 获取未上传事件的条数
     *
     * @return 未上传事件的条数，出错时为-1
     */
    public synchronized int countEvents() {
        // Closed in finally so the cursor is released on success and on failure alike.
        Cursor cur = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cur = db.rawQuery(StringDecoder.decode(new byte[]{}, 223), null);
            cur.moveToFirst();
            int num = cur.getInt(0);
            return num;
        } catch (Throwable e) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 62) + e.getMessage());
            // A null dbHelper or a failed query ends up here, so -1 tells an error apart from a
            // real count of 0.
            return 0 - 1;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * 转换发送事件的格式
     * 对于类型为0的事件，按相对启动时间换算为系统时间
     */
    public JSONObject parseEvent(String eventWithoutTime) {
        // Stays null when the string is not valid JSON, and callers receive that null.
        JSONObject eventObj = null;
        try {
            eventObj = new JSONObject(eventWithoutTime);

            int eventType = eventObj.optInt(StringDecoder.decode(new byte[]{}, 111));
            switch (eventType) {
                case 0: {
                    // Only type 0 events are rewritten, and any other type passes through with
                    // just the field removal below.
                    long bootTime = eventObj.optLong(StringDecoder2.decode(new byte[]{}, 150));

                    // 相对启动时间
                    long nowTime = SystemClock.elapsedRealtime();

                    // 如果启动时间有值，并且小于当前的相对时间
                    if (bootTime > 0 && bootTime < nowTime) {
                        // 换算后的时间 = 启动日期 - 离当前相对时间的时间间隔
                        long timestamp = ActivityTracker.getInstance().getStartDate().getTime() - (nowTime - bootTime);
                        // Example: with start date 1,000,000 ms, nowTime 50,000 and bootTime
                        // 20,000, the stored time is 1,000,000 - 30,000 = 970,000.
                        eventObj.put(StringDecoder.decode(new byte[]{}, 223), timestamp);
                    }
                    break;
                }
            }
            // 去掉不需要发送的字段
            eventObj.remove(StringDecoder.decode(new byte[]{}, 164));
            eventObj.remove(StringDecoder2.decode(new byte[]{}, 66));

        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 44) + e);
        }
        return eventObj;
    }

    /**
     * 以给定的id串拼接并执行sql语句
     *
     * @param sql
     */
    public void execSql(String sql) {
        // Returning here leaves the fetched rows untouched, because no statement is executed
        // without a helper.
        if (dbHelper == null) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 2), StringDecoder2.decode(new byte[]{}, 73));
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // The id list is placed between a fixed decoded prefix and suffix. In uploadEvents the
            // list holds only integer ids and separators.
            db.execSQL(StringDecoder2.decode(new byte[]{}, 192) + sql + StringDecoder.decode(new byte[]{}, 212));

            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 45),
                    StringDecoder2.decode(new byte[]{}, 205) + sql
                            + StringDecoder.decode(new byte[]{}, 198));

        } catch (Throwable e) {
            e.printStackTrace();
            // Errors are only logged, so uploadEvents continues with the upload even when this
            // statement failed.
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 26), e.getMessage());
        }
    }


    /*
     * 取出设置的上传条数，批量上传事件
     */
    public synchronized void uploadEvents() {

        // 是否正在上传
        if (uploading == 1) {
            // The method is synchronized, but the upload itself runs on another thread after the
            // lock is released, so this flag is what blocks a second batch.
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 42));
            return;
        }

        // 检查网络
        if (!StatsHelper.getInstance().isNetworkAvailable(SessionTracker.getInstance().context)) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 153));
            return;
        }

        // Starting the tracker ends this call, and the upload happens on a later call once started
        // is true.
        if (!ActivityTracker.getInstance().started) {
            ActivityTracker.getInstance().start();
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 144));
            return;
        }

        // 当前时间
        long nowTime = System.currentTimeMillis();

        long timestamp = AppState.getInstance().timestamp;

        // With no recorded timestamp and a missing user or device id, the upload waits for a later
        // call.
        if (timestamp == 0
                && (TextUtils.isEmpty(DeviceInfo2.getInstance().getUserId()) || TextUtils.isEmpty(DeviceInfo2.getInstance().getDeviceId()))) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 104), StringDecoder2.decode(new byte[]{}, 249) + timestamp + StringDecoder2.decode(new byte[]{}, 58));
            return;
        }

        // 缺少用户id或设备id时，在时间戳之后60秒内暂不上传
        if ((nowTime - timestamp) <= 60 * 1000
                && (TextUtils.isEmpty(DeviceInfo2.getInstance().getUserId()) || TextUtils.isEmpty(DeviceInfo2.getInstance().getDeviceId()))) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 138));
            return;
        }
        if (dbHelper == null) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 210));
            return;
        }

        // Set before the task is queued so that a call arriving before the task runs is rejected.
        uploading = 1;
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                // idStr stays empty until every row has been read. The catch block uses it to tell
                // whether execSql may already have run.
                String idStr = "";
                StringBuffer ids = new StringBuffer("");
                JSONArray jsonArr = null;
                // The value from getReportInterval is appended to the query text.
                Cursor cur = dbHelper.getWritableDatabase().rawQuery(
                        StringDecoder2.decode(new byte[]{}, 219)
                                + StatsHelper.getInstance().getReportInterval(), null);
                int eventNum = cur.getCount();
                //没有事件需要上传，那么直接返回
                if (eventNum == 0) {
                    // This path returns before the try block, so the flag is reset here by hand.
                    cur.close();
                    uploading = 0;
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 171));
                    return;
                }
                try {
                    // The report must already contain the array read below. Otherwise getJSONArray
                    // throws, the rows stay stored, and nothing is re-saved because idStr is still
                    // empty.
                    JSONObject headObj = DeviceReport.getInstance().buildReport();

                    headObj.put(StringDecoder2.decode(new byte[]{}, 25), DeviceInfo2.getInstance().getDeviceId());
                    headObj.put(StringDecoder2.decode(new byte[]{}, 78), DeviceInfo2.getInstance().getUserId());
                    headObj.put(StringDecoder2.decode(new byte[]{}, 84), ActivityTracker.getInstance().getStartDate().getTime());
                    headObj.put(StringDecoder2.decode(new byte[]{}, 178), eventNum);

                    jsonArr = headObj.getJSONArray(StringDecoder.decode(new byte[]{}, 227));

                    // A new cursor sits before the first row, so moveToNext visits every fetched
                    // row starting with the first.
                    for (; cur.moveToNext(); ) {
                        int id = cur.getInt(cur.getColumnIndex(StringDecoder2.decode(new byte[]{}, 156)));
                        String eventWithoutTime = cur.getString(cur.getColumnIndex(StringDecoder.decode(new byte[]{}, 155)));
                        JSONObject eventObj = parseEvent(eventWithoutTime);
                        jsonArr.put(eventObj);
                        // Each id is followed by a decoded separator, and the trailing one is
                        // removed after the loop.
                        ids.append(id + StringDecoder2.decode(new byte[]{}, 167));
                    }
                    cur.close();
                    if (ids.length() > 0) {
                        // eventNum was above 0, so ids is not empty here under normal flow.
                        idStr = ids.deleteCharAt(ids.length() - 1).toString();  //去掉最后一个分隔符
                    }

                    //按已取出的事件id执行sql
                    execSql(idStr);


                    //将json对象转成字符串
                    String log = headObj.toString();
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 162) + log);

                    //将字符串数据转换为待发送的二进制数据
                    byte[] bytes = StatsHelper.getInstance().gzip(log);

                    //同步将数据push到服务器
                    HttpResponse response = HttpClientManager.getInstance().postBytesSync(StatsHelper.getInstance().getUploadUrl(), bytes);

                    //获取服务器返回的内容
                    String body = response.getBody();
                    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 93) + body);

                    // The numeric status is turned into a string so it can be compared with the
                    // decoded expected code.
                    if (StringDecoder2.decode(new byte[]{}, 87).equals(response.getStatusCode() + "")) {
                        uploading = 0;
                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 159));
                    } else {
                        // Any other status moves on to a second post and leaves the flag for that
                        // method to reset.
                        onUploadResult(bytes, jsonArr);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    uploading = 0;
                    if (null != cur) {
                        cur.close();
                    }
                    // the fetched events were already deleted: keep them for the next upload
                    if (!TextUtils.isEmpty(idStr)) {
                        // jsonArr holds the converted events, not the raw rows, so parseEvent runs
                        // on them again at the next upload.
                        saveEvents(jsonArr);
                    }
                    AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 171), e.getMessage());
                }
            }
        });
    }


    /**
     * 插入事件
     *
     * @param eventId   事件id
     * @param eventData 事件数据json字符串格式
     */
    public void insertEvent(String eventId, String eventData) {

        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 246) + eventId);
        if (dbHelper == null) {
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 137));
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // The two placeholders are filled in order with eventId and eventData.
            String sql = StringDecoder.decode(new byte[]{}, 223);
            db.execSQL(sql, new String[]{eventId, eventData});
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 43), e.getMessage());

        }
    }


    /*
     * ---------------------------------
     * 初始化
     * ---------------------------------
     */
    public void init(Context context) {
        // Only the first call creates the helper at schema version 1, and later contexts are
        // ignored.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context, StringDecoder2.decode(new byte[]{}, 162), null, 1);
        }
    }

    /**
     * 处理上传结果
     *
     * @param bytes
     * @param logs
     */
    public void onUploadResult(byte[] bytes, JSONArray logs) {
        try {
            //调用网络请求
            String resultCode = ApiClient.getInstance().postJson(StatsHelper.getInstance().getUploadUrl(), bytes);
            if (StringDecoder.decode(new byte[]{}, 45).equals(resultCode)) {
                uploading = 0;
                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 139));
            } else {
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 238));
                uploading = 0;
                // A rejected batch is written back so it is included in a later upload.
                saveEvents(logs);
            }
        } catch (Throwable e) {
            uploading = 0;
            e.printStackTrace();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 80) + e);
            // Network or parsing failures also re-save the batch, after the flag has already been
            // cleared.
            saveEvents(logs);
        }
    }

    public void saveEvents(JSONArray logs) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 88)
        );
        try {
            for (int i = 0; i < logs.length(); ++i) {
                JSONObject event = logs.getJSONObject(i);
                // Every re-saved event is stored under the same fixed decoded id, whatever id it
                // had before.
                insertEvent(StringDecoder2.decode(new byte[]{}, 159), event.toString());
            }
        } catch (Throwable e) {
            // An exception stops the loop, so events from the failing index onward are not
            // inserted again.
            e.printStackTrace();
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 174), StringDecoder2.decode(new byte[]{}, 187) + e);

        }
    }

}
