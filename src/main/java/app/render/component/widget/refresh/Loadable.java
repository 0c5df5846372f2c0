/*
 * A contract for objects that can be told to load and asked whether they have loaded.
 */
package app.render.component.widget.refresh;

public interface Loadable {
    void load();
    boolean isLoaded();
}
