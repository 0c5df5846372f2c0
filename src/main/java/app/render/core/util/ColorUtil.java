package app.render.core.util;

/**
 * Brings script colours into a form Color.parseColor reads: "#rgb" -> "#rrggbb", "#rrggbbaa" -> "#aarrggbb".
 */
public class ColorUtil {
    public static String normalize(String color) {
        if (color == null || !color.startsWith("#")) {
            return color;
        }
        if (color.length() == 4) {
            char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
            return "#" + r + r + g + g + b + b;
        }
        if (color.length() == 9) {
            return "#" + color.substring(7) + color.substring(1, 7);
        }
        return color;
    }
}
