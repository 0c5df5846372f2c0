/*
 * Caches typefaces by family name and style, so repeated lookups reuse one Typeface object. On a
 * miss, loadTypeface tries the asset under fonts/, then the given file path, then a system family
 * of that name and style. Only non-null results are stored. The singleton is created lazily on the
 * first getInstance call.
 */
package app.render.component.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    public static TypefaceCache instance = null;

    public static TypefaceCache getInstance() {
        if (instance == null) instance = new TypefaceCache();
        return instance;
    }


    public Map<String, FontFamily> families = new HashMap<>();

    public static class FontFamily {
        /**
         * The keys are Typeface style constants such as NORMAL or BOLD, and the initial capacity
         * is 4.
         */
        public SparseArray<Typeface> typefaces = new SparseArray<>(4);

        public void putTypeface(int style, Typeface typeface) {
            typefaces.put(style, typeface);
        }

        public Typeface getTypeface(int style) {
            return typefaces.get(style);
        }
    }

    public Typeface getTypeface(String fontFamily, int style, AssetManager assets, String rooDir) {
        FontFamily family = families.get(fontFamily);
        // A family entry is created on the first lookup even if no typeface is ever stored in it.
        if (family == null) {
            family = new FontFamily();
            families.put(fontFamily, family);
        }
        Typeface typeface = family.getTypeface(style);
        if (typeface == null) {
            typeface = loadTypeface(fontFamily, style, assets, rooDir);
            if (typeface != null) {
                family.putTypeface(style, typeface);
            }
        }
        return typeface;
    }

    public static Typeface loadTypeface(String fontFamily, int style, AssetManager assets, String rootDir) {
        String path = "fonts/" + fontFamily;
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be loaded, which
            // sends control to the fallbacks below.
            return Typeface.createFromAsset(assets, path);
        } catch (RuntimeException ignore) {
            // fall back to the font file, then to a system family
            if (!TextUtils.isEmpty(rootDir) && new File(rootDir).exists()) {
                Typeface typeface = Typeface.createFromFile(rootDir);
                if (typeface != null) {
                    return typeface;
                }
            }
            // This is the last resort: a system typeface looked up by family name and style.
            return Typeface.create(fontFamily, style);
        }
    }
}
