/*
 * Gathers colour and other resource identifiers as public static int fields that callers read
 * through the class name. The class is abstract, so it cannot be created directly. The first
 * twenty-eight fields are numeric literals and the rest take their values from the app's generated
 * R.color class. No field is final, so any code can reassign one, and every later read sees the
 * new value.
 */
package app.resources;

public abstract class MiscResIds {
    /**
     * These literals are fixed in source and nothing links them to R, so changing resources leaves
     * them as they are. Because none of these fields is final, none is a compile-time constant, so
     * none can serve as a switch case label or an annotation argument.
     */
    public static int miscA = 2131100111;
    public static int miscB = 2131100124;
    /**
     * The lettered group runs in ascending numeric order from A to Z, while miscA and miscB hold
     * values above all of them.
     */
    public static int miscLowerA = 2131099684;
    public static int miscLowerB = 2131099744;
    public static int miscLowerC = 2131099749;
    public static int miscLowerD = 2131099765;
    public static int miscLowerE = 2131099796;
    public static int miscLowerF = 2131099797;
    public static int miscLowerG = 2131099801;
    public static int miscLowerH = 2131099803;
    public static int miscLowerI = 2131099805;
    public static int miscLowerJ = 2131099806;
    public static int miscLowerK = 2131099811;
    public static int miscLowerL = 2131099898;
    public static int miscLowerM = 2131099904;
    public static int miscLowerN = 2131099919;
    public static int miscLowerO = 2131099930;
    public static int miscLowerP = 2131099932;
    public static int miscLowerQ = 2131099937;
    public static int miscLowerR = 2131099938;
    public static int miscLowerS = 2131099941;
    public static int miscLowerT = 2131099942;
    public static int miscLowerU = 2131100049;
    public static int miscLowerV = 2131100052;
    public static int miscLowerW = 2131100094;
    public static int miscLowerX = 2131100097;
    public static int miscLowerY = 2131100108;
    public static int miscLowerZ = 2131100109;
    /**
     * Each field from here names a member of R.color, so renaming or deleting that colour resource
     * stops this class from compiling rather than leaving a stale value behind.
     */
    public static int colorTabNormal = baby.photo.frame.baby.photo.editor.R.color.colorTabNormal;
    public static int colorTabSelected = baby.photo.frame.baby.photo.editor.R.color.colorTabSelected;
    public static int defaultColor = baby.photo.frame.baby.photo.editor.R.color.defaultColor;
    public static int disabledText = baby.photo.frame.baby.photo.editor.R.color.disabledText;
    public static int enabledText = baby.photo.frame.baby.photo.editor.R.color.enabledText;
    public static int iconActive = baby.photo.frame.baby.photo.editor.R.color.iconActive;
    public static int iconInactive = baby.photo.frame.baby.photo.editor.R.color.iconInactive;
    public static int iconNormalColor = baby.photo.frame.baby.photo.editor.R.color.iconNormalColor;
    public static int iconTintNormal = baby.photo.frame.baby.photo.editor.R.color.iconTintNormal;
    public static int iconTintSelected = baby.photo.frame.baby.photo.editor.R.color.iconTintSelected;
    public static int inactive = baby.photo.frame.baby.photo.editor.R.color.inactive;
    public static int labelTextNormal = baby.photo.frame.baby.photo.editor.R.color.labelTextNormal;
    public static int labelTextSelected = baby.photo.frame.baby.photo.editor.R.color.labelTextSelected;
    public static int loadedBackground = baby.photo.frame.baby.photo.editor.R.color.loadedBackground;
    public static int loadedColor = baby.photo.frame.baby.photo.editor.R.color.loadedColor;
    public static int loadingBackground = baby.photo.frame.baby.photo.editor.R.color.loadingBackground;
    public static int placeholderColor = baby.photo.frame.baby.photo.editor.R.color.placeholderColor;
    public static int planTextDefault = baby.photo.frame.baby.photo.editor.R.color.planTextDefault;
    public static int planTextSelected = baby.photo.frame.baby.photo.editor.R.color.planTextSelected;
    public static int selectedColor = baby.photo.frame.baby.photo.editor.R.color.selectedColor;
    public static int selectedTabColor = baby.photo.frame.baby.photo.editor.R.color.selectedTabColor;
    public static int tabNormalTextColor = baby.photo.frame.baby.photo.editor.R.color.tabNormalTextColor;
    public static int tabSelectedColor = baby.photo.frame.baby.photo.editor.R.color.tabSelectedColor;
    public static int tabTextColor = baby.photo.frame.baby.photo.editor.R.color.tabTextColor;
    public static int tabTextNormal = baby.photo.frame.baby.photo.editor.R.color.tabTextNormal;
    public static int tabTextSelected = baby.photo.frame.baby.photo.editor.R.color.tabTextSelected;
    public static int textActive = baby.photo.frame.baby.photo.editor.R.color.textActive;
    public static int textNormalColor = baby.photo.frame.baby.photo.editor.R.color.textNormalColor;
    /**
     * These two snake_case fields copy R.color names that use underscores. The field names on the
     * left are free to choose, but the names on the right must match the resources exactly.
     */
    public static int text_default = baby.photo.frame.baby.photo.editor.R.color.text_default;
    public static int text_selected = baby.photo.frame.baby.photo.editor.R.color.text_selected;
    public static int tintColor = baby.photo.frame.baby.photo.editor.R.color.tintColor;
    public static int toolNormal = baby.photo.frame.baby.photo.editor.R.color.toolNormal;
    public static int toolSelected = baby.photo.frame.baby.photo.editor.R.color.toolSelected;
    public static int unselectedIconColor = baby.photo.frame.baby.photo.editor.R.color.unselectedIconColor;
    public static int unselectedTabColor = baby.photo.frame.baby.photo.editor.R.color.unselectedTabColor;
    /**
     * A new entry in this group needs its colour declared in the resources first, because the
     * reference must resolve against the generated R.color class.
     */
    public static int unselectedTextColor = baby.photo.frame.baby.photo.editor.R.color.unselectedTextColor;
}
