package baby.photo.frame.baby.photo.editor.Model;

import java.io.Serializable;

/**
 * One entry of the /api/sticker list. BaseActivity.loadStickers keeps the entries; no field of
 * them is read.
 */
public class ListSticker implements Serializable {
}
