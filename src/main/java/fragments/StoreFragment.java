/*
 * Sets the listing path used by the shared store base class and forwards each folder tap to the
 * hosting activity, which must implement StickerListener.
 */
package fragments;

import app.gradient.StoreLibraryFragment;

import listeners.StickerListener;

/**
 * The sticker store tab: the background store's folder grid over the sticker store listing. A
 * tapped category opens in the host's sticker chooser.
 */
public class StoreFragment extends StoreLibraryFragment {

    /**
     * Only the listing path differs from the base class; loading and layout are inherited.
     */
    public StoreFragment() {
        storeApi = "/api/latest-sticker-store";
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement StickerListener;
     * pos arrives at the host as totalCount.
     */
    @Override
    public void onFolderOpen(String category, String displayName, int pos, String folderCoverUrl) {
        ((StickerListener) getActivity()).openStickerCategory(category, displayName, pos, folderCoverUrl);
    }

    /**
     * Redraws the categories, e.g. after a purchase.
     */
    public void refreshItems() {
        refreshAdapter();
    }
}
