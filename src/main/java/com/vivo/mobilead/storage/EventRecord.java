/*
 * Holds one ad event record. A payload and a source carry the event itself, alongside a timestamp,
 * count, resultCode and expiry that are set at construction and then metadata filled in through
 * setters. The short constructor stamps a new event with the current time, while the six-argument
 * one rebuilds a record from values stored earlier. parseCode pulls a short code out of the
 * payload and caches it in code, which toString then prints. Some accessors are aliases:
 * getPublishData returns payload, getPublishTuple returns source, getPkg and setPkg share
 * packageName, and getRetry returns resultCode.
 */
package com.vivo.mobilead.storage;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;

public class EventRecord {

    /**
     * Payload and source have no setters, so they stay fixed after construction.
     */
    private String payload;
    private String source;
    private long timestamp;
    private int count;
    private int resultCode;
    private long expiry;

    private int status;
    private String url;
    private String dataType;
    private String sessionId;
    private String packageName;
    private int errorCode;
    /**
     * Starts at zero for both constructors and changes only through setRetryCount.
     */
    private int retryCount = 0;
    private String code;
    private String extra;

    private Constants.AdEventType eventType;
    private long id;
    private int rResult;

    /**
     * A new event gets count 1, resultCode 0 and expiry -1. Unlike the other constructor, it never
     * takes these values from the caller.
     */
    public EventRecord(String payload, String source) {
        this.payload = payload;
        this.source = source;
        this.timestamp = System.currentTimeMillis();
        this.count = 1;
        this.resultCode = 0;
        this.expiry = -1;
    }

    /**
     * Every value is copied as given, including the timestamp, so a stored record keeps its
     * original creation time.
     */
    public EventRecord(String payload, String source, long timestamp,
                       int count, int resultCode, long expiry) {
        this.payload = payload;
        this.source = source;
        this.timestamp = timestamp;
        this.count = count;
        this.resultCode = resultCode;
        this.expiry = expiry;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    //解析出标记后的三位码
    public String parseCode(){
        // The fixed offset of 6 below skips six characters from the start of this tag.
        String codeTag = StringDecoder.decode(new byte[]{}, 8);
        if(!TextUtils.isEmpty(payload) && payload.contains(codeTag)){
            // For example, a tag found at index 10 gives start 16 and end 19, which selects
            // characters 16 to 18.
            int start = payload.indexOf(codeTag) + 6;
            int end = start + 3;
            // When end reaches length - 1 or more, the rest of the payload is taken instead. With
            // length 19 this is still characters 16 to 18, and with length 18 only two characters
            // are taken.
            if(end > payload.length() - 1){
                this.code = payload.substring(start);
            }else{
                this.code = payload.substring(start, end);
            }
            VADLog.d(StringDecoder2.decode(new byte[]{}, 167), StringDecoder2.decode(new byte[]{}, 127) + code);
        }
        // If the payload is empty or lacks the tag, code is left unchanged: null on first use, or
        // the value from an earlier call.
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDataType() {
        return dataType;
    }

    public int getCount() {
        return count;
    }

    public Constants.AdEventType getEventType() {
        return eventType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getExtra() {
        // Returns an empty string instead of null, so callers can append the result directly.
        if(TextUtils.isEmpty(extra)){
            return "";
        }
        return extra;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // The string fields are wrapped in single quotes. code shows null unless parseCode has
        // already run.
        return StringDecoder.decode(new byte[]{}, 166) + expiry +
                StringDecoder.decode(new byte[]{}, 32) + payload + '\'' +
                StringDecoder2.decode(new byte[]{}, 175) + timestamp +
                StringDecoder2.decode(new byte[]{}, 176) + count +
                StringDecoder2.decode(new byte[]{}, 72) + resultCode +
                StringDecoder2.decode(new byte[]{}, 179) + source + '\'' +
                StringDecoder.decode(new byte[]{}, 225) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, 240) + dataType + '\'' +
                StringDecoder2.decode(new byte[]{}, 218) + sessionId + '\'' +
                StringDecoder.decode(new byte[]{}, 9) + errorCode +
                StringDecoder2.decode(new byte[]{}, 44) + retryCount +
                StringDecoder2.decode(new byte[]{}, 250) + code + '\'' +
                StringDecoder2.decode(new byte[]{}, 249) + extra + '\'' +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setEventType(Constants.AdEventType eventType) {
        this.eventType = eventType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public String getSource() {
        return source;
    }

    public static String fillTemplate(String template, Map<String, String> macros) {
        // A null map leaves the template untouched. A null template is passed straight to
        // replaceMacro.
        if (macros == null) {
            return template;
        }
        // Replacements build on each other: each one works on the output of the previous one, in
        // the map's key order.
        for (String type : macros.keySet()) {
            String value = macros.get(type);
            // Keys whose value is null or empty are skipped, so their macros stay in the returned
            // template as written.
            if (!TextUtils.isEmpty(value)) {
                template = SdkManager.replaceMacro(template, type, value);
            }
        }
        return template;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getPublishData() {
        return payload;
    }

    public String getPublishTuple() {
        return source;
    }

    public String getPkg() {
        return packageName;
    }

    public void setPkg(String pkg) {
        this.packageName = pkg;
    }

    // the queue reads the retry column into the resultCode argument of the constructor
    public int getRetry() {
        return resultCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRResult() {
        return rResult;
    }

    public void setRResult(int rResult) {
        this.rResult = rResult;
    }
}
