/*
 * Holds one mutable static int that other code reads by name.
 */
package app.resources;

public abstract class DimenIds {
    public static int a = 2131689474;
}
