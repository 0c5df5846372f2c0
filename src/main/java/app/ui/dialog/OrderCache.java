/*
 * Keeps one process-wide map from each order's caption to the order. Both methods lock the
 * instance, so puts and lookups from different threads do not interleave.
 */
package app.ui.dialog;

import java.util.HashMap;

// Orders placed in this run, by their id (the caption)
public class OrderCache {
    private static final OrderCache INSTANCE = new OrderCache();
    private final HashMap<String, ActivityTracker2> orders = new HashMap<>();

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putOrder(ActivityTracker2 order) {
        // Orders with an empty caption are not stored. A repeated caption replaces the earlier
        // order.
        if (order.getCaption().length() > 0) {
            orders.put(order.getCaption(), order);
        }
    }

    /**
     * Returns null for an id that was never stored.
     */
    public synchronized ActivityTracker2 findOrder(String orderId) {
        return orders.get(orderId);
    }
}
