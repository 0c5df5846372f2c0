/*
 * Holds a public string value; its constructor ignores the context and props it receives.
 */
package app.render.component.holder;

import android.content.Context;

import java.util.List;

public class StringHolder {
    public String value;

    public StringHolder(Context context, List<Object> props) {
    }
}
