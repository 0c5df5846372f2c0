/*
 * Turns a flat JSON object into a string map and returns random integers within a range, or within
 * bands below or above a given value.
 */
package app.ads.helper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RandomJsonUtil {
    
    public static HashMap<String, String> parseJsonToMap(String json) {

        HashMap<String, String> keyIntegerHashMap = new HashMap<>();

        // Null or empty input gives an empty map without parsing.
        if (TextUtils.isEmpty(json)) return keyIntegerHashMap;

        try {
            // Convert string to JSONObject
            JSONObject jsonObj = new JSONObject(json);

            JSONArray keys = jsonObj.names();

            // names() is null for an object without entries
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    // getString converts numbers and booleans to text, so {"a":1} becomes a mapped
                    // to "1".
                    keyIntegerHashMap.put(keys.getString(i), jsonObj.getString(keys.getString(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyIntegerHashMap;
    }
    //获取随机值
    public static int getRandom(int min,int max){
        int result = 0;
        // The upper bound is exclusive; if max is not above min, 0 is returned.
        if (max>min){
            Random random = new Random();
            result = random.nextInt(max-min)+min;
        }
        return result;
    }
    //获取小于数随机值
    public static int getRandomSmall(int compareValue){

        // For 100 this gives 85 and 99, so the result lies in 85 to 98.
        double value = (double)compareValue * 0.85;
        double value1 = (double)compareValue * 0.99;
        return getRandom((int)value,(int)value1);
    }
    //获取大于数随机值
    public static int getRandomBig(int compareValue){

        // For 100 this gives 120 and 150, so the result lies in 120 to 149.
        double value = (double)compareValue * 1.2;
        double value1 = (double)compareValue * 1.5;
        return getRandom((int)value,(int)value1);
    }
}
