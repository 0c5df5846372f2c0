package core.platform.framework.service.inject;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of injected providers, keyed by the interface they provide. */
public interface ProviderHolder {
    HashMap<Class, SparseArray<Object>> providers();
}
