/*
 * Adds no behaviour over AppCompatImageView; only the XML inflation constructor exists, so it is
 * built from layouts.
 */
package love.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One layer of the editor's canvas (photo, filter, overlay, scratches, filmy): an image view that
 * ZoomLayout scales together with the others.
 */
public class ScaleImageView extends AppCompatImageView {
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
