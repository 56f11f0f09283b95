/*
 * Holds two public static int arrays, of two and seven entries.
 */
package app.res;

public abstract class Attrs {
    public static final int[] pairAttrs = {0x7f03026f, 0x7f030402};
    public static final int[] styleableAttrs = {0x010100b3, 0x7f03027b, 0x7f03027c, 0x7f03027d, 0x7f0302ae, 0x7f0302b8, 0x7f0302b9};
}
