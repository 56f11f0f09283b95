/*
 * Root has two constructors, and neither runs code or stores anything.
 */
package app.base;

public class Root {
    public Root() {
    }

    public Root(int i) {
    }
}
