package app.ui;

/**
 * A shared table of six integer attribute ids, kept in a single static array.
 */
public final class ThemeAttrs {

    public static final int[] attributeIds = {
            2130968688,
            2130968689,
            2130968972,
            2130968982,
            2130969291,
            2130969446 };

}
