/*
 * Loads an XML configuration into a map of top-level settings and a list of ConfigItem entries,
 * reading the app's private file first and falling back to assets. parseConfig reads the text
 * through readTextFile and keeps it in rawXml. It then walks the text with a pull parser,
 * switching between a settings phase that fills values and an item phase that builds one
 * ConfigItem per item block. The getters and finders only read values and items, so they see
 * nothing until parseConfig has run, and a second call appends to both.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import app.strings.StringDecoder;
import app.strings.StringTable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ConfigLoader {

    /**
     * Keyed by tag name; a later tag with the same name overwrites the earlier value.
     */
    public HashMap<String, String> values = new HashMap<>();
    public List<ConfigItem> items = new ArrayList<>();
    public String rawXml = null;

    public String getPrimarySetting() { return values.get(StringDecoder.decode(new byte[]{}, 115)); }
    public String getSecondarySetting() { return values.get(StringDecoder.decode(new byte[]{}, 208)); }
    /**
     * Uses the same decode arguments as getPrimarySetting, so both return the same entry.
     */
    public String getTertiarySetting() { return values.get(StringDecoder.decode(new byte[]{}, 115)); }
    public List<ConfigItem> getItems() { return items; }
    public String getRawXml() { return rawXml; }

    /**
     * Returns null rather than an empty list when nothing matches, so callers must check for it;
     * null entries are skipped.
     */
    public List<ConfigItem> getItemsByType(int type) {
        List<ConfigItem> result = null;
        for (ConfigItem item : items) {
            if (item == null) { continue; }
            if (item.getType() != type) { continue; }
            if (result == null) { result = new ArrayList<ConfigItem>(); }
            result.add(item);
        }
        return result;
    }

    /**
     * Sizes the buffer from available(), reads once, and builds the String in the platform default
     * charset. If the private file fails, the asset of the same name is tried, and null comes back
     * only when both fail.
     */
    public final String readTextFile(Context context, String filename) {
        try {
            FileInputStream fis = context.openFileInput(filename);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();
            return new String(data);
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(filename);
                byte[] data = new byte[is.available()];
                is.read(data);
                is.close();
                return new String(data);
            } catch (IOException ee) {
                ee.printStackTrace();
                return null;
            }
        }
    }

    public ConfigItem findItemByType(int type) {
        for (ConfigItem item : items) {
            if (item != null && item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * The kind argument is compared with each item's level; the first match in list order wins.
     */
    public ConfigItem findItemByTypeAndKind(int type, int kind) {
        for (ConfigItem item : items) {
            if (item != null && item.getType() == type && item.getLevel() == kind) {
                return item;
            }
        }
        return null;
    }

    public String getCustomSetting() { return values.get(StringTable.decode(new byte[]{}, 84)); }
    public int getItemCount() { return items.size(); }

    /**
     * Any error, including a malformed number inside an item, ends parsing in the catch below, and
     * settings and items gathered so far stay in place.
     */
    public void parseConfig(Context ctx, String filename) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            String xmlContent = readTextFile(ctx, filename);
            if (xmlContent == null) { return; }
            // Set before parsing, so rawXml holds the text even if parsing later fails.
            rawXml = xmlContent;
            parser.setInput(new StringReader(xmlContent));

            String key;
            String val;
            int event = parser.getEventType();
            // Each pass runs one settings phase and then one item phase, so settings and item
            // blocks may alternate.
            while (event != XmlPullParser.END_DOCUMENT) {
                // 顶层键值对，遇到条目开始标签时转入条目解析
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event != XmlPullParser.START_TAG) {
                        event = parser.next();
                        continue;
                    }

                    key = parser.getName();
                    event = parser.next();
                    // This tag's own text is ignored, but parsing continues into its children.
                    if (StringDecoder.decode(new byte[]{}, 165).equals(key)) { continue; }
                    // Leaves the settings phase with event already past the item start tag, so the
                    // item loop begins at its first child.
                    if (StringDecoder.decode(new byte[]{}, 178).equals(key)) { break; }
                    // Text of any other tag is stored trimmed; a container tag followed only by a
                    // newline and indentation, such as "\n  ", is stored as "".
                    if (event == XmlPullParser.TEXT) {
                        val = parser.getText();
                        if (val == null) { continue; }
                        val = val.trim();
                        values.put(key, val);
                    }
                }

                // 条目字段，直到条目结束标签后回到顶层解析
                ConfigItem currentItem = null;
                // currentItem is created only when a field with text arrives, so an item block
                // without such a field adds nothing.
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event != XmlPullParser.START_TAG) {
                        if (event != XmlPullParser.END_TAG) {
                            event = parser.next();
                            continue;
                        }
                        // Only the item end tag ends this phase; other end tags are stepped over.
                        if (StringTable.decode(new byte[]{}, 222).equals(parser.getName())) {
                            if (currentItem != null) {
                                items.add(currentItem);
                            }
                            // event still points at the end tag, which the settings loop then
                            // skips because it is not a start tag.
                            break;
                        }
                        event = parser.next();
                        continue;
                    }

                    key = parser.getName();
                    // When the element has no text, the parser advances one further event before
                    // looping.
                    if (parser.next() != XmlPullParser.TEXT) { event = parser.next(); continue; }
                    val = parser.getText();
                    if (val == null) { event = parser.next(); continue; }
                    // Trimming first lets padded numbers parse, so text " 3 " becomes 3.
                    val = val.trim();

                    if (currentItem == null) { currentItem = new ConfigItem(); }
                    // Field names outside this chain are read but leave the item unchanged.
                    if (StringTable.decode(new byte[]{}, 86).equals(key)) {
                        currentItem.setType(Integer.parseInt(val));
                    } else if (StringDecoder.decode(new byte[]{}, 16).equals(key)) {
                        currentItem.setLevel(Integer.parseInt(val));
                    } else if (StringDecoder.decode(new byte[]{}, 175).equals(key)) {
                        currentItem.setLabel(val);
                    } else if (StringTable.decode(new byte[]{}, 249).equals(key)) {
                        currentItem.setDescription(val);
                    } else if (StringTable.decode(new byte[]{}, 214).equals(key)) {
                        currentItem.setRatio(Float.parseFloat(val));
                    }
                    event = parser.next();
                }
            }
        } catch (Exception e) {
            String msg = e.toString();
            // Only the exception text is logged and nothing is rethrown, so callers see a failure
            // only as empty or partial results.
            Log.e(StringTable.decode(new byte[]{}, 166), msg);
        }
    }

    public String getSetting(String key) { return values.get(key); }

    /**
     * One parsed item block; label and description start as empty strings and are replaced only by
     * trimmed, non-null text.
     */
    public static class ConfigItem {
        public int type;
        public String label = "";
        public int level;
        public String description = "";

        public int getLevel() { return level; }
        public String getDescription() { return description; }
        public int getType() { return type; }

        public void setType(int type) { this.type = type; }
        public void setLabel(String label) { this.label = label; }
        public void setLevel(int level) { this.level = level; }
        public void setDescription(String description) { this.description = description; }
        public void setRatio(float ratio) { }
        public String getLabel() { return label; }
    }
}
