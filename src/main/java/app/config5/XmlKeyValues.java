/*
 * Parses an XML string with the platform DOM parser and copies each direct element child of the
 * root into a map, from element name to its full text. getValue and getString look keys up with a
 * caller default. A parse failure prints the stack trace and returns an object with an empty map
 * instead of throwing.
 */
package app.config5;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Key/value user config read from an XML document: each child element of the root is a key,
 * its text the value.
 */
public class XmlKeyValues {
    public final HashMap<String, String> values = new HashMap<>();

    public static XmlKeyValues parse(String xml) {
        XmlKeyValues result = new XmlKeyValues();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            NodeList nodes = root.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                // Text and comment nodes between elements are skipped, and nested elements get no
                // keys of their own, though getTextContent joins their text. A repeated name keeps
                // the last value: <a>1</a><a>2</a> maps a to 2.
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    result.values.put(node.getNodeName(), node.getTextContent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getValue(String key, String defaultValue) {
        String value = values.get(key);
        // A stored empty string is returned as it is; only a missing key gives the default.
        return value == null ? defaultValue : value;
    }

    public String getString(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
