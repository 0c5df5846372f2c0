/*
 * Reads an XML stream with a pull parser and builds a ManifestInfo from it, turning recognised
 * start tags into ActivityComponent, ComponentEntry or MetaDataEntry objects or plain attribute
 * strings. The single loop keeps two pieces of state across tags, the last component created and
 * the last IntentFilter opened, so filter, action, category and data tags attach to whatever came
 * before them in document order. Most component tags are routed to info.add, info.addTarget or
 * info.addItem depending on DeviceUtils.matches applied to one of their attributes. An error stops
 * the loop but the partly filled result is still returned, and the stream is closed in every case.
 */
package com.vivo.unionsdk.check;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses component declarations from an XML stream.
 */
public class ManifestParser {

    /**
     * Parses component declarations from an XML stream.
     *
     * @param context Application context.
     * @param input   XML input stream, closed when parsing ends.
     * @return the parsed info, or null if input is null
     */
    public static ManifestInfo parse(Context context, InputStream input) {
        // A null stream yields null rather than an empty ManifestInfo, so callers must handle
        // both.
        if (input == null) {
            return null;
        }

        ManifestInfo info = new ManifestInfo();
        // Most recently created component; it stays set after its end tag, so later filter tags
        // attach to it until another component tag replaces it.
        ComponentEntry item = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, StringDecoder.decode(new byte[]{}, 140));

            int eventType = parser.getEventType();
            // Current filter, shared by the action, category and data branches, which all add to
            // whichever filter tag was opened last.
            IntentFilter intentFilter = null;
            // Walks events in document order; only START_TAG does any work, so attributes drive
            // everything and element text is ignored.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String element = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (StringDecoder2.decode(new byte[]{}, 222).equals(element)) {
                            String name = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 80));
                            if (!TextUtils.isEmpty(name)) {
                                // Every occurrence of a fixed substring is replaced with the host
                                // package name; empty or missing names are left unchanged.
                                name = name.replace(StringDecoder.decode(new byte[]{}, 202), context.getPackageName());
                            }

                            ActivityComponent activityComponent = new ActivityComponent(name);
                            String flagValue = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 48));
                            // When the flag attribute matches, the component goes to info.add and
                            // its theme is resolved; otherwise it goes to info.addTarget and gets
                            // no theme.
                            if (DeviceUtils.matches(flagValue, true)) {
                                info.add(activityComponent);
                                String value = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 43));
                                int themeId = 0;
                                if (!TextUtils.isEmpty(value)) {
                                    // Keeps only the text after the last separator; if there is no
                                    // separator, lastIndexOf returns -1 and the +1 makes the whole
                                    // value the theme name.
                                    String themeName = value.substring(value.lastIndexOf(StringDecoder.decode(new byte[]{}, 245)) + 1, value.length());
                                    if (!TextUtils.isEmpty(themeName)) {
                                        // getIdentifier returns 0 when nothing is found, the same
                                        // value used when no theme attribute is present.
                                        themeId = context.getResources().getIdentifier(themeName,
                                                StringDecoder2.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 108));
                                    }
                                }
                                activityComponent.setTheme(themeId);
                            } else {
                                info.addTarget(activityComponent);
                            }

                            item = activityComponent;
                        } else if (StringDecoder2.decode(new byte[]{}, 248).equals(element)) {
                            // Unlike the branch above, this name gets no package substitution and
                            // no theme; it is stored through addItem only when the flag does not
                            // match, yet it still becomes item so that following filters attach to
                            // it.
                            String activityName = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 125));
                            ActivityComponent activityComponent = new ActivityComponent(activityName);
                            String flagValue = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 161));
                            if (!DeviceUtils.matches(flagValue, true)) {
                                info.addItem(activityComponent);
                            }
                            item = activityComponent;
                        } else if (StringDecoder.decode(new byte[]{}, 54).equals(element)) {
                            String componentName = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 1));
                            // ComponentEntry is not an ActivityComponent, so filter tags that
                            // follow it create an IntentFilter that is not attached to any
                            // component.
                            ComponentEntry entry = new ComponentEntry(componentName);
                            if (!DeviceUtils.matches(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 245)), true)) {
                                info.add(entry);
                            }
                            item = entry;
                        } else if (StringDecoder.decode(new byte[]{}, 225).equals(element)) {
                            intentFilter = new IntentFilter();
                            // Filters are attached only to ActivityComponent items; the filter is
                            // still kept in intentFilter so nested action, category and data tags
                            // have a target.
                            if (item instanceof ActivityComponent) {
                                ((ActivityComponent) item).addIntentFilter(intentFilter);
                            }
                        } else if (StringDecoder2.decode(new byte[]{}, 2).equals(element)) {
                            String action = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 173));
                            // Needs a filter tag earlier in the stream; without one intentFilter
                            // is null, the call throws, and the catch below ends parsing with what
                            // was collected so far.
                            intentFilter.addAction(action);
                        } else if (StringDecoder2.decode(new byte[]{}, 162).equals(element)) {
                            String category = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 229));
                            intentFilter.addCategory(category);
                        } else if (StringDecoder2.decode(new byte[]{}, 7).equals(element)) {
                            String scheme = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 24));
                            if (!TextUtils.isEmpty(scheme)) {
                                // Same package substitution as the component name; the scheme is
                                // added only when it is non-empty.
                                scheme = scheme.replace(StringDecoder2.decode(new byte[]{}, 163), context.getPackageName());
                                intentFilter.addDataScheme(scheme);
                            }

                            String host = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 115));
                            if (!TextUtils.isEmpty(host)) {
                                // A null port means the authority matches this host on any port.
                                intentFilter.addDataAuthority(host, null);
                            }

                            String path = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 29));
                            if (!TextUtils.isEmpty(path)) {
                                // PATTERN_LITERAL requires the path to equal this string exactly,
                                // with no wildcards.
                                intentFilter.addDataPath(path, PatternMatcher.PATTERN_LITERAL);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 228).equals(element)) {
                            String componentName = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 94));
                            ComponentEntry entry = new ComponentEntry(componentName);
                            // Always stored with addTarget, with no flag check, and it becomes
                            // item for any filters that follow.
                            info.addTarget(entry);
                            item = entry;
                        } else if (StringDecoder.decode(new byte[]{}, 140).equals(element)) {
                            String metaName = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 61));
                            String metaValue = parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 68));
                            // For one specific meta-data name, the value from the XML is replaced
                            // by a fixed string before it is stored.
                            if (StringDecoder2.decode(new byte[]{}, 129).equals(metaName)) {
                                metaValue = StringDecoder2.decode(new byte[]{}, 7);
                            }
                            MetaDataEntry metaDataEntry = new MetaDataEntry(metaName, metaValue);
                            info.add(metaDataEntry);
                        } else if (StringDecoder.decode(new byte[]{}, 181).equals(element)) {
                            if (!DeviceUtils.matches(parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 223)), true)) {
                                // Only the attribute string is stored, not an entry object; these
                                // tags leave item unchanged.
                                info.add(parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 47)));
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 41).equals(element)) {
                            if (!DeviceUtils.matches(parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 35)), true)) {
                                info.addTarget(parser.getAttributeValue(null, StringDecoder2.decode(new byte[]{}, 135)));
                            }
                        } else if (StringDecoder2.decode(new byte[]{}, 123).equals(element)
                                && !DeviceUtils.matches(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 2)), true)) {
                            // The flag check is part of the else-if condition, so a matching flag
                            // simply skips the tag.
                            info.addItem(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 27)));
                        }
                        break;
                    // End tags clear neither item nor intentFilter, so nesting is inferred from
                    // order alone.
                    case XmlPullParser.END_TAG:
                    case XmlPullParser.TEXT:
                    case XmlPullParser.CDSECT:
                    case XmlPullParser.ENTITY_REF:
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any failure, whether an XML error or a runtime exception from the branches above, is
            // logged and parsing stops; info keeps everything added before the failure.
            LogUtils.e(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 28), e);
        } finally {
            if (input != null) {
                try {
                    // The stream is closed here so the caller does not have to close it; an error
                    // while closing is ignored.
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        // Returned even after an error, so a non-null result can still be incomplete.
        return info;
    }
}
