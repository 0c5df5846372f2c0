/*
 * Converts between a flat string map and an XML string with one element per entry. mapToXml wraps
 * the entries in decoded opening and closing text and logs the result. xmlToMap walks the text
 * with a pull parser and stores each element's immediately following text under its tag name,
 * skipping one decoded tag name. It returns null when parsing throws.
 */
package app.android.helpers;

import android.util.Log;
import android.util.Xml;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class XmlMapUtil {

    /**
     * map转xml
     *
     * @param map
     *            参数
     * @return xml字符串
     */
    public static String mapToXml(Map<String, String> map) {
        StringBuilder xml = new StringBuilder();
        xml.append(StringDecoder2.decode(new byte[]{}, 142));
        // Entries come out in the map's iteration order. Those with a null key or value are
        // skipped, and values are appended as they are.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && value != null) {
                xml.append(StringDecoder.decode(new byte[]{}, 211)).append(key).append(StringDecoder.decode(new byte[]{}, 46));
                xml.append(value);
                xml.append(StringDecoder.decode(new byte[]{}, 114)).append(key).append(StringDecoder.decode(new byte[]{}, 94));
            }
        }

        xml.append(StringDecoder.decode(new byte[]{}, 62));
        String message = xml.toString();
        // The whole generated string is logged at error level before it is returned.
        Log.e(StringDecoder2.decode(new byte[]{}, 159), message);

        return xml.toString();
    }

    /**
     * xml转map
     *
     * @param xml
     *            xml字符串
     * @return 转换后值的map
     */
    public static Map<String, String> xmlToMap(String xml) {
        try {
            Map<String, String> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new StringReader(xml)); // 设置输入流
            int eventType = parser.getEventType();
            String currentTag = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName gives null for text events, and the switch ignores those.
                currentTag = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG: // 标签开始事件，读取紧随其后的文本
                        // Elements with the one decoded tag name are not stored; their text is
                        // passed over by the default next() call below.
                        if (!StringDecoder.decode(new byte[]{}, 84).equals(currentTag)) {
                            // The parser is advanced once to see whether text follows. Whitespace
                            // before a child element also counts as text and is stored. A repeated
                            // tag name overwrites the earlier value.
                            eventType = parser.next();
                            if (eventType == XmlPullParser.TEXT) {
                                String text = parser.getText();
                                if (text != null) {
                                    map.put(currentTag, text);
                                }
                            }
                            // 已读到的下一个事件留给下一轮循环处理
                            continue;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return map;
        } catch (Exception e) {
            // Any parse or input error is logged, and the method then returns null instead of a
            // partial map.
            String message = e.toString();
            Log.e(StringDecoder2.decode(new byte[]{}, 187), message);
        }
        return null;
    }
}
