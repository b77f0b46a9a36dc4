package app.resources;

/**
 * Holds resource ids that must match the generated resource table.
 */
public abstract class DrawableIds {
    public static int a = 2131820549;
    public static int b = 2131820550;
}
