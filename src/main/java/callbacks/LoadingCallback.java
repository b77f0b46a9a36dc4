package callbacks;

/**
 * Handed to UiUtils.showLoadingDialogWithCallback along with the loading dialog.
 */
public interface LoadingCallback {
}
