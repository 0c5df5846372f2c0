/*
 * Forwards each Message delivered on the main thread's looper to the registered listeners. A
 * shared instance, created on first use through a nested holder, is the usual entry point, though
 * the public constructor allows others. Listeners are added once each, with nulls rejected, and
 * are removed or cleared under the instance lock. handleMessage notifies them when any are
 * registered and logs otherwise.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

public class MessageDispatcher extends Handler {
    public static final String TAG = MessageDispatcher.class.getSimpleName();
    public Vector<MessageListener> listeners;

    public interface MessageListener {
        void handleMsg(Message message);
    }

    /**
     * The JVM initializes this holder once, on first access, so INSTANCE is built then and never
     * again.
     */
    public static class SingletonHolder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher get() {
            return INSTANCE;
        }
    }

    public MessageDispatcher() {
        // Binding to the main looper makes handleMessage, and so every listener, run on the main
        // thread, whichever thread sent the message.
        super(Looper.getMainLooper());
        this.listeners = new Vector<>();
        Log.e(TAG, app.strings.iI11I1I1_2.iI11I1I1(new byte[]{}, 196));
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.get();
    }

    public synchronized int getListenerCount() {
        return this.listeners.size();
    }

    public synchronized void addListener(MessageListener messageListener) {
        if (messageListener == null) {
            throw new NullPointerException();
        }
        // contains compares with equals, so a listener already registered is not added a second
        // time.
        if (!this.listeners.contains(messageListener)) {
            this.listeners.addElement(messageListener);
        }
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The count is read under the lock but notification runs without it, so listeners may
        // change between this check and the snapshot.
        if (getListenerCount() > 0) {
            notifyListeners(message);
        } else {
            Log.e(TAG, app.strings.I1III_2.iI11I1I1(new byte[]{}, 37));
        }
    }

    public synchronized void removeListener(MessageListener messageListener) {
        this.listeners.removeElement(messageListener);
    }

    // Walks a snapshot of the listeners, newest first, so listeners may unregister while being notified.
    public final void notifyListeners(Message message) {
        Object[] copyInto = this.listeners.toArray();
        for (int size = copyInto.length - 1; size >= 0; size--) {
            ((MessageListener) copyInto[size]).handleMsg(message);
        }
    }
}
