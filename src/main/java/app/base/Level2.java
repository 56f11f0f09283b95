/*
 * Both constructors call Level1's int constructor with 0, which passes 0 to Root.
 */
package app.base;

public class Level2 extends Level1 {
    public Level2() {
        super(0);
    }

    public Level2(int i1) {
        super(0);
    }
}
