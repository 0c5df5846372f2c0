/*
 * isEnabled never returns a value; each call throws NullPointerException through throw null.
 */
package app.render.component.widget.refresh;

public class FlagProvider {
    public boolean isEnabled() {
        throw null;
    }
}
