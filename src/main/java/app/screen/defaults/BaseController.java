/*
 * Base class whose initialize method does nothing; subclasses may override it.
 */
package app.screen.defaults;

public class BaseController {

    public void initialize() {

    }
}
