package app.res;

import com.gg.gjtcha.R;

// String ids, read from the generated R.
public final class StringResources {
    public static final int exitMessage = R.string.exitMessage;
}
