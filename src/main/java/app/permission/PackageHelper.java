/*
 * Wraps a Context and its PackageManager for permission checks, application info, label and icon
 * lookups, instant-app detection of the calling process, and checking that a UID owns a package.
 * The methods are independent and share only the context. Lookups by package name propagate
 * NameNotFoundException to the caller.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import pool.AppInfo;
import util.SdkVersion;

public class PackageHelper {
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkCallingPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public AppInfo getAppDisplayInfo(String packageName) throws PackageManager.NameNotFoundException {
        // One ApplicationInfo lookup feeds both the label and the icon, so both come from the same
        // application record.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return AppInfo.create(context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // When the binder caller is this process, the check uses InstantAppChecker on the local
        // context instead of a UID lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        }

        // For other callers, the calling UID is mapped to a package name only when SdkVersion
        // reports support. A null name, or no support, gives false.
        if (SdkVersion.isInstantAppSupported()) {
            String packageName = context.getPackageManager().getNameForUid(
                    Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }

        return false;
    }

    /**
     * Checks whether the given UID may interact with the given package.
     *
     * @param uid The UID to check for interaction with the given package.
     * @param packageName The package to involve in interactions with the UID.
     * @return {@code true} if the UID can interact with the given package, {@code false} otherwise.
     */
    public final boolean checkUidPackage(int uid, String packageName) {
        // On supported versions, AppOpsManager.checkPackage throws SecurityException when the UID
        // does not own the package, and that exception becomes false. Only SecurityException is
        // caught, so the NullPointerException below reaches the caller.
        if (SdkVersion.isAppOpsCheckSupported()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException ignore) {
                return false;
            }
        }

        // Fallback: a linear scan of the packages sharing the UID. A null packageName, or a UID
        // with no packages, returns false.
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packageName == null || packagesForUid == null) {
            return false;
        }
        for (int i = 0; i < packagesForUid.length; i++) {
            if (packageName.equals(packagesForUid[i])) {
                return true;
            }
        }
        return false;
    }
}
