/*
 * Lists locally stored fonts in a drag-reorderable list built on BaseDragAdapter. Each row shows
 * the font's file name without folder or extension, plus an "Aa" sample, both drawn in the font
 * itself when the file exists and loads. Clicking the name reports the font path. Tapping the
 * delete icon calls onFontReordered with the path, the row position and the model's order value.
 */
package fontui;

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

import poster.model.FontModel;
import poster.store.utils.dragview.BaseDragAdapter;
import poster.store.utils.dragview.DragViewHolder;

public class FontListAdapter extends BaseDragAdapter {

    ArrayList fonts;
    /**
     * Kept separately from the base class; onCreateViewHolder inflates with getContext() instead.
     */
    Context context2;
    FontActionListener listener;

    public interface FontActionListener {
        void onFontClicked(String path);
        void onFontReordered(String path, int oldPos, int newPos);
    }

    /**
     * Non-static so the click handler can read the adapter's fonts and listener.
     */
    private final class FontViewHolder extends DragViewHolder{

        TextView fontName,previewText;
        ImageView deleteIcon;
        ImageView dragHandle;

        FontViewHolder(View itemView) {
            super(itemView);
            dragHandle=(ImageView)itemView.findViewById(ResourceIds.fontDragHandle);
            fontName=(TextView)itemView.findViewById(ResourceIds.fontName);
            deleteIcon=(ImageView) itemView.findViewById(ResourceIds.fontDeleteIcon);
            previewText=(TextView) itemView.findViewById(ResourceIds.fontPreviewText);

            // Returning true for every drag event tells the framework this handle wants to keep
            // receiving the drag.
            dragHandle.setOnDragListener(FontViewHolder::onDrag);

            fontName.setOnClickListener(v -> onNameClick(v));
        }

        private static boolean onDrag(View v, DragEvent e) { return true; }

        private void onNameClick(View v) {
            // Uses the holder's position at click time rather than a value captured at bind.
            listener.onFontClicked(((FontModel)fonts.get(getAdapterPosition())).getFontPath());
        }
    }

    public FontListAdapter(Context context,ArrayList list, FontActionListener listener) {
        super(context,list);
        this.context2 = context;
        this.fonts = list;
        this.listener = listener;
    }

    @Override
    public void bindDragTouch(DragViewHolder viewHolder, int position) {

        // Displayed name is the last path segment cut at its first dot. For example,
        // "/fonts/Roboto-Bold.ttf" gives "Roboto-Bold", while "My.Font.ttf" gives "My".
        String fontNamePre = ((FontModel)fonts.get(position)).getFontPath();
        String[] parts = fontNamePre.split("/");
        String fontName = parts[parts.length - 1];
        fontName = fontName.split("\\.")[0];


        final FontViewHolder holder = (FontViewHolder) viewHolder;
            setDragMode(holder.dragHandle.getId());
            holder.fontName.setText(fontName);
            holder.previewText.setText("Aa");

        // Typeface.createFromFile throws a RuntimeException for data it cannot read as a font, so
        // both a missing file and an unreadable one fall back to SANS_SERIF. A recycled row never
        // keeps the previous font's typeface.
        File file = new File(((FontModel)fonts.get(position)).getFontPath());
        if (file.exists()){

            try{
            holder.fontName.setTypeface(Typeface.createFromFile(file));
            holder.previewText.setTypeface(Typeface.createFromFile(file));
            }catch (RuntimeException e){
                holder.fontName.setTypeface(Typeface.SANS_SERIF);
                holder.previewText.setTypeface(Typeface.SANS_SERIF);
            }

        }else{
            holder.fontName.setTypeface(Typeface.SANS_SERIF);
            holder.previewText.setTypeface(Typeface.SANS_SERIF);
        }

            // Captures the bind-time position and passes it as oldPos, with the model's getOrder()
            // as newPos.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFontReordered(((FontModel)fonts.get(position)).getFontPath(),position,((FontModel)fonts.get(position)).getOrder());
                }
            });

        // The base-class binding runs after this row's text, typefaces and listeners are set.
        super.bindDragTouch(viewHolder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDragTouch((DragViewHolder) holder, position);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(getContext())
                .inflate(ViewIds.fontListItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
