package lib.ui.base;

import android.app.Activity;

/**
 * Base activity of the app's own dialog-like screens.
 */
public class TextCodec extends Activity {
}
