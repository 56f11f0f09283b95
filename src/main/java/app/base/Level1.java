/*
 * Both constructors call Root's int constructor, passing the constant 0.
 */
package app.base;

public class Level1 extends Root {
    public Level1() {
        super(0);
    }

    public Level1(int i1) {
        super(0);
    }
}
