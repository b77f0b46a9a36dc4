/*
 * Builds n4.c_2 values that carry a FontKeyPart. One comes from a fixed name and extension. The
 * other comes from a lambda that takes the Context from the n4.e_2 container and lets a
 * ContextNameResolver choose the second value.
 */
package app.fonts;

import android.content.Context;

import n4.r_2;

public abstract class FontComponentFactory {

  public static n4.c_2 createFontComponent(String fontName, String fallbackExtension) {
    return n4.c_2.l(FontKeyPart.create(fontName, fallbackExtension), FontKeyPart.class);
  }

  public static n4.c_2 createFontComponentWithContext(String fontName, ContextNameResolver fontNameResolver) {
    return n4.c_2.m(FontKeyPart.class).b(r_2.j(Context.class)).f(container -> resolveFont(fontName, fontNameResolver, container)).d();
  }

  private static FontKeyPart resolveFont(String fontKey, ContextNameResolver fontNameResolver, n4.e_2 container) {
    Context context = container.a(Context.class);
    return FontKeyPart.create(fontKey, fontNameResolver.resolve(context));
  }
  public interface ContextNameResolver {
    String resolve(Object context);

  }
}
