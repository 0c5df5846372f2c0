package app.resources.ids6;

import com.gg.gjtcha.R;

/**
 * Resource ids AdController's notice overlay uses, read from the generated R.
 */
public final class ResourceIds {
    public static final class ResourceIdGroupThree {
        public static final int notice_overlay = R.layout.notice_overlay;
    }

    public static final class ViewIds {
        public static final int notice_text = R.id.notice_text;
    }
}
