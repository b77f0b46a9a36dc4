/*
 * Builds a lookup of eight request-type keys, each mapped to 1.
 */
package app.resources;

import java.util.HashMap;

public abstract class RequestTypes {
    /**
     * Returns a new HashMap on every call, so a caller that changes its copy does not affect other
     * callers.
     */
    public static HashMap<String, Integer> getRequestTypes(){
        HashMap<String, Integer> requestTypes = new HashMap<>();
        requestTypes.put("CATFACE_REQUEST_LIST_PHOTO_FRAME", 1);
        requestTypes.put("CATFACE_REQUEST_LIST_BACKGROUND", 1);
        requestTypes.put("CATFACE_REQUEST_LIST_APP_MENU_LEFT", 1);
        requestTypes.put("CATFACE_REQUEST_CHECK_UPDATE_APP", 1);
        requestTypes.put("CATFACE_REQUEST_MORE_APP_SUGGEST", 1);
        requestTypes.put("CATFACE_REQUEST_MORE_APP_FULL", 1);
        requestTypes.put("CATFACE_REQUEST_LIST_STICKER", 1);
        requestTypes.put("CATFACE_REQUEST_NAVIGATE_AD", 1);
        return requestTypes;
    }
}
