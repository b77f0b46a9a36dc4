/*
 * Collects dimension resource identifiers as public static int fields. Seven are numeric literals
 * written in source, and five take their values from the app's generated R.dimen class.
 */
package app.resources;

public abstract class DimenResIds {
    public static int dimenA = 2131165212;
    public static int dimenB = 2131165218;
    public static int dimenC = 2131165257;
    public static int dimenD = 2131165478;
    public static int dimenE = 2131165802;
    public static int dimenF = 2131166108;
    public static int dimenG = 2131166356;
    /**
     * From here on each field resolves against R.dimen at compile time, so the named dimension
     * resource must exist or this class fails to build.
     */
    public static int panelMargin = baby.photo.frame.baby.photo.editor.R.dimen.panelMargin;
    public static int panelOffset = baby.photo.frame.baby.photo.editor.R.dimen.panelOffset;
    public static int proBadgeSize = baby.photo.frame.baby.photo.editor.R.dimen.proBadgeSize;
    public static int textPanelHeight = baby.photo.frame.baby.photo.editor.R.dimen.textPanelHeight;
    public static int toolPanelHeight = baby.photo.frame.baby.photo.editor.R.dimen.toolPanelHeight;
}
