/*
 * Holds one record of display settings (numbers, text fields and a free-form string map) that can
 * be flattened to a string map and rebuilt from one. toMap writes each fixed field under its own
 * key and then adds the extras on top, so an extra whose key matches a fixed key replaces that
 * value. The map constructor works the other way: known keys go through the setters and any other
 * key lands in extras. loadFrom is a third source, filling quality and priority from a PluginBase.
 */
package app.ui.dialog;

import com.gg.core.plugin.PluginBase;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker2 {

  /**
   * Free-form entries; the map constructor puts keys it does not recognise here, and toMap writes
   * them back out.
   */
  public HashMap<String, String> extras;
  public float ratio;
  public float scale;
  public int quality;
  public int errorCode;
  public int priority;
  public int position;
  public int count;
  public int index;
  public int mode;
  public String caption;
  public String description;
  public String label;
  public String tag;
  public String title;
  public String summary;

  /**
   * Sets the defaults that any field keeps when nothing else sets it; the map constructor relies
   * on this by calling this() first. errorCode starts at -4, which setErrorCode does not treat as
   * a known code, and it is assigned directly here, so description stays "".
   */
  public ActivityTracker2() {
    mode = 1;
    quality = 0;
    priority = -1;
    index = -1;
    position = 0;
    title = "";
    label = "";
    errorCode = -4;
    caption = "";
    description = "";
    summary = "";
    count = 0;
    ratio = 0f;
    scale = 1f;
    tag = "";
    extras = new HashMap<String, String>();
  }

  public void setSummary(String summary) {
    // Null becomes "" for summary, caption and description only; title, label and tag store null
    // as given.
    this.summary = summary == null ? "" : summary;
  }

  public String getSummary() {
    return summary;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public int getMode() {
    return mode;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setCaption(String caption) {
    this.caption = caption == null ? "" : caption;
  }

  public String getCaption() {
    return caption;
  }

  public void setDescription(String description) {
    this.description = description == null ? "" : description;
  }

  public String getDescription() {
    return description;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  // Known error codes (-1, -2, -3) also replace the description; others leave it unchanged.
  public void setErrorCode(int errorCode) {
    String description;
    this.errorCode = errorCode;
    if (errorCode == -1) {
      description = StringDecoder.decode(new byte[] {}, 243);
    } else if (errorCode == -2) {
      description = StringDecoder2.decode(new byte[] {}, 220);
    } else if (errorCode == -3) {
      description = StringDecoder.decode(new byte[] {}, 101);
    } else {
      return;
    }

    this.description = description;
  }

  public void setQuality(int quality) {
    this.quality = quality;
  }

  public int getQuality() {
    return quality;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  public float getRatio() {
    return ratio;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public void loadFrom(PluginBase base) {
    // Both values are read from the plugin, but they are swapped into fields with different names:
    // the load priority goes into quality and the platform id goes into priority.
    quality = base.getLoadPriority();
    priority = base.getPlatformId();
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public float getScale() {
    return scale;
  }

  public void putExtra(String key, String value) {
    extras.put(key, value);
  }

  public HashMap<String, String> getExtras() {
    return extras;
  }

  public int getPriority() {
    return priority;
  }

  /**
   * Builds a fresh HashMap using an anonymous subclass whose initializer block reads every getter
   * once. Label, caption, summary and tag are stored as they are, so a null field becomes a null
   * value.
   */
  public static HashMap<String, String> toMap(ActivityTracker2 tracker) {
    HashMap<String, String> map = new HashMap<String, String>() {
      {
        put(StringDecoder2.decode(new byte[] {}, 45), String.valueOf(tracker.getMode()));
        put(StringDecoder2.decode(new byte[] {}, 52), String.valueOf(tracker.getQuality()));
        put(StringDecoder2.decode(new byte[] {}, 179), String.valueOf(tracker.getPriority()));
        put(StringDecoder.decode(new byte[] {}, 171), String.valueOf(tracker.getIndex()));
        put(StringDecoder2.decode(new byte[] {}, 124), String.valueOf(tracker.getPosition()));
        put(StringDecoder.decode(new byte[] {}, 12), String.valueOf(tracker.getTitle()));
        put(StringDecoder.decode(new byte[] {}, 27), tracker.getLabel());
        put(StringDecoder2.decode(new byte[] {}, 26), String.valueOf(tracker.getErrorCode()));
        put(StringDecoder2.decode(new byte[] {}, 85), tracker.getCaption());
        put(StringDecoder.decode(new byte[] {}, 65), String.valueOf(tracker.getDescription()));
        put(StringDecoder.decode(new byte[] {}, 243), tracker.getSummary());
        put(StringDecoder.decode(new byte[] {}, 53), String.valueOf(tracker.getCount()));
        put(StringDecoder2.decode(new byte[] {}, 193), String.valueOf(tracker.getRatio()));
        put(StringDecoder2.decode(new byte[] {}, 130), String.valueOf(tracker.getScale()));
        put(StringDecoder.decode(new byte[] {}, 53), tracker.getTag());
      }
    };

    // Runs after the fixed puts, so a copied extra overwrites a fixed entry with the same key.
    for (Map.Entry<String, String> entry : tracker.getExtras().entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      // An extra is copied only if its key is non-null and non-empty and its value is non-null.
      // For example, the extras {"" → "x", "k" → null, "k2" → "v"} add only "k2" → "v".
      if (key != null && !key.equals("") && value != null) {
        map.put(key, value);
      }
    }

    return map;
  }

  public ActivityTracker2(HashMap<String, String> hashMap) {
    this();
    // Entries with a null key or null value are skipped, so the defaults stay in place. HashMap
    // iteration order is unspecified. If the input holds both a description entry and an error
    // code of -1, -2 or -3, the final description depends on which entry is visited last.
    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (key == null || value == null) {
        continue;
      }
      if (key.equals(StringDecoder2.decode(new byte[] {}, 166))) {
        setCaption(value);
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 76))) {
        setDescription(value);
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 14))) {
        // Numeric fields use Integer.parseInt or Float.parseFloat. A value that does not parse
        // throws NumberFormatException and stops construction partway.
        setErrorCode(Integer.parseInt(value));
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 172))) {
        setTitle(value);
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 163))) {
        setLabel(value);
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 52))) {
        setQuality(Integer.parseInt(value));
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 118))) {
        setCount(Integer.parseInt(value));
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 4))) {
        setRatio(Float.parseFloat(value));
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 61))) {
        setTag(value);
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 2))) {
        setIndex(Integer.parseInt(value));
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 222))) {
        setScale(Float.parseFloat(value));
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 2))) {
        setSummary(value);
      } else if (key.equals(StringDecoder.decode(new byte[] {}, 63))) {
        setPosition(Integer.parseInt(value));
      } else if (key.equals(StringDecoder2.decode(new byte[] {}, 4))) {
        setMode(Integer.parseInt(value));
      } else {
        // Unknown keys are kept as extras.
        putExtra(key, value);
      }
    }
  }
}
