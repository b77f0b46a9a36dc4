/*
 * Lists installed fonts from a ThemeFontFileModel list inside a drag-enabled adapter. Each font is
 * previewed by rendering "Aa" and its name in its own typeface. Taps go to a FontActionListener:
 * the name reports font path, image path, masking image and colors for applying a font, and the
 * select button reports name, paths and the bound index. Binding fills the row first and then
 * hands it to the base class's bindDragTouch.
 */
package poster.fonts.ui;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import poster.model.ThemeFontFileModel;
import poster.store.utils.dragview.BaseDragAdapter;
import poster.store.utils.dragview.DragViewHolder;

public class FontListAdapter extends BaseDragAdapter {
    Context context;
    ArrayList fonts;
    FontActionListener listener;

    /**
     * A non-static inner holder, so its click handler can read the enclosing adapter's listener
     * and fonts.
     */
    private final class FontViewHolder extends DragViewHolder {
        TextView nameText;
        TextView previewText;
        ImageView previewImage;
        ImageView selectButton;

        // Accepts every drag event on the preview image.
        private static boolean onDrag(View view, DragEvent dragEvent) {
            return true;
        }

        FontViewHolder(View itemView) {
            super(itemView);
            previewText = itemView.findViewById(ResourceIds.fontPreviewTextId);
            previewImage = itemView.findViewById(ResourceIds.fontPreviewImageId);
            nameText = itemView.findViewById(ResourceIds.fontNameId);
            selectButton = itemView.findViewById(ResourceIds.fontSelectId);
            // The preview image accepts all drag events, so it keeps receiving events for the
            // whole drag operation.
            previewImage.setOnDragListener((view, dragEvent) -> onDrag(view, dragEvent));
            nameText.setOnClickListener(v -> onNameClick(v));
        }

        /**
         * Looks up the model by getAdapterPosition at tap time, unlike the select button, which
         * uses the index captured at bind.
         */
        private void onNameClick(View v) {
            listener.onFontApply(((ThemeFontFileModel) fonts.get(getAdapterPosition())).getFontPath(),
                    ((ThemeFontFileModel) fonts.get(getAdapterPosition())).getFontImagePath(),
                    ((ThemeFontFileModel) fonts.get(getAdapterPosition())).getMaskingImage(),
                    ((ThemeFontFileModel) fonts.get(getAdapterPosition())).getBorderColor(),
                    ((ThemeFontFileModel) fonts.get(getAdapterPosition())).getShadowColor());
        }
    }

    public interface FontActionListener {
        void onFontSelected(String str, String str2, String str3, String str4, int i);

        void onFontApply(String str, String str2, String str3, String str4, String str5);
    }

    /**
     * The same list reference is given to the base class and also kept in fonts.
     */
    public FontListAdapter(Context context, ArrayList arrayList, FontActionListener fontActionListener) {
        super(context, arrayList);
        this.context = context;
        this.fonts = arrayList;
        this.listener = fontActionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindDragTouch((DragViewHolder) holder, i);
    }

    @Override
    public void bindDragTouch(DragViewHolder dragViewHolder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) dragViewHolder;
        // Passes the preview image's view id to the base class's setDragMode before each bind.
        setDragMode(fontViewHolder.previewImage.getId());
        fontViewHolder.nameText.setText(((ThemeFontFileModel) this.fonts.get(i)).getName());
        fontViewHolder.previewText.setText("Aa");
        // Falls back to SANS_SERIF when the font file is missing or Typeface.createFromFile
        // throws, so a broken file still binds a readable row. The typeface is set on every bind
        // because holders are recycled.
        File file = new File(((ThemeFontFileModel) this.fonts.get(i)).getFontPath());
        if (file.exists()) {
            try {
                fontViewHolder.previewText.setTypeface(Typeface.createFromFile(file));
                fontViewHolder.nameText.setTypeface(Typeface.createFromFile(file));
            } catch (RuntimeException unused) {
                fontViewHolder.previewText.setTypeface(Typeface.SANS_SERIF);
                fontViewHolder.nameText.setTypeface(Typeface.SANS_SERIF);
            }
        } else {
            fontViewHolder.previewText.setTypeface(Typeface.SANS_SERIF);
            fontViewHolder.nameText.setTypeface(Typeface.SANS_SERIF);
        }
        // A copy of i for the anonymous listener; onFontSelected receives this bind-time index as
        // its last argument.
        final int i2 = i;
        fontViewHolder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontListAdapter fontListAdapter = FontListAdapter.this;
                fontListAdapter.listener.onFontSelected(((ThemeFontFileModel) fontListAdapter.fonts.get(i2)).getName(), ((ThemeFontFileModel) FontListAdapter.this.fonts.get(i2)).getFontPath(), ((ThemeFontFileModel) FontListAdapter.this.fonts.get(i2)).getImage(), ((ThemeFontFileModel) FontListAdapter.this.fonts.get(i2)).getMaskingImage(), i2);
            }
        });
        // Runs after the row is filled, so the base class's drag setup comes last.
        super.bindDragTouch(dragViewHolder, i);
    }

    /**
     * Inflates with the base class's getContext() rather than the context field.
     */
    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(getContext()).inflate(ViewIds.fontItemLayout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }
}
