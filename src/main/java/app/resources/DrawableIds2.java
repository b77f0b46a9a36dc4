/*
 * Holds six mutable static int ids written as fixed numeric literals.
 */
package app.resources;

public abstract class DrawableIds2 {
  public static int drawableId1 = 2130903042;
  public static int drawableId2 = 2130903044;
  public static int drawableId3 = 2130903045;
  public static int drawableId4 = 2130903046;
  public static int drawableId5 = 2130903047;
  public static int drawableId6 = 2130903048;
}
