/*
 * Stand-in for AppCompat's switch for vector drawables from resources (shrunk name b.b.i.b1). The
 * framework draws vector drawables itself, so the flag is only kept.
 */
package b.b.i;

public class b1 {

    public static boolean b_4;
}
