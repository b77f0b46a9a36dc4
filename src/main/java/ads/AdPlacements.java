/*
 * Holds the string keys that name each ad placement, with one public static field per screen or
 * action. The ad format is written as each value's prefix: Interstitial_, Native_, Banner_,
 * App_Open_ or Reward_. The class has no methods, so it is only read through its fields. The
 * fields are not final, so any code can reassign one at run time and every later reader sees the
 * new text.
 */
package ads;

/**
 * Being abstract stops direct construction, though a subclass could still be made since a default
 * constructor is implied.
 */
public abstract class AdPlacements {


        /**
         * The field name says EvmeDor but the value says Theme_Fonts, so code that matches on the
         * value must use the Theme_Fonts text. Renaming the field would leave the value unchanged.
         */
        public static String interstitialBackOfEvmeDorCollectionScreen="Interstitial_Back_Of_Theme_Fonts_Collection_Screen";
        public static String interstitialBackOfStickerCollectionScreen="Interstitial_Back_Of_Sticker_Collection_Screen";
        public static String interstitialCropDoneScreen="Interstitial_Crop_Done_Screen";
        public static String interstitialBackOfInAppPurchase="Interstitial_Back_Of_In_App_Purchase";
        public static String interstitialBackOfWeeklyPremium="Interstitial_Back_Of_Weekly_Premium";
        public static String interstitialGradientBackground="Interstitial_Gradient_Background";
        /**
         * Native values mix case in their suffixes, such as _activity, _adapter and Screen, so
         * each must be copied exactly rather than rebuilt from a pattern.
         */
        public static String nativePhotoGalleryActivity="Native_PhotoGallery_activity";
        public static String nativeSavedPhotoActivity="Native_SavedPhoto_activity";
        public static String nativeFrameAdapter="Native_Frame_adapter";
        public static String nativeListFrame="Native_List_frame";
        public static String nativePhotoDetailActivity="Native_photo_detail_activity";
        public static String nativeImagePickerActivity="Native_Image_Picker_activity";
        public static String nativeDownloadFrameActivity="Native_Download_frame_activity";
        public static String nativeLanguageActivity="Native_Language_activity";
        public static String nativeWelcomeScreen="Native_Welcome_Screen";
        public static String nativeTemplateScreen="Native_Template_Screen";
        public static String nativeBackgroundChooseCategoryActivity="Native_background_choose_category_activity";
        public static String nativeFontChooseCategoryBottom="Native_Font_Choose_Category_Bottom";
        public static String nativeStickerChooseCategoryBottom="Native_Sticker_Choose_Category_Bottom";
        public static String nativeThemeFontChooseCategoryBottom="Native_Theme_Font_Choose_Category_Bottom";
        public static String nativeStore="Native_Store";
        public static String nativeHome="Native_Home";
        /**
         * Every Banner_ key in this class ends in _activity, written in lower case.
         */
        public static String bannerPhotoFrameActivity="Banner_PhotoFrame_activity";
        public static String bannerStickerActivity="Banner_Sticker_activity";
        public static String bannerCollegeActivity="Banner_College_activity";
        public static String bannerMirrorActivity="Banner_Mirror_activity";
        /**
         * This is the only App_Open_ key, and AdFacade.showAppOpenAd takes a parameter of the same
         * name.
         */
        public static String appOpenSplash="App_Open_Splash";
        public static String bannerBgRemoverActivity="Banner_Bg_Remover_activity";
        public static String interstitialSplashScreen="Interstitial_Splash_Screen";
        public static String bannerCutoutFrameActivity="Banner_Cutout_Frame_activity";
        public static String interstitialHomeScreen="Interstitial_Home_Screen";
        public static String bannerBackgroundActivity="Banner_Background_activity";
        public static String interstitialSaveScreen="Interstitial_Save_Screen";
        public static String bannerFontActivity="Banner_Font_activity";
        public static String interstitialSaveCollageActivity="Interstitial_SaveCollage_activity";
        public static String bannerStickerScreenActivity="Banner_Sticker_screen_activity";
        public static String interstitialSaveMirrorActivity="Interstitial_Save_mirror_activity";
        public static String bannerThemeFontActivity="Banner_Theme_Font_activity";
        public static String interstitialDialogTextActivity="Interstitial_dialog_text_activity";
        /**
         * Reward_ keys sit between interstitial entries rather than in a block of their own, so
         * searching by prefix finds all four: frame, collage, mirror and poster.
         */
        public static String rewardFrameSave="Reward_Frame_Save";
        public static String interstitialDownloadFrameActivity="Interstitial_Download_Frame_activity";
        public static String rewardCollageSave="Reward_Collage_Save";
        public static String interstitialPhotoFrameActivity="Interstitial_Photo_frame_activity";
        public static String rewardMirrorSave="Reward_Mirror_Save";
        public static String interstitialPhotoEditorActivity="Interstitial_photo_editor_activity";
        public static String rewardPoster="Reward_Poster";
        public static String interstitialFrameCategoryClick="Interstitial_frame_Category_Click";
        public static String interstitialSavedPhotoClick="Interstitial_Saved_Photo_click";
        public static String interstitialMenuActivityBackPress="Interstitial_Menu_activity_BackPress";
        public static String interstitialFrameActivitySave="Interstitial_Frame_Activity_Save";
        public static String interstitialLanguageDoneClick="Interstitial_Language_Done_Click";
        public static String interstitialSkipAndNextOnBoardingActivity="Interstitial_Skip_And_Next_On_Boarding_Activity";
        public static String interstitialTemplateScreen="Interstitial_Template_Screen";
        public static String interstitialSavePosterScreen="Interstitial_Save_Poster_Screen";
        public static String interstitialBackOfBackgroundChooserScreen="Interstitial_Back_Of_Background_Chooser_Screen";
        public static String interstitialBackOfBackgroundCollectionScreen="Interstitial_Back_Of_Background_Collection_Screen";
        public static String interstitialBackOfFontChooserScreen="Interstitial_Back_Of_Font_Chooser_Screen";
        public static String interstitialBackOfFontCollectionScreen="Interstitial_Back_Of_Font_Collection_Screen";
        public static String interstitialBackOfStickerChooserScreen="Interstitial_Back_Of_Sticker_Chooser_Screen";
        /**
         * This is paired with the collection key above, and both carry Theme_Fonts in the value.
         * No two values in this class are equal, so each placement stays distinct.
         */
        public static String interstitialBackOfEvmeDorChooserScreen="Interstitial_Back_Of_Theme_Fonts_Chooser_Screen";
        public static String interstitialBackOfCropScreen="Interstitial_Back_Of_Crop_Screen";
        /**
         * This is the last interstitial key, and unlike most its value names no screen or action
         * after the prefix.
         */
        public static String interstitialSticker="Interstitial_Sticker";


}
