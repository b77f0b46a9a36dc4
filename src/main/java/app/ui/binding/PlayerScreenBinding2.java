/*
 * Binds a large player-screen layout to typed view references. A static table maps resource ids to
 * slots 2 through 205, and ViewDataBinding.mapBindings walks the inflated tree into a 206-slot
 * array. The private constructor then casts each slot into the matching superclass constructor
 * argument. Slots 0 and 1 have no id entry, and slot 2 becomes a nested ControlsBinding instead of
 * being cast. The binding has no variables or expressions, so its only state is a dirty-flag word
 * under the instance lock: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ResourceIds;

/**
 * Concrete binding for the layout. The view references live in fields declared by
 * PlayerScreenBinding; this class fills them through the super constructor and implements the
 * rebind hooks that ViewDataBinding requires.
 */
public class PlayerScreenBinding2 extends PlayerScreenBinding {

    /**
     * Lookup from view id to slot index in the bindings array. It is built once when the class
     * loads, assigned only in the static block, and read afterwards by the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are int resource ids and values are slot numbers. SparseIntArray.put on a repeated
        // key replaces the old value, so each id can own only one slot. Slots 0 and 1 get no
        // entry, so mapBindings can fill them only from view tags, not from ids.
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the root view of an included layout. The constructor wraps it with
        // ControlsBinding.bind, not a plain cast.
        sViewsWithIds.put(ResourceIds.shimmer_main_layout, 2);
        // Example: a view with id exo_progress lands in bindings[3], and the constructor passes
        // (RelativeLayout) bindings[3]. That view must therefore be a RelativeLayout, or the cast
        // throws ClassCastException while the binding is built.
        sViewsWithIds.put(ResourceIds.exo_progress, 3);
        sViewsWithIds.put(ResourceIds.rabbitwheell, 4);
        sViewsWithIds.put(ResourceIds.play_again, 5);
        sViewsWithIds.put(ResourceIds.img, 6);
        sViewsWithIds.put(ResourceIds.commonLoaderLayout, 7);
        sViewsWithIds.put(ResourceIds.copy_link, 8);
        sViewsWithIds.put(ResourceIds.langSeekBar, 9);
        sViewsWithIds.put(ResourceIds.aspectRatio, 10);
        sViewsWithIds.put(ResourceIds.resizeLayout, 11);
        sViewsWithIds.put(ResourceIds.demo_image, 12);
        sViewsWithIds.put(ResourceIds.restore_default, 13);
        sViewsWithIds.put(ResourceIds.rabbitHamburger, 14);
        sViewsWithIds.put(ResourceIds.hide, 15);
        sViewsWithIds.put(ResourceIds.shimmer_layout_speedseek, 16);
        sViewsWithIds.put(ResourceIds.hs_Speed, 17);
        sViewsWithIds.put(ResourceIds.img_undo, 18);
        sViewsWithIds.put(ResourceIds.txt_Speed, 19);
        sViewsWithIds.put(ResourceIds.img_redo, 20);
        // Slot 21 is passed as a ViewPager2 and slot 19, just above, as a LottieAnimationView.
        // Changing the view class behind either id means changing the matching cast in the
        // constructor too.
        sViewsWithIds.put(ResourceIds.layout, 21);
        sViewsWithIds.put(ResourceIds.vlcLayout, 22);
        sViewsWithIds.put(ResourceIds.imageError, 23);
        sViewsWithIds.put(ResourceIds.llFull, 24);
        sViewsWithIds.put(ResourceIds.line44, 25);
        sViewsWithIds.put(ResourceIds.lock_screen, 26);
        sViewsWithIds.put(ResourceIds.centreDialUp, 27);
        // Slot 28 is cast to SeekBar in the constructor, so the view with this id must be a
        // SeekBar. When editing the layout, check each slot's cast there rather than reading the
        // type from the id.
        sViewsWithIds.put(ResourceIds.DoubleRecycler, 28);
        sViewsWithIds.put(ResourceIds.RRbgView, 29);
        sViewsWithIds.put(ResourceIds.SSlockScreen, 30);
        sViewsWithIds.put(ResourceIds.SSResizing, 31);
        sViewsWithIds.put(ResourceIds.SSlockWindow, 32);
        sViewsWithIds.put(ResourceIds.hamburger_normal, 33);
        sViewsWithIds.put(ResourceIds.hamburger, 34);
        sViewsWithIds.put(ResourceIds.hamSeekBar, 35);
        sViewsWithIds.put(ResourceIds.RRbackward, 36);
        sViewsWithIds.put(ResourceIds.riovmMap, 37);
        sViewsWithIds.put(ResourceIds.iMg, 38);
        sViewsWithIds.put(ResourceIds.img_mute, 39);
        sViewsWithIds.put(ResourceIds.BrighnessSeekbar, 40);
        sViewsWithIds.put(ResourceIds.UprightBack, 41);
        sViewsWithIds.put(ResourceIds.Ress, 42);
        sViewsWithIds.put(ResourceIds.imgLock, 43);
        sViewsWithIds.put(ResourceIds.append_brightness, 44);
        sViewsWithIds.put(ResourceIds.LayoutDoubleTap, 45);
        sViewsWithIds.put(ResourceIds.normalBackground, 46);
        sViewsWithIds.put(ResourceIds.lock, 47);
        sViewsWithIds.put(ResourceIds.lnrResize, 48);
        sViewsWithIds.put(ResourceIds.media_router_button, 49);
        sViewsWithIds.put(ResourceIds.avi, 50);
        sViewsWithIds.put(ResourceIds.rabbitseek, 51);
        sViewsWithIds.put(ResourceIds.name, 52);
        sViewsWithIds.put(ResourceIds.videoTimeProgressBar, 53);
        sViewsWithIds.put(ResourceIds.volume, 54);
        sViewsWithIds.put(ResourceIds.volume_layout, 55);
        sViewsWithIds.put(ResourceIds.volumeSlider, 56);
        sViewsWithIds.put(ResourceIds.player_venus_size, 57);
        sViewsWithIds.put(ResourceIds.player_reset_size, 58);
        sViewsWithIds.put(ResourceIds.player_size_2v1, 59);
        sViewsWithIds.put(ResourceIds.player_size_16v9, 60);
        sViewsWithIds.put(ResourceIds.player_size_default, 61);
        sViewsWithIds.put(ResourceIds.player_size_32v15, 62);
        sViewsWithIds.put(ResourceIds.player_size_4v3, 63);
        sViewsWithIds.put(ResourceIds.player_size_fill, 64);
        sViewsWithIds.put(ResourceIds.player_size_105x37, 65);
        sViewsWithIds.put(ResourceIds.player_size_100x37, 66);
        sViewsWithIds.put(ResourceIds.player_size_35x18, 67);
        sViewsWithIds.put(ResourceIds.player_size_16v10, 68);
        sViewsWithIds.put(ResourceIds.player_size_zoom, 69);
        sViewsWithIds.put(ResourceIds.player_size_160x67, 70);
        sViewsWithIds.put(ResourceIds.player_size_21v10, 71);
        sViewsWithIds.put(ResourceIds.player_size_224x100, 72);
        sViewsWithIds.put(ResourceIds.speedLayout, 73);
        sViewsWithIds.put(ResourceIds.progressLeftDarkPath, 74);
        sViewsWithIds.put(ResourceIds.progressRightDarkPath, 75);
        sViewsWithIds.put(ResourceIds.lastContainer, 76);
        sViewsWithIds.put(ResourceIds.longTapLayout, 77);
        sViewsWithIds.put(ResourceIds.double_tap, 78);
        sViewsWithIds.put(ResourceIds.langtxt2, 79);
        sViewsWithIds.put(ResourceIds.seekTypeRadioGroup, 80);
        sViewsWithIds.put(ResourceIds.normalSeek, 81);
        sViewsWithIds.put(ResourceIds.smartSeek, 82);
        sViewsWithIds.put(ResourceIds.changeBrightnes, 83);
        sViewsWithIds.put(ResourceIds.topmenu_sub, 84);
        sViewsWithIds.put(ResourceIds.topmenu_sub_listing, 85);
        sViewsWithIds.put(ResourceIds.ll_extract_sub, 86);
        sViewsWithIds.put(ResourceIds.ll_choose_sub, 87);
        sViewsWithIds.put(ResourceIds.ll_open_sub, 88);
        sViewsWithIds.put(ResourceIds.ll_open_sub_direct, 89);
        sViewsWithIds.put(ResourceIds.ll_download_sub, 90);
        sViewsWithIds.put(ResourceIds.ll_text, 91);
        sViewsWithIds.put(ResourceIds.llloadmain, 92);
        sViewsWithIds.put(ResourceIds.llccLoad, 93);
        sViewsWithIds.put(ResourceIds.search_Results, 94);
        sViewsWithIds.put(ResourceIds.search_Close, 95);
        sViewsWithIds.put(ResourceIds.search_ccLoad, 96);
        sViewsWithIds.put(ResourceIds.search_No_Sub, 97);
        sViewsWithIds.put(ResourceIds.adView, 98);
        sViewsWithIds.put(ResourceIds.volume_bg, 99);
        sViewsWithIds.put(ResourceIds.Radio_group, 100);
        sViewsWithIds.put(ResourceIds.exo_progress_global, 101);
        sViewsWithIds.put(ResourceIds.player_layout, 102);
        sViewsWithIds.put(ResourceIds.flLayout, 103);
        sViewsWithIds.put(ResourceIds.fullScreenButton, 104);
        sViewsWithIds.put(ResourceIds.radioGroup2, 105);
        sViewsWithIds.put(ResourceIds.media_router_buttonForCast, 106);
        sViewsWithIds.put(ResourceIds.root, 107);
        sViewsWithIds.put(ResourceIds.toolbar, 108);
        sViewsWithIds.put(ResourceIds.line_back, 109);
        sViewsWithIds.put(ResourceIds.img_lock_landscape, 110);
        sViewsWithIds.put(ResourceIds.PlayToggleLock, 111);
        sViewsWithIds.put(ResourceIds.img_rotate_land, 112);
        sViewsWithIds.put(ResourceIds.imgBatteryB, 113);
        sViewsWithIds.put(ResourceIds.tv_battery_percent_brightness, 114);
        sViewsWithIds.put(ResourceIds.volume_layout_bottom_oriented, 115);
        sViewsWithIds.put(ResourceIds.volume_slider_bottom, 116);
        sViewsWithIds.put(ResourceIds.volume_bottom, 117);
        sViewsWithIds.put(ResourceIds.networkSpeed, 118);
        sViewsWithIds.put(ResourceIds.seek_player_cast1, 119);
        sViewsWithIds.put(ResourceIds.imgBattery, 120);
        sViewsWithIds.put(ResourceIds.expand_controller, 121);
        sViewsWithIds.put(ResourceIds.seek_player_cast, 122);
        sViewsWithIds.put(ResourceIds.PlayBtnImage, 123);
        sViewsWithIds.put(ResourceIds.apply_brightness, 124);
        sViewsWithIds.put(ResourceIds.resize_icon, 125);
        sViewsWithIds.put(ResourceIds.extra_options, 126);
        sViewsWithIds.put(ResourceIds.audio_bg, 127);
        sViewsWithIds.put(ResourceIds.punjabi, 128);
        sViewsWithIds.put(ResourceIds.english, 129);
        sViewsWithIds.put(ResourceIds.english_txt, 130);
        sViewsWithIds.put(ResourceIds.punjabi_txt, 131);
        sViewsWithIds.put(ResourceIds.Appbar_bg, 132);
        sViewsWithIds.put(ResourceIds.relative_rel, 133);
        sViewsWithIds.put(ResourceIds.selected, 134);
        sViewsWithIds.put(ResourceIds.imgHide, 135);
        sViewsWithIds.put(ResourceIds.controllerRecycler, 136);
        sViewsWithIds.put(ResourceIds.lisLay, 137);
        sViewsWithIds.put(ResourceIds.volume_slider, 138);
        sViewsWithIds.put(ResourceIds.exo_center_controls, 139);
        sViewsWithIds.put(ResourceIds.exo_rew, 140);
        sViewsWithIds.put(ResourceIds.exo_play, 141);
        sViewsWithIds.put(ResourceIds.exo_pause, 142);
        sViewsWithIds.put(ResourceIds.exo_ffwd, 143);
        sViewsWithIds.put(ResourceIds.controller, 144);
        sViewsWithIds.put(ResourceIds.gravityLayout, 145);
        sViewsWithIds.put(ResourceIds.imgGravity, 146);
        sViewsWithIds.put(ResourceIds.inc_layout, 147);
        sViewsWithIds.put(ResourceIds.goleft, 148);
        sViewsWithIds.put(ResourceIds.goRight, 149);
        sViewsWithIds.put(ResourceIds.loadImg, 150);
        sViewsWithIds.put(ResourceIds.faster, 151);
        sViewsWithIds.put(ResourceIds.zoomValue, 152);
        sViewsWithIds.put(ResourceIds.imgslow, 153);
        sViewsWithIds.put(ResourceIds.rabtextspeed, 154);
        sViewsWithIds.put(ResourceIds.onplaypause, 155);
        sViewsWithIds.put(ResourceIds.labelText1, 156);
        sViewsWithIds.put(ResourceIds.labelText2, 157);
        sViewsWithIds.put(ResourceIds.labelText3, 158);
        sViewsWithIds.put(ResourceIds.iconBar, 159);
        sViewsWithIds.put(ResourceIds.barIcon1, 160);
        sViewsWithIds.put(ResourceIds.barIcon2, 161);
        sViewsWithIds.put(ResourceIds.barIcon3, 162);
        sViewsWithIds.put(ResourceIds.barIcon4, 163);
        sViewsWithIds.put(ResourceIds.sliderRow1, 164);
        sViewsWithIds.put(ResourceIds.slider1, 165);
        sViewsWithIds.put(ResourceIds.listPanel1, 166);
        sViewsWithIds.put(ResourceIds.listIcon1, 167);
        sViewsWithIds.put(ResourceIds.listRecycler1, 168);
        sViewsWithIds.put(ResourceIds.sliderRow2, 169);
        sViewsWithIds.put(ResourceIds.slider2, 170);
        sViewsWithIds.put(ResourceIds.infoRow, 171);
        sViewsWithIds.put(ResourceIds.infoIcon, 172);
        sViewsWithIds.put(ResourceIds.infoText1, 173);
        sViewsWithIds.put(ResourceIds.infoText2, 174);
        sViewsWithIds.put(ResourceIds.infoText3, 175);
        sViewsWithIds.put(ResourceIds.listPanel2, 176);
        sViewsWithIds.put(ResourceIds.listRecycler2, 177);
        sViewsWithIds.put(ResourceIds.listPanel3, 178);
        sViewsWithIds.put(ResourceIds.listIcon3, 179);
        sViewsWithIds.put(ResourceIds.listRecycler3, 180);
        sViewsWithIds.put(ResourceIds.sliderRow3, 181);
        sViewsWithIds.put(ResourceIds.slider3, 182);
        sViewsWithIds.put(ResourceIds.loadingProgress, 183);
        sViewsWithIds.put(ResourceIds.statusIcon, 184);
        sViewsWithIds.put(ResourceIds.optionsContainer, 185);
        sViewsWithIds.put(ResourceIds.optionRow1, 186);
        sViewsWithIds.put(ResourceIds.optionIcon1, 187);
        sViewsWithIds.put(ResourceIds.optionText1, 188);
        sViewsWithIds.put(ResourceIds.optionRow2, 189);
        sViewsWithIds.put(ResourceIds.optionIcon2, 190);
        sViewsWithIds.put(ResourceIds.optionText2, 191);
        sViewsWithIds.put(ResourceIds.optionRow3, 192);
        sViewsWithIds.put(ResourceIds.optionIcon3, 193);
        sViewsWithIds.put(ResourceIds.optionText3, 194);
        sViewsWithIds.put(ResourceIds.optionRow4, 195);
        sViewsWithIds.put(ResourceIds.optionIcon4, 196);
        sViewsWithIds.put(ResourceIds.optionText4, 197);
        sViewsWithIds.put(ResourceIds.optionRow5, 198);
        sViewsWithIds.put(ResourceIds.optionIcon5, 199);
        sViewsWithIds.put(ResourceIds.optionText5, 200);
        sViewsWithIds.put(ResourceIds.optionRow6, 201);
        sViewsWithIds.put(ResourceIds.optionIcon6, 202);
        sViewsWithIds.put(ResourceIds.optionText6, 203);
        sViewsWithIds.put(ResourceIds.bottomPanel, 204);
        // The highest slot is 205, one below the 206 that the public constructor passes to
        // mapBindings as the array length. A new entry needs the next free slot, a larger count in
        // that call and a matching argument in the super call; otherwise the array has no room for
        // it.
        sViewsWithIds.put(ResourceIds.overlayContainer, 205);
    }

    /**
     * Entry point for an already inflated root. mapBindings scans the root's view tree and returns
     * an Object[] of length 206, where each slot holds the view found for it or null when the
     * layout has no such view. That array goes straight to the private constructor.
     */
    public PlayerScreenBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null for the included-layouts argument leaves slot 2 as the plain root view of
        // its include. That is why the private constructor wraps that slot with
        // ControlsBinding.bind itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 206, null, sViewsWithIds));
    }
    /**
     * Maps array slots onto the superclass constructor's parameters purely by position. Swapping
     * two argument lines binds the wrong views without any error whenever the two casts happen to
     * share a type.
     */
    private PlayerScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count given to ViewDataBinding, so this binding tracks no
        // observable fields. Casting a null slot yields null, so a view missing from the layout
        // leaves its field null instead of failing; only a present view of the wrong class throws.
        // Slot 2 is checked for null first because ControlsBinding.bind needs a view.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[189]
            , (LinearLayout) bindings[192]
            , (LinearLayout) bindings[198]
            , (LinearLayout) bindings[186]
            , (SeekBar) bindings[65]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[171]
            , (AppCompatImageView) bindings[113]
            , (AppCompatImageView) bindings[112]
            , (AppCompatImageView) bindings[104]
            , (AppCompatImageView) bindings[57]
            , (AppCompatImageView) bindings[179]
            , (AppCompatImageView) bindings[149]
            , (AppCompatImageView) bindings[167]
            , (AppCompatImageView) bindings[134]
            , (AppCompatImageView) bindings[115]
            , (AppCompatImageView) bindings[184]
            , (AppCompatImageView) bindings[101]
            , (AppCompatImageView) bindings[54]
            , (AppCompatImageView) bindings[103]
            , (AppCompatImageView) bindings[55]
            , (AppCompatImageView) bindings[163]
            , (AppCompatImageView) bindings[160]
            , (AppCompatImageView) bindings[161]
            , (AppCompatImageView) bindings[162]
            , (AppCompatImageView) bindings[129]
            , (AppCompatImageView) bindings[130]
            , (AppCompatImageView) bindings[128]
            , (AppCompatImageView) bindings[114]
            , (AppCompatImageView) bindings[102]
            , (AppCompatImageView) bindings[56]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[144]
            , (LinearLayout) bindings[98]
            , (RecyclerView) bindings[120]
            , (LinearLayout) bindings[122]
            , (LinearLayout) bindings[108]
            , (LinearLayout) bindings[119]
            , (LinearLayout) bindings[116]
            , (LinearLayout) bindings[136]
            , (LinearLayout) bindings[105]
            , (LinearLayout) bindings[185]
            , (AppCompatImageView) bindings[17]
            , (RelativeLayout) bindings[3]
            , (HorizontalScrollView) bindings[67]
            , (AppCompatImageView) bindings[42]
            , (AppCompatImageView) bindings[121]
            , (AppCompatImageView) bindings[106]
            , (AppCompatImageView) bindings[110]
            , (AppCompatImageView) bindings[109]
            , (AppCompatImageView) bindings[111]
            , (AppCompatImageView) bindings[96]
            , (AppCompatImageView) bindings[90]
            , (ImageView) bindings[50]
            , (AppCompatImageView) bindings[47]
            , (AppCompatImageView) bindings[78]
            , (AppCompatImageView) bindings[81]
            , (AppCompatImageView) bindings[87]
            , (AppCompatImageView) bindings[75]
            , (AppCompatImageView) bindings[84]
            , (AppCompatImageView) bindings[93]
            , (AppCompatImageView) bindings[69]
            , (AppCompatImageView) bindings[72]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[196]
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[145]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[202]
            , (AppCompatImageView) bindings[190]
            , (AppCompatImageView) bindings[154]
            , (AppCompatImageView) bindings[137]
            , (AppCompatImageView) bindings[193]
            , (AppCompatImageView) bindings[59]
            , (AppCompatImageView) bindings[123]
            , (AppCompatImageView) bindings[199]
            , (AppCompatImageView) bindings[172]
            , (AppCompatImageView) bindings[187]
            , (LinearLayout) bindings[95]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[58]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[89]
            , (FrameLayout) bindings[205]
            , (LinearLayout) bindings[46]
            , (LinearLayout) bindings[68]
            , (LinearLayout) bindings[53]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[77]
            , (LinearLayout) bindings[80]
            , (LinearLayout) bindings[86]
            , (LinearLayout) bindings[74]
            , (LinearLayout) bindings[83]
            , (LinearLayout) bindings[92]
            , (RelativeLayout) bindings[66]
            , (LinearLayout) bindings[71]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[204]
            , (LinearLayout) bindings[99]
            , (LinearLayout) bindings[52]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[151]
            , (LinearLayout) bindings[148]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[140]
            , (LinearLayout) bindings[142]
            , (LinearLayout) bindings[64]
            , (LinearLayout) bindings[159]
            , (LinearLayout) bindings[164]
            , (LinearLayout) bindings[166]
            , (LinearLayout) bindings[169]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[133]
            , (LinearLayout) bindings[127]
            , (LinearLayout) bindings[131]
            , (LinearLayout) bindings[178]
            , (LinearLayout) bindings[181]
            , (LinearLayout) bindings[176]
            , (LinearLayout) bindings[100]
            , (RelativeLayout) bindings[11]
            , (RecyclerView) bindings[26]
            , (ProgressBar) bindings[183]
            , (RecyclerView) bindings[63]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[41]
            , (RecyclerView) bindings[180]
            , (RecyclerView) bindings[150]
            , (RecyclerView) bindings[168]
            , (RecyclerView) bindings[135]
            , (LinearLayout) bindings[153]
            , (SeekBar) bindings[28]
            , (SeekBar) bindings[37]
            , (SeekBar) bindings[182]
            , (SeekBar) bindings[165]
            , (SeekBar) bindings[35]
            , (SeekBar) bindings[118]
            , (SeekBar) bindings[141]
            , (SeekBar) bindings[143]
            , (SeekBar) bindings[170]
            , (SeekBar) bindings[132]
            , (RelativeLayout) bindings[44]
            , (SeekBar) bindings[152]
            , (LinearLayout) bindings[195]
            , (LinearLayout) bindings[201]
            , (RelativeLayout) bindings[12]
            , (bindings[2] != null) ? ControlsBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[107]
            , (ImageView) bindings[15]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[147]
            , (AppCompatTextView) bindings[146]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[156]
            , (AppCompatTextView) bindings[157]
            , (AppCompatTextView) bindings[158]
            , (AppCompatTextView) bindings[155]
            , (AppCompatTextView) bindings[138]
            , (AppCompatTextView) bindings[139]
            , (AppCompatTextView) bindings[60]
            , (AppCompatTextView) bindings[61]
            , (AppCompatTextView) bindings[126]
            , (AppCompatTextView) bindings[125]
            , (AppCompatTextView) bindings[124]
            , (AppCompatTextView) bindings[174]
            , (AppCompatTextView) bindings[175]
            , (AppCompatTextView) bindings[173]
            , (AppCompatTextView) bindings[97]
            , (RecyclerView) bindings[177]
            , (TextView) bindings[51]
            , (AppCompatTextView) bindings[91]
            , (AppCompatTextView) bindings[48]
            , (AppCompatTextView) bindings[117]
            , (AppCompatTextView) bindings[79]
            , (AppCompatTextView) bindings[82]
            , (AppCompatTextView) bindings[88]
            , (AppCompatTextView) bindings[76]
            , (AppCompatTextView) bindings[85]
            , (AppCompatTextView) bindings[94]
            , (RelativeLayout) bindings[16]
            , (AppCompatTextView) bindings[70]
            , (AppCompatTextView) bindings[73]
            , (AppCompatTextView) bindings[188]
            , (AppCompatTextView) bindings[197]
            , (AppCompatTextView) bindings[203]
            , (AppCompatTextView) bindings[191]
            , (AppCompatTextView) bindings[194]
            , (AppCompatTextView) bindings[200]
            , (ViewPager2) bindings[21]
            , (LottieAnimationView) bindings[19]
            );
        // Clears the view tags on relativeLayout1 and relativeLayout2 once mapBindings has
        // finished reading tags. This runs after super, so both fields are already assigned.
        relativeLayout1.setTag(null);
        relativeLayout2.setTag(null);
        // Stores this binding on the root view once every field is assigned, so a lookup of the
        // binding through the root finds a fully built instance.
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones at this point.
        // invalidateAll then sets it to 1 and schedules the first executeBindings through
        // requestRebind.
        invalidateAll();
    }

    /**
     * Marks the binding stale and schedules a pass. The constructor calls it once, and callers can
     * call it again to force another pass.
     */
    @Override
    public void invalidateAll() {
        // The lock orders this write with the read in hasPendingBindings and the reset in
        // executeBindings. A caller may invalidate from a different thread from the one that runs
        // the scheduled pass.
        synchronized(this) {
                // Only bit 0 is used because the binding has no variables to track separately; any
                // non-zero value means a pass is due.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it now. Several
        // invalidations made before the scheduled pass runs therefore still lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock as its writers. Returning from inside the
        // synchronized block still releases the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Zero means executeBindings has run since the last invalidateAll, so there is nothing
        // left to apply.
        return false;
    }

    /**
     * Called by ViewDataBinding when the pass that requestRebind scheduled runs, or when pending
     * bindings are executed directly.
     */
    @Override
    protected void executeBindings() {
        // Resetting to 0 is the whole pass. With no bound expressions there are no views to
        // update, and clearing the flag is what makes hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
