/*
 * Builds a configuration object from JSON text, first from a bundled asset and, if that result is
 * missing or not enabled, from text stored in an XML file in the app's private files directory.
 * parseConfig drives parseFields, which fills three linked lists (slots, groups of items, and
 * rotations) plus a few scalar fields. A slot's value names a rotation, and a rotation's entries
 * name item tags held in groups. The query methods walk that chain, from slot to rotation to tag,
 * in some cases with a percentage roll and a weighted random choice.
 */
package app.config5;

import app.android.helpers.JsonUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigLoader {

    public String configId;
    /**
     * Filled by parseSlots, which clears it first, so parsing again replaces the slots rather than
     * appending to them.
     */
    public final SlotList slots = new SlotList();
    public final GroupList groups = new GroupList();
    public final RotationList rotations = new RotationList();
    public String extra = "";
    /**
     * Stays false unless the JSON sets the flag to 1; loadConfig uses it to decide whether the
     * asset config is accepted as is.
     */
    public boolean enabled = false;
    public String endpoint = StringDecoder2.decode(new byte[]{}, 84);
    public String rawJson; // raw JSON this config was parsed from

    public String getConfigId() { return configId; }
    public String getExtra() {return extra;}
    public String getRawJson() { return rawJson; }

    public SlotList getSlots() {
        return slots;
    }

    public GroupList getGroups() {
        return groups;
    }

    public RotationList getRotations() {
        return rotations;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Accepts the asset config only when it parsed and is enabled; otherwise tries the stored XML
     * text, and if that also yields nothing, returns the asset result, which may be a disabled
     * config or null. Example: the asset parses with flag 0 and the XML file is absent, so
     * readStoredXml gives null, parseConfig(null) gives null, and the disabled asset config is
     * returned.
     */
    public static ConfigLoader loadConfig(Context ctx)
    {
        final String jsonString = readAssetText(ctx);

        final ConfigLoader config = parseConfig(jsonString);

        if (config != null && config.enabled)
        {
            return config;
        }

        final String pres = readStoredXml(ctx);

        final ConfigLoader config2 = parseConfig(pres);

        if (config2 != null) return config2;

        return config;
    }

    /**
     * Lists the asset root and opens the decoded file name only if it appears there, so a missing
     * asset returns null instead of throwing. The file is read into one buffer sized by
     * available() and decoded as UTF-8; any IOException is logged and yields null.
     */
    public static String readAssetText(Context ctx)
    {
        final String c = StringDecoder2.decode(new byte[]{}, 217);

        try {
            boolean matched = false;
            // An empty path lists the top level of the assets directory.
            final String[] strings = ctx.getAssets().list(
                    "");
            if (strings != null) {
                for (String str : strings) {
                    if (str.equals(c)) {
                        matched = true;
                        break;
                    }
                }
            }

            if (matched) {
                final InputStream open = ctx.getAssets().open(c);
                byte[] buffer = new byte[open.available()];
                open.read(buffer);
                open.close();

                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses an XML file in the app's files directory and returns the text of the first element
     * with the decoded tag name. It returns null when the file is missing, cannot be parsed or has
     * no such element, because every exception is swallowed.
     */
    public static String readStoredXml(Context ctx)
    {
        final String path = ctx.getFilesDir().getAbsolutePath()
                + File.separator
                + StringDecoder2.decode(new byte[]{},115);

        File xml = new File(path);

        final DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();

        // A parser that lacks this feature throws here; the exception is ignored so that reading
        // still goes on.
        try {
            // reject DOCTYPE declarations so no external entities get resolved
            newInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignore) {}

        try {
            final FileInputStream fileInputStream = new FileInputStream(xml);

            final Document parse = newInstance.newDocumentBuilder().parse(fileInputStream);

            final Element documentElement = parse.getDocumentElement();
            final NodeList byTag =
                    documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{},236));

            // item(0) returns null on an empty node list, which the check below relies on.
            final Element item = (Element) byTag.item(0);
            if (item != null) {
                return item.getTextContent();
            }
        }catch (Exception ignore){}

        return null;
    }

    /**
     * Returns null for null or empty text and for JSON that fails parseFields. Only a successful
     * parse stores the text in rawJson.
     */
    public static ConfigLoader parseConfig(String json)
    {
        if (TextUtils.isEmpty(json)) return null;

        final ConfigLoader loader = new ConfigLoader();
        if (loader.parseFields(json)) {
            loader.rawJson = json;
            return loader;
        }
        return null;
    }

    /**
     * Reads each section only if its key is present, so absent keys leave the defaults in place.
     * Success needs all three arrays (groups, slots and rotations) to be present and non-empty;
     * the scalar fields never affect the result. A JSONException stops parsing at that point and
     * keeps whatever was already set, so the result is true only if all three flags were set
     * before it.
     */
    public final boolean parseFields(String json)
    {
        boolean a = false;
        boolean b = false;
        boolean c = false;
        try {

            final JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 114))) {
                final JSONArray gps =
                        jsonObject.getJSONArray(StringDecoder2.decode(new byte[]{},241));
                a = parseGroups(gps);
            }

            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 173))) {
                final JSONArray sts =
                        jsonObject.getJSONArray(StringDecoder.decode(new byte[]{},192));
                b = parseSlots(sts);
            }

            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 39))) {
                final JSONArray rstn =
                        jsonObject.getJSONArray(StringDecoder2.decode(new byte[]{},209));
                c = parseRotations(rstn);
            }

            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 120))) {
                // Only the integer 1 enables the config and any other number disables it; a value
                // that cannot be read as an int throws JSONException.
                enabled = (jsonObject.getInt(StringDecoder.decode(new byte[]{},95)) == 1);
            }

            if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 75))) {
                endpoint = jsonObject.getString(StringDecoder.decode(new byte[]{},240));
            }

            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 5))) {
                extra = jsonObject.getString(StringDecoder.decode(new byte[]{},159));
            }

            if (jsonObject.has(StringDecoder2.decode(new byte[]{}, 23))) {
                configId = jsonObject.getString(StringDecoder2.decode(new byte[]{},42));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (a && b && c);
    }

    /**
     * Clears earlier rotations, then adds each entry that parses; an entry whose read throws is
     * logged and skipped. It returns true whenever the array has elements, even if none were
     * added, and false for an empty array.
     */
    public final boolean parseRotations(JSONArray rtns)
    {
        rotations.clear();
        boolean r = false;
        for (int i = 0; i < rtns.length(); i++) {
            try {
                Rotation rotation = new Rotation();
                if (rotation.parse(rtns.getJSONObject(i))) {
                    rotations.add(rotation);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return (rtns.length() > 0) || r;
    }

    /**
     * A group without an items key fails Group.parse and is left out, yet a non-empty array still
     * counts as success.
     */
    public final boolean parseGroups(JSONArray gps)
    {
        groups.clear();
        boolean r = false;
        for (int i = 0; i < gps.length(); i++) {
            try {
                Group group = new Group();
                if (group.parse(gps.getJSONObject(i))) {
                    groups.add(group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return (gps.length() > 0) || r;
    }

    /**
     * Slot.parse always returns true, so every slot object that can be read is added; success
     * again depends only on the array being non-empty.
     */
    public final boolean parseSlots(JSONArray sts)
    {
        slots.clear();
        boolean r = false;
        for (int i = 0; i < sts.length(); i++) {
            try {
                Slot slot = new Slot();
                if (slot.parse(sts.getJSONObject(i))) {
                    slots.add(slot);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return (sts.length() > 0) || r;
    }

    /**
     * Resolves the slot by name, then the rotation named by the slot's value, then each rotation
     * entry as a tag in the first group only. The list is empty when the slot or rotation is not
     * found or there are no groups. A tag with no match adds a null entry, so the list keeps one
     * position per rotation entry; the filter methods skip those nulls.
     */
    public ArrayList<Item> getSlotItems(String name) {

        ArrayList<Item> slotItem = new ArrayList<>();

        Slot sl = slots.findSlot(name);
        if (sl == null) return slotItem;

        Rotation rotation = rotations.findRotation(Slot.getValue(sl));
        if (rotation == null) return slotItem;

        for (int i = 0; i < Rotation.getItems(rotation).size(); i++) {
            if (groups.size() > 0) {
                if (groups.get(0) != null) {
                    final Item item1 = groups.get(0).findItemByTag((String) Rotation.getItems(rotation).get(i));

                    slotItem.add(item1);
                }
            }
        }

        return slotItem;
    }

    /**
     * Returns null when the slot is missing, when the chance roll fails, or when no rotation
     * matches. chance works as a percentage: with chance 30, Math.random()*100 must be at most 30
     * to go on, so about 30% of calls continue. The default of 100 always continues, because the
     * product stays below 100.
     */
    public Item pickRandomItem(String slot) {
        Slot s = slots.findSlot(slot);
        if (s == null) return null;
        if (Slot.getChance(s) < Math.random() * 100) return null;

        Rotation rotation = rotations.findRotation(Slot.getValue(s));

        if (rotation == null) return null;

        int rangeSlot = 0;

        // The weighted choice runs only when the slot's value contains the decoded marker and
        // weights are given; otherwise index 0 is used.
        if (Slot.getValue(s).contains(StringDecoder.decode(new byte[]{},61)) && Rotation.getWeights(rotation).size() > 0) {

            int total = 0;
            for (int i = 0; i < Rotation.getWeights(rotation).size(); i++) {
                total += (Integer) Rotation.getWeights(rotation).get(i);
            }
            // Example: weights 1 and 3 give a total of 4. For a point of 2.5, the first running
            // sum of 1 is too small and the second sum of 4 reaches it, so index 1 is chosen,
            // about three times in four. If every weight is 0, the point is 0 and index 0 is
            // chosen.
            double point = Math.random() * total;
            int acumulado = 0;

            for (int i = 0; i < Rotation.getWeights(rotation).size(); i++) {

                acumulado += (Integer) Rotation.getWeights(rotation).get(i);
                if (acumulado >= point) {
                    rangeSlot = i;
                    break;
                }
            }
        }

        // Weights and items are separate lists, so a chosen index beyond the item list yields null
        // rather than an exception.
        if (Rotation.getItems(rotation).size() > rangeSlot) {

            final String s1 = (String) Rotation.getItems(rotation).get(rangeSlot);

            // Unlike getSlotItems, this searches every group, and the first group holding the tag
            // wins.
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {

                    final Item item = groups.get(i).findItemByTag(s1);
                    if (item != null) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Keeps the slot's resolved items whose group name equals groupName, ignoring case; null
     * entries from unmatched tags are dropped.
     */
    public ArrayList<Item> filterItemsByGroup(String slot, String groupName)
    {
        final ArrayList<Item> slotItems = getSlotItems(slot);

        ArrayList<Item> result = new ArrayList<>();

        for (int i = 0; i < slotItems.size(); i++) {
            if (slotItems.get(i) != null) {
                if (Item.getGroupName(slotItems.get(i)).equalsIgnoreCase(groupName)) {
                    result.add(slotItems.get(i));
                }
            }
        }

        return result;
    }

    /**
     * Works like filterItemsByGroup, but the category must also match (ignoring case) for an item
     * to be kept.
     */
    public ArrayList<Item> filterItemsByGroupAndCategory(String slot, String groupName, String category)
    {
        final ArrayList<Item> slotItems = getSlotItems(slot);

        ArrayList<Item> result = new ArrayList<>();

        for (int i = 0; i < slotItems.size(); i++) {
            if (slotItems.get(i) != null) {
                if (Item.getGroupName(slotItems.get(i)).equalsIgnoreCase(groupName)
                        && Item.getCategory(slotItems.get(i)).equalsIgnoreCase(category)) {
                    result.add(slotItems.get(i));
                }
            }
        }

        return result;
    }

    /**
     * Matches the group name exactly and case-sensitively, unlike the other lookups, and returns
     * the category items of the first such group. It returns null, not an empty list, when no
     * group matches.
     */
    public ArrayList<Item> findGroupItems(String group, String category)
    {
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {
                    if (Group.getName(groups.get(i)).equals(group)) {

                        return groups.get(i).findItemsByCategory(category);

                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null for an empty group name or item name. Group names are compared after
     * lowercasing both sides, and the search stops at the first matching group even if the item is
     * not in it.
     */
    public Item findItem(String groupName, String itemName)
    {
        if (groups.size() > 0) {
            if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(itemName)) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i) != null) {
                        if (Group.getName(groups.get(i)).toLowerCase().equals(groupName.toLowerCase())) {

                            return groups.get(i).findItemByName(itemName);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * One slot read from a JSON object. Its value names a rotation and chance is the percentage
     * used by pickRandomItem. attributes gathers the parsed fields and any extras into one string
     * map for getAttribute.
     */
    public static class Slot {

        public String name;
        public String label;
        public String value;
        public int chance;

        /**
         * Stays null unless the object has the extras key.
         */
        public HashMap<String, String> extras = null;
        /**
         * Set only when the split key holds non-empty text.
         */
        public String[] parts = null;
        public final HashMap<String, String> attributes = new HashMap<>();

        public static String getValue(Slot slot) {
            return slot.value;
        }

        public static int getChance(Slot slot) {
            return slot.chance;
        }

        public static String getName(Slot slot) {
            return slot.name;
        }

        public HashMap<String, String> getExtras() {
            return extras;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        /**
         * Prefers the first split part over the raw value.
         */
        public String getPrimaryValue() {
            if (parts != null && parts.length > 0) {
                return parts[0];
            }

            return value;
        }

        public int getChance() {
            return chance;
        }

        /**
         * Returns an empty string rather than null for a key that is absent.
         */
        public String getAttribute(String attribute) {
            if (attributes.containsKey(attribute)) {
                return attributes.get(attribute);
            }

            return "";
        }

        /**
         * Missing strings default to empty and chance defaults to 100. It always returns true, so
         * parseSlots keeps every slot object that reaches this method.
         */
        public boolean parse(JSONObject object) {

            name = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},97), "");
            label = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},169), "");
            value = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},189), "");
            chance = JsonUtils.getIntOrDefault(object, StringDecoder.decode(new byte[]{}, 234), 100);

            String keys = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},112), "");
            if (!TextUtils.isEmpty(keys)) {
                parts = keys.split(StringDecoder.decode(new byte[]{},26));
            }

            attributes.put(StringDecoder.decode(new byte[]{}, 227), name);
            attributes.put(StringDecoder.decode(new byte[]{}, 156), label);
            attributes.put(StringDecoder2.decode(new byte[]{},59), value);
            attributes.put(StringDecoder.decode(new byte[]{},188), "" + chance);

            // Appends a separator after each part and then drops the last character. Example: with
            // a one-character separator, parts a and b build a-sep-b-sep, and trimming one
            // character leaves a-sep-b.
            if (parts != null) {
                String vls = "";
                for (String val : parts) {
                    vls += val;
                    vls += StringDecoder2.decode(new byte[]{},218);
                }

                vls = vls.substring(0, vls.length() - 1);
                attributes.put(StringDecoder2.decode(new byte[]{}, 105), vls);
            }

            // Each extra is copied into both extras and attributes, so an extra whose key matches
            // a parsed field overwrites that field in attributes. A JSONException leaves extras
            // holding only the entries read before it, possibly none.
            if (object.has(StringDecoder2.decode(new byte[]{},90))) {
                try {
                    extras = new HashMap<>();

                    final JSONObject optJSONObject =
                            object.getJSONObject(StringDecoder.decode(new byte[]{}, 75));

                    final JSONArray names = optJSONObject.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            extras.put(names.getString(i), optJSONObject.getString(names.getString(i)));
                            attributes.put(names.getString(i), optJSONObject.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    /**
     * Holds the items parsed from a nested array, and each item is stamped with this group's name.
     */
    public static class Group {

        public String name;
        public String title;
        public String category;
        public final ArrayList<Item> items = new ArrayList<>();

        public static String getName(Group group) {
            return group.name;
        }

        public String getTitle() {
            return title;
        }

        public String getCategory() {
            return category;
        }

        public ArrayList<Item> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares names ignoring case and returns the first match, or null when there is none.
         */
        public Item findItemByName(String iName) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {

                    final Item item = items.get(i);
                    if (Item.getName(item).equalsIgnoreCase(iName)) {

                        return item;
                    }
                }
            }

            return null;
        }

        public Item findItemByTag(String iTag) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {

                    final Item item = items.get(i);
                    if (Item.getTag(item).equalsIgnoreCase(iTag)) {

                        return item;
                    }
                }
            }

            return null;
        }

        public Item findFirstByCategory(String category) {
            for (int i = 0; i < items.size(); i++) {

                final Item item = items.get(i);
                if (Item.getCategory(item).equalsIgnoreCase(category)) {

                    return item;
                }
            }

            return null;
        }

        /**
         * An empty or null category returns an empty list instead of matching the items whose
         * category is empty.
         */
        public ArrayList<Item> findItemsByCategory(String category) {

            ArrayList<Item> gItems = new ArrayList<>();

            if (!TextUtils.isEmpty(category))
            for (int i = 0; i < items.size(); i++) {

                final Item item = items.get(i);
                if (Item.getCategory(item).equalsIgnoreCase(category)) {
                    gItems.add(item);
                }
            }

            return gItems;
        }

        /**
         * The group name is set on each item before parsing, so name must already be read;
         * Group.parse does the steps in that order.
         */
        public void parseItems(JSONArray items) {

            for (int i = 0; i < items.length(); i++) {

                try {
                    Item item = new Item();

                    Item.setGroupName(item, name);

                    if (item.parse(items.getJSONObject(i))) {
                        this.items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns false when the items key is missing, so parseGroups drops the group. If the key
         * is present but reading the array throws, the group is still kept with whatever items
         * were added.
         */
        public boolean parse(JSONObject object) {

            name = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{},182), "");
            title = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{}, 222), "");
            category = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{}, 247), "");

            if (object.has(StringDecoder.decode(new byte[]{}, 60))) {
                try {
                    parseItems(object.getJSONArray(StringDecoder2.decode(new byte[]{},243)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }

            return false;
        }
    }

    /**
     * One entry that can be found by name, tag or category. Missing strings become empty, and
     * priority and maxCount default to -1.
     */
    public static class Item {

        public String name;
        public String category;
        public String path;
        public String tag;
        public String groupName;
        public int priority;
        public int maxCount;

        public String getGroupName() {
            return groupName;
        }

        public int getPriority() {
            return priority;
        }

        public String getName() {
            return name;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public String getCategory() {
            return category;
        }

        public String getPath() {
            return path;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Returns the value it has just set.
         */
        public static String setGroupName(Item item, String group) {
            item.groupName = group;
            return item.groupName;
        }

        public static String getGroupName(Item item) {
            return item.groupName;
        }

        public static String getTag(Item item) {
            return item.tag;
        }

        public static String getName(Item item) {
            return item.name;
        }

        public static String getCategory(Item item) {
            return item.category;
        }

        public boolean parse(JSONObject object) {

            name = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{},109), "");
            category = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{}, 23), "");
            path = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},235), "");

            tag = JsonUtils.getStringOrDefault(object, StringDecoder2.decode(new byte[]{},40), "");
            priority = JsonUtils.getIntOrDefault(object, StringDecoder2.decode(new byte[]{},48), -1);
            maxCount = JsonUtils.getIntOrDefault(object, StringDecoder.decode(new byte[]{}, 12), -1);

            return true;
        }
    }

    /**
     * Holds ordered item tags with optional integer weights kept in a separate list.
     * pickRandomItem uses the chosen weight's index to pick the tag at the same index.
     */
    public static class Rotation {

        public String name;
        public final ArrayList<Integer> weights = new ArrayList<>();
        public final ArrayList<String> items = new ArrayList<>();

        /**
         * Returns a raw list type, so callers cast each element to Integer or String.
         */
        public static ArrayList getWeights(Rotation rotation) {
            return rotation.weights;
        }

        public static String getName(Rotation rotation) {
            return rotation.name;
        }

        public static ArrayList getItems(Rotation rotation) {
            return rotation.items;
        }

        public String getName() {
            return name;
        }

        public ArrayList<Integer> getWeights() {
            return weights;
        }

        public ArrayList<String> getItems() {
            return items;
        }

        /**
         * The item array is read first. If it is absent, the exception skips the weights as well
         * and leaves both lists empty. parse always returns true, so such a rotation is still
         * added.
         */
        public boolean parse(JSONObject object) {

            name = JsonUtils.getStringOrDefault(object, StringDecoder.decode(new byte[]{}, 147), "");

            try {
                final JSONArray ids = object.getJSONArray(StringDecoder.decode(new byte[]{-46, -69, -33, -84}, 161));
                for (int i = 0; i < ids.length(); i++) {
                    items.add(ids.getString(i));
                }

                if (object.has(StringDecoder.decode(new byte[]{}, 72))) {
                    final JSONArray ws = object.getJSONArray(StringDecoder.decode(new byte[]{}, 143));
                    for (int i = 0; i < ws.length(); i++) {
                        weights.add(ws.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * findGroup compares names ignoring case, returns the first match, and gives null when there
     * is none.
     */
    public static class GroupList extends ArrayList<Group> {
        public Group findGroup(String name) {
            for (int i = 0; i < this.size(); i++) {
                Group group = this.get(i);
                if (Group.getName(group).equalsIgnoreCase(name)) {
                    return group;
                }
            }

            return null;
        }
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ConfigLoader; findSlot
     * compares names ignoring case and returns the first match.
     */
    public class SlotList extends ArrayList<Slot> {
        public Slot findSlot(String name) {
            for (int i = 0; i < this.size(); i++) {
                Slot slot = this.get(i);
                if (Slot.getName(slot).equalsIgnoreCase(name)) {
                    return slot;
                }
            }
            return null;
        }
    }

    /**
     * findRotation resolves a slot's value to a rotation, ignoring case, and returns null when
     * none matches.
     */
    public static class RotationList extends ArrayList<Rotation> {
        public Rotation findRotation(String name) {
            for (int i = 0; i < this.size(); i++) {
                Rotation rotation = this.get(i);
                if (Rotation.getName(rotation).equalsIgnoreCase(name)) {
                    return rotation;
                }
            }
            return null;
        }
    }
}
