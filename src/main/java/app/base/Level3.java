/*
 * Both constructors call Level2's int constructor with 0, reaching Root through Level1.
 */
package app.base;

public class Level3 extends Level2 {
    public Level3() {
        super(0);
    }

    public Level3(int i) {
        super(0);
    }
}
