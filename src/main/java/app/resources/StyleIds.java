package app.resources;

/**
 * Holds style resource ids. Values must match the generated table.
 */
public abstract class StyleIds {
    public static int a = 2131951621;
    public static int b = 2131951629;
    public static int c = 2131951867;
    /**
     * ApiClient assigns this to the dialog window's windowAnimations, so it must name an animation
     * style.
     */
    public static int DialogIntroAnimation = 2131951873;
    public static int e = 2131951891;
    public static int f = 2131951903;
    /**
     * ApiClient passes this as the Dialog theme.
     */
    public static int DialogDoubleAction = 2131952264;
    public static int h = 2131952265;
    public static int i = 2131952517;
}
