/*
 * Names twelve layouts, copying each generated R.layout id when the class is first used, so
 * callers reach those layouts through these fields instead of through R.
 */
package app.resources;

/**
 * Holds layout resource ids under the names the code reads.
 */
public abstract class LayoutIds {
    /**
     * The fields are static but not final, so they are not compile-time constants: callers read
     * the current value at run time, and any assignment made elsewhere changes it for every
     * caller.
     */
    public static int alertDialog = baby.photo.frame.baby.photo.editor.R.layout.alert_dialog;
    public static int bs_item_background = baby.photo.frame.baby.photo.editor.R.layout.bs_item_background;
    public static int itemAppBanner = baby.photo.frame.baby.photo.editor.R.layout.item_app_banner;
    public static int itemFrameCategory = baby.photo.frame.baby.photo.editor.R.layout.item_frame_category;
    public static int itemNativeAd = baby.photo.frame.baby.photo.editor.R.layout.item_native_ad;
    public static int itemPoster = baby.photo.frame.baby.photo.editor.R.layout.item_poster;
    public static int item_filter_list = baby.photo.frame.baby.photo.editor.R.layout.item_filter_list;
    public static int item_filter_thumb = baby.photo.frame.baby.photo.editor.R.layout.item_filter_thumb;
    public static int layoutItem = baby.photo.frame.baby.photo.editor.R.layout.layout_item;
    public static int nativeAdLayout = baby.photo.frame.baby.photo.editor.R.layout.native_ad_layout;
    public static int overlayItem = baby.photo.frame.baby.photo.editor.R.layout.overlay_item;
    public static int thumbListLayout = baby.photo.frame.baby.photo.editor.R.layout.thumb_list_layout;
}
