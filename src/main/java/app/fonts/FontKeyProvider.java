/*
 * Produces a FontKey whose describe() text joins FontKeyPart entries as "name/value" pairs. The
 * first set of pairs comes from the set supplied through container.f at creation time. The parts
 * held by FontSource are appended to it at each call.
 */
package app.fonts;

import java.util.Set;

import n4.r_2;

public class FontKeyProvider implements FontKey {

  private final String baseKey;

  private final FontSource fontSource;

  FontKeyProvider(Set fonts, FontSource fa_fontSource) {
    baseKey = joinFontKeys(fonts);
    fontSource = fa_fontSource;
  }

  public static n4.c_2 getComponent() {
    return n4.c_2.c(FontKey.class).b(r_2.n(FontKeyPart.class)).f(container -> createInstance(container)).d();
  }

  private static FontKey createInstance(n4.e_2 container) {
    Set fonts = container.f(FontKeyPart.class);
    return new FontKeyProvider(fonts, FontSource.getInstance());
  }

  /**
   * For example, a part with name "roboto" and value "ttf" followed by one with "lato" and "otf"
   * gives "roboto/ttf lato/otf". The order is the set's iteration order, and an empty set gives
   * "".
   */
  private static String joinFontKeys(Set fonts) {
    var builder = new StringBuilder();
    var iterator = fonts.iterator();
    while (iterator.hasNext()) {
      FontKeyPart fontKeyPart = (FontKeyPart) iterator.next();
      builder.append(fontKeyPart.getName());
      builder.append('/');
      builder.append(fontKeyPart.getValue());
      if (iterator.hasNext()) builder.append(' ');
    }
    return builder.toString();
  }

  @Override
  public String describe() {
    // baseKey is fixed at construction, while the source parts are read fresh on each call and
    // appended after a single space only when there are any.
    if (fontSource.getParts().isEmpty()) return baseKey;
    else return baseKey + " " + joinFontKeys(fontSource.getParts());
  }
}
