/*
 * Holds a string map parsed from JSON and reads three fixed keys from it through getValue.
 * parseAndStore replaces the map only when the parsed result contains one required key; otherwise
 * it returns false and keeps the previous data. getValue turns a missing map or a missing key into
 * an empty string, so none of the three getters returns null.
 */
package ad.manager;

import app.ads.helper.RandomJsonUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class KeyValueStore {
  public HashMap<String, String> data = null;

  public KeyValueStore() {
  }

  public KeyValueStore(HashMap<String, String> data) {
    this.data = data;
  }

  public String getPrimaryValue() {
    return getValue( StringDecoder2.decode(new byte[]{
    }, 225));
  }

  public String getSecondaryValue() {
    return getValue( StringDecoder2.decode(new byte[]{
    }, 90));
  }

  public String getTertiaryValue() {
    return getValue( StringDecoder2.decode(new byte[]{
    }, 105));
  }

  public boolean parseAndStore(String str) {
    HashMap<String, String> data = RandomJsonUtil.parseJsonToMap(str);
    if(data.containsKey( StringDecoder.decode(new byte[]{
    }, 194))){
      this.data = data;
      return  true;
    }
    return false;
  }

  public String getValue(String key) {
    String value = null;
    if(data != null){
      value = data.get(key);
    }
    if(value == null){
      value = "";
    }
    return value;
  }
}
