package app.fonts;

import a7.g_2;

public abstract class LibraryVersionProbe {

  /**
   * Checks if the version class is on the runtime classpath.
   * @return the version or null if not found
   */
  public static String getVersion() {
    try {
      return g_2.x.toString();
    } catch (NoClassDefFoundError ignored) {
      return null;
    }
  }
}
