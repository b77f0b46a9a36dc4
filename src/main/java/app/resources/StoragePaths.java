/*
 * Builds, once at class load, the folder and file path strings the app uses for images, frames,
 * fonts, stickers, backgrounds and shares. Most are DCIM-based, some are copied from FilePaths,
 * and one uses the application's first external media directory. The static block must run before
 * the alias fields declared after it. Java initialises statics in textual order, so those aliases
 * read values the block has already assigned. Moving them above the block would be a forward
 * reference to final fields that are not yet assigned. Loading this class calls
 * MainApplication.getSynchronizedInstance(), so the first use must come after that can return the
 * application.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.storage.FilePaths;

import baby.photo.frame.baby.photo.editor.MainApplication;

import java.io.File;

public abstract class StoragePaths {

    public static Bitmap saveImage;

    public static String[] imageExtensions;

    public static String sharePath, externalRootPath, bgTextThemeKey, emptyString, shareFolderName, defaultFontPath;
    public static String[] themeColors;
    public static String fontFolderName;

    public static final String framesDirPath, fontsFolderPath, imageDirPath, imageNoMediaPath, packDirPath, // FILES
            noMediaPath, imageFileFormat, fontsDirPath;

    /**
     * Entry 0 is the word "header", not a hex value, so only entries from index 1 on are colour
     * codes without '#'.
     */
    public static final String headerColors[];


    public static final String rootPath, packRootPath, backgroundCollectionRootPath, backgroundCollectionPath,backgroundCollectionCopyPath,stickerCollectionRootPath,stickerCollectionPath,stickerCollectionCopyPath,stickerImageCollectionPath;
    public static final String auxPathF,auxPathG,auxPathH,sharedRootPath,sharedBasePath;

    // Sticker paths
    public static String stickerPath;


    static {
        // FILES
        headerColors = new String[]{"header", "FFFFFF", "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121"
                , "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17", "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00"
                , "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C", "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717"
                , "DCEDC8", "AED581", "8BC34A", "689F38", "33691E", "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20"
                , "B2DFDB", "4DB6AC", "009688", "00796B", "004D40", "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064"
                , "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1", "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E"
                , "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92", "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C"
                , "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"};
        shareFolderName = "";

        defaultFontPath = "fonts/f1.ttf";


        //Share
        externalRootPath = getRootPath();
        // Both paths end in "/", so later names are appended without a separator, for example
        // externalRootPath + ".Fonts".
        sharePath = getSharePath();


        // Depends on externalRootPath, which is assigned just above. Reordering these lines would
        // not compile for the final fields.
        fontsDirPath = externalRootPath + ".Fonts";
        fontsFolderPath = AppConfig.domainUrl + "/font/";
        noMediaPath = sharePath + ".nomedia";

        imageDirPath = externalRootPath + ".IMG/";
        imageNoMediaPath = imageDirPath + ".nomedia";
        packDirPath = externalRootPath + ".Pack";

        imageExtensions = new String[]{"jpg", "png", "gif", "jpeg", "mp4"};
        emptyString = "";

        framesDirPath = imageDirPath + "Frames";
        // A String.format pattern taking one integer. For example, 3 gives framesDirPath +
        // "/.image_3.png".
        imageFileFormat = framesDirPath + "/.image_%d.png";
        themeColors = new String[]{"#f5f5f5", "#e7e7e7"};

        // Index 0 of getExternalMediaDirs() is used, and AppConfig.appFolderName and "Sticker/"
        // are appended with "/" separators.
        stickerPath = MainApplication.getSynchronizedInstance().getExternalMediaDirs()[0]+"/"+AppConfig.appFolderName+"/Sticker/";

        bgTextThemeKey = "BG_TEXT_THEME_NAME";
        fontFolderName = "Font";

        //------------------Assets Collection Folder Paths-------------------
        sharedRootPath = FilePaths.sharedRootPath;
        sharedBasePath = FilePaths.sharedBasePath;
        rootPath = FilePaths.rootPath;
        packRootPath = FilePaths.packRootPath;
        backgroundCollectionRootPath = FilePaths.collectionRootPath + "BackgroundCollection";
        backgroundCollectionPath = FilePaths.collectionPath + "BackgroundCollection";
        // Holds the same string as backgroundCollectionPath, and stickerCollectionCopyPath
        // likewise equals stickerCollectionPath.
        backgroundCollectionCopyPath = FilePaths.collectionPath + "BackgroundCollection";
        stickerCollectionRootPath = FilePaths.collectionRootPath + "StickerCollection";
        stickerCollectionPath = FilePaths.collectionPath + "StickerCollection";
        stickerImageCollectionPath = FilePaths.imageCollectionPath + "StickerCollection";
        stickerCollectionCopyPath = FilePaths.collectionPath + "StickerCollection";
        auxPathF = FilePaths.auxPathF;
        auxPathG = FilePaths.auxPathG;
        auxPathH = FilePaths.auxPathH;

        //------------------------------------------------------
    }

    // Store and editor folders, built on the paths above. Names for the same folder hold the same
    // value. Callers append "/" and a file name.
    /** Backgrounds: the app's collected ones, the shared ones, and the temporary download folder. */
    public static String downloadDirPath = backgroundCollectionPath, graphicDirPath = downloadDirPath, downloadedBackgroundsPath = downloadDirPath;
    public static String sharedDirPath = backgroundCollectionRootPath, collectedBackgroundsPath = sharedDirPath;
    public static String cacheDirPath = auxPathF, graphicCachePath = cacheDirPath;
    /** Stickers: the collection the sticker tab lists, and the shared folder checked before a download. */
    public static String stickerDownloadPath = stickerCollectionPath, stickerSavePath = stickerDownloadPath;
    public static String stickerCachePath = stickerCollectionRootPath, stickerSavedCheckPath = stickerCachePath;
    /** Fonts: "My fonts" (downloaded pro fonts), and the free fonts. */
    public static String fontsDir = rootPath + "MyFonts", proFontsPath = fontsDir, downloadedFontsPath = fontsDir;
    public static String freeFontsPath = rootPath + "FreeFonts", assetFontsPath = freeFontsPath;
    /** Theme fonts: purchased packs (font and mask together, thumbnails apart), and the free ones. */
    public static String evmeDorPath = rootPath + "ThemeFontPacks", fontsFolder = evmeDorPath, packageFontsDir = evmeDorPath;
    public static String packageThemesDir = rootPath + "ThemeFontPackThumbs";
    public static String defaultFontsDir = rootPath + "ThemeFontsFree", defaultThemesDir = rootPath + "ThemeFontsFreeThumbs";
    /** The editor's working folder for frame pictures. */
    public static String borderDirPath = rootPath + "Border";
    public static Bitmap defaultBitmap;

    /**
     * Built from the public DCIM directory, with a trailing "/" so that callers can append names
     * directly.
     */
    public static String getRootPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/BabyPhotoFrame/";
    }

    public static String getSharePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/BabyPhotoFrame/.Share/";
    }

    public static File getExternalAppDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    // Falls back to the app's external files directory when the font folder cannot be created
    public static File getFontDir(Context context) {
        // Example: with an app directory ".../files", this gives ".../files/Font". exists() is
        // checked first, so mkdirs() runs only when the folder is absent.
        File appDir = getExternalAppDir(context);
        String dirName = "Font";
        File fontDir = new File(appDir.getPath() + File.separator + dirName);
        if (fontDir.exists() || fontDir.mkdirs()) {
            return fontDir;
        } else {
            return appDir;
        }
    }

}
