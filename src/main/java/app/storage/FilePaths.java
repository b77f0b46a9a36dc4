/*
 * Builds every folder path from two roots by string concatenation when the class is first loaded.
 * The roots are the app's external files folder and a folder under the public DCIM directory.
 */
package app.storage;

import android.os.Environment;

import baby.photo.frame.baby.photo.editor.MainApplication;

/**
 * The app's folders. Every path ends with "/", because callers append file names to it. rootPath
 * is the app's own files folder; sharedRootPath is the public folder the app saves pictures in
 * (the same folder as StoragePaths.externalRootPath). Names for the same folder hold the same value.
 */
public abstract class FilePaths {

    /**
     * Evaluated once at class load, so the application instance must already exist before any path
     * here is read.
     */
    public static final String rootPath = MainApplication.getSynchronizedInstance().getExternalFilesDir(null) + "/";
    public static final String sharedRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/BabyPhotoFrame/";
    /**
     * Folder names that start with a dot are hidden by the usual file-listing convention.
     */
    public static final String sharedBasePath = sharedRootPath + ".Share/";
    /**
     * Static finals initialize in textual order and these are not compile-time constants, so every
     * derived path must stay below the roots it concatenates.
     */
    public static final String packRootPath = rootPath + ".Pack/";
    /**
     * collectionRootPath and collectionPath are different folders: one is under the shared root,
     * the other under the private root.
     */
    public static final String collectionRootPath = sharedRootPath + "Collection/";
    public static final String collectionPath = rootPath + "Collection/";
    public static final String imageCollectionPath = rootPath + "Images/";
    /** The temporary, download and sticker folders of the app. */
    public static final String auxPathF = rootPath + ".Temp/";
    public static final String auxPathG = rootPath + ".Download/";
    public static final String auxPathH = rootPath + "Sticker/";

    /** Store fonts chosen for the editor, and their shared copies. */
    public static final String fontDir = rootPath + "Font/";
    /**
     * Example: localFontsPath, primaryFontDir and fontDir all hold rootPath + "Font/".
     */
    public static final String localFontsPath = fontDir;
    public static final String primaryFontDir = fontDir;
    public static final String sharedFontsPath = sharedRootPath + "Fonts/";
    public static final String secondaryFontDir = sharedFontsPath;
    /** Theme fonts chosen for the editor, their shared copies, masks and thumbnails. */
    public static final String fontsDir = rootPath + "ThemeFonts/";
    public static final String tertiaryFontDir = fontsDir;
    public static final String sharedFontsDir = sharedRootPath + "ThemeFonts/";
    public static final String quaternaryFontDir = sharedFontsDir;
    public static final String themesDir = rootPath + "Themes/";
    public static final String thumbsDir = rootPath + "ThemeThumbs/";

    public static final String frameDir = rootPath + "Frames/";
    public static final String stickerDir = auxPathH;
    /** Where the cut-out editor downloads a template's text fonts: the folder its text views load fonts from. */
    public static final String stickerDirectory = fontDir;
    public static final String rootDir = rootPath;
    public static final String downloadDirectory = auxPathG;
    public static final String tempDownloadPath = auxPathG;
    public static final String savedImagesDir = sharedRootPath;
}
