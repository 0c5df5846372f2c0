/*
 * Gives script-held resources a single dispose call. disposeAll walks an iterator and disposes
 * each non-null item in iteration order, skipping nulls instead of failing on them.
 */
package app.render.core.lifecycle;

import java.util.Iterator;

public class Disposables {
    /** Something that holds a script resource until disposed. */
    public interface Disposable {
        void dispose();

        static void disposeAll(Iterator<Disposable> items) {
            while (items.hasNext()) {
                Disposable item = items.next();
                if (item != null) {
                    item.dispose();
                }
            }
        }
    }
}
