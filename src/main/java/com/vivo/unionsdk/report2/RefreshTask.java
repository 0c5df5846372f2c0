package com.vivo.unionsdk.report2;

import java.util.ArrayList;
import java.util.List;

// Tells everyone waiting for the remote configuration that it is settled, then forgets them
public class RefreshTask implements Runnable {
    public final ReportManager manager;

    public RefreshTask(ReportManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List listeners = ReportManager.getListeners(manager);
        for (Object listener : new ArrayList(listeners)) {
            ((ReportManager.ReportCallback) listener).onResult();
        }
        listeners.clear();
    }
}
