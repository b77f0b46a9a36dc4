/*
 * Holds mutable static int ids used as attribute and animation resource references. The first
 * group is written as fixed numeric literals. The second group reads its values from the generated
 * R.anim class, so those follow whatever ids the resource build assigns. None of the fields are
 * final, so any code in the program can reassign them at run time.
 */
package app.resources;

public abstract class AttrIds {
  /**
   * These 25 values are plain literals and do not change when the resource build renumbers its
   * ids.
   */
  public static int attrId1 = 2130771980;
  public static int attrId2 = 2130771982;
  public static int attrId3 = 2130771983;
  public static int attrId4 = 2130771984;
  public static int attrId5 = 2130771985;
  public static int attrId6 = 2130771986;
  public static int attrId7 = 2130771990;
  public static int attrId8 = 2130771997;
  public static int attrId9 = 2130772009;
  public static int attrId10 = 2130772010;
  public static int attrId11 = 2130772011;
  public static int attrId12 = 2130772012;
  public static int attrId13 = 2130772013;
  public static int attrId14 = 2130772015;
  public static int attrId15 = 2130772019;
  public static int attrId16 = 2130772021;
  public static int attrId17 = 2130772022;
  public static int attrId18 = 2130772023;
  public static int attrId19 = 2130772025;
  public static int attrId20 = 2130772026;
  public static int attrId21 = 2130772028;
  public static int attrId22 = 2130772029;
  public static int attrId23 = 2130772032;
  public static int attrId24 = 2130772033;
  public static int attrId25 = 2130772035;
    /**
     * Each entry from here down copies the matching R.anim id when the class is initialized, using
     * R.anim names that differ in spelling from the field names.
     */
    public static int applyButtonAnimation = baby.photo.frame.baby.photo.editor.R.anim.apply_button_animation;
    public static int enterAnim = baby.photo.frame.baby.photo.editor.R.anim.enter_anim;
    public static int enterAnimation = baby.photo.frame.baby.photo.editor.R.anim.enter_animation;
    public static int exitAnim = baby.photo.frame.baby.photo.editor.R.anim.exit_anim;
    public static int exitAnimation = baby.photo.frame.baby.photo.editor.R.anim.exit_animation;
    public static int fadeAnimation = baby.photo.frame.baby.photo.editor.R.anim.fade_animation;
    public static int hideAnim = baby.photo.frame.baby.photo.editor.R.anim.hide_anim;
    public static int hideAnimation = baby.photo.frame.baby.photo.editor.R.anim.hide_animation;
    public static int imageTransition = baby.photo.frame.baby.photo.editor.R.anim.image_transition;
    public static int infoIconAnimation = baby.photo.frame.baby.photo.editor.R.anim.info_icon_animation;
    public static int itemEnter = baby.photo.frame.baby.photo.editor.R.anim.item_enter;
    public static int linearPanelIn = baby.photo.frame.baby.photo.editor.R.anim.linear_panel_in;
    public static int loadingExit = baby.photo.frame.baby.photo.editor.R.anim.loading_exit;
    public static int panelEnter = baby.photo.frame.baby.photo.editor.R.anim.panel_enter;
    public static int panel_hide = baby.photo.frame.baby.photo.editor.R.anim.panel_hide;
    public static int panel_show = baby.photo.frame.baby.photo.editor.R.anim.panel_show;
    public static int radialPanelIn = baby.photo.frame.baby.photo.editor.R.anim.radial_panel_in;
    public static int removeAnim = baby.photo.frame.baby.photo.editor.R.anim.remove_anim;
    public static int rotate = baby.photo.frame.baby.photo.editor.R.anim.rotate;
    public static int showAnim = baby.photo.frame.baby.photo.editor.R.anim.show_anim;
    public static int showAnimation = baby.photo.frame.baby.photo.editor.R.anim.show_animation;
    public static int slideInAnimation = baby.photo.frame.baby.photo.editor.R.anim.slide_in_animation;
    public static int startButtonAnim = baby.photo.frame.baby.photo.editor.R.anim.start_button_anim;
    public static int touchAnimation = baby.photo.frame.baby.photo.editor.R.anim.touch_animation;
    public static int zoomIn = baby.photo.frame.baby.photo.editor.R.anim.zoom_in;
    public static int zoomOut = baby.photo.frame.baby.photo.editor.R.anim.zoom_out;
}
