/*
 * Holds mutable static int style identifiers that other code reads by name. ApiClient's retry
 * dialog uses DialogDoubleAction as its theme and DialogIntroAnimation as its window animation.
 * The fields with descriptive names copy their values from the generated R.style class, so they
 * follow the resource build. The fields named by single letters, and the two dialog entries
 * ApiClient uses, are fixed literals instead.
 */
package app.resources;

public abstract class StyleIds {
    public static int a = 2131951621;
    public static int b = 2131951629;
    public static int c = 2131951867;
    public static int DialogIntroAnimation = 2131951873;
    public static int e = 2131951891;
    public static int f = 2131951903;
    public static int DialogDoubleAction = 2131952264;
    public static int h = 2131952265;
    public static int i = 2131952517;
    public static int BottomSheetDialogTheme = baby.photo.frame.baby.photo.editor.R.style.BottomSheetDialogTheme;
    public static int dialogAnimation = baby.photo.frame.baby.photo.editor.R.style.dialogAnimation;
    public static int dialogStyle = baby.photo.frame.baby.photo.editor.R.style.dialogStyle;
    public static int dialogTheme = baby.photo.frame.baby.photo.editor.R.style.dialogTheme;
    public static int exitDialogAnimation = baby.photo.frame.baby.photo.editor.R.style.exitDialogAnimation;
    public static int exitDialogTheme = baby.photo.frame.baby.photo.editor.R.style.exitDialogTheme;
    public static int fullScreenDialog = baby.photo.frame.baby.photo.editor.R.style.fullScreenDialog;
    public static int inputDialogTheme = baby.photo.frame.baby.photo.editor.R.style.inputDialogTheme;
    public static int loadingDialogStyle = baby.photo.frame.baby.photo.editor.R.style.loadingDialogStyle;
    public static int progressDialogTheme = baby.photo.frame.baby.photo.editor.R.style.progressDialogTheme;
    public static int savingDialogTheme = baby.photo.frame.baby.photo.editor.R.style.savingDialogTheme;
    public static int sizeDialogTheme = baby.photo.frame.baby.photo.editor.R.style.sizeDialogTheme;
    public static int styleDialogAnimation = baby.photo.frame.baby.photo.editor.R.style.styleDialogAnimation;
    public static int styleDialogTheme = baby.photo.frame.baby.photo.editor.R.style.styleDialogTheme;
}
