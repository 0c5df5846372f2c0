/*
 * Reads and writes rows through Android content providers, picking the provider URI from an
 * integer type code. insertValues bulk-inserts rows for types 6 and 7 and reports whether any row
 * went in. queryString reads one string column from the first row for types 0 to 5. Both use the
 * Context given at construction and return false or null rather than throw when the type is
 * unknown or the resolver fails.
 */
package com.vivo.mobilead.cache;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.util.device.DebugLog;

public class ProviderHelper {

    /**
     * Source of the content resolver for every insert and query; set only by the constructor.
     */
    private Context context;

    public ProviderHelper(Context context) {
        this.context = context;
    }

    public boolean insertValues(int providerType, String srcName, ContentValues[] contentValues) {
        Uri uri = null;
        // Only types 6 and 7 build a URI, each by appending srcName to a decoded prefix; any other
        // type leaves uri null, so the method returns false without calling the resolver.
        switch(providerType) {
            case 6:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 128) + srcName);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 169) + srcName);
                break;
        }
        if(uri == null) {
            return false;
        }
        try {
            int count = context.getContentResolver().bulkInsert(uri, contentValues);
            DebugLog.d(StringDecoder2.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 105) + count);
            // bulkInsert returns the number of rows inserted, so zero rows, as with an empty
            // array, counts as failure.
            return  count != 0;
        }catch (Exception e) {
            DebugLog.e(StringDecoder2.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 42));
            return false;
        }
    }


    public String queryString(int providerType, String srcName) {
        Uri uri = null;
        // Types 0, 3 and 5 use a fixed URI and ignore srcName; types 1, 2 and 4 append srcName to
        // a prefix; any other type returns null below.
        switch (providerType) {
            case 0:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 138));
                break;
            case 1:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 28) + srcName);
                break;
            case 2:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 65) + srcName);
                break;
            case 3:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 95));
                break;
            case 4:
                uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 87) + srcName);
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 87));
                break;
        }
        if(uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,null, null, null, null);
            if(cursor != null) {
                // Only the first row is read, and an empty cursor yields null.
                return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 162))) : null;
            }else {
                DebugLog.d(StringDecoder2.decode(new byte[]{}, 88), StringDecoder2.decode(new byte[]{}, 144));
                return null;
            }
        }
        catch (Exception e) {
            DebugLog.e(StringDecoder2.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 164));
            return null;
        }
        finally {
            // Closing in finally releases the cursor on every path, including the returns inside
            // the try and the catch.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
