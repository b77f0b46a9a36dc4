/*
 * Holds two integer identifiers as numeric literals in public static fields.
 */
package app.resources;

public abstract class IntegerResIds {
    public static int integerA = 2131427335;
    public static int integerB = 2131427336;
}
