package sdk.core.base.service.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of service implementations, keyed by the interface they serve. */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> getServices();
}
