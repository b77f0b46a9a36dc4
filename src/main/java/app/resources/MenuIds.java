/*
 * Holds one mutable static int id given as a fixed literal.
 */
package app.resources;

public abstract class MenuIds {
  public static int menuId = 2130969783;
}
