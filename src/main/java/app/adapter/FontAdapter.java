/*
 * Lists font names held in a raw ArrayList and draws each name and a sample line in the typeface
 * found on disk, highlighting the row at selectedPosition. bindView looks for the font file in
 * four directories in a fixed order. selectFont moves a named font to the front and selects row 0.
 * Taps go to a FontSelectListener, which must be set through setListener before any row is tapped.
 * Exceptions in binding and selection are caught and printed.
 */
package app.adapter;

import app.storage.FilePaths;

import app.resources.MiscResIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FontSelectListener;

import java.io.File;
import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    FontSelectListener listener;
    /**
     * -1 means no selection; bindView highlights a row only when this value is zero or more.
     */
    private int selectedPosition = -1;
    Activity activity;
    ArrayList fonts;

    public FontAdapter(Activity activity, ArrayList arrayList) {

        this.activity = activity;
        this.fonts = arrayList;

    }

    public void setListener(FontSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((FontViewHolder) holder, position);
    }

    public void bindView(FontViewHolder viewHolder, final int position) {
        try {

            // The entry's toString is looked up under all four directories. The first file that
            // exists supplies the typeface for both text views; if none exists, SANS_SERIF is
            // used.
            final File primaryFontFile = new File(FilePaths.primaryFontDir + fonts.get(position).toString());
            final File secondaryFontFile = new File(FilePaths.secondaryFontDir + fonts.get(position).toString());
            final File tertiaryFontFile = new File(FilePaths.tertiaryFontDir + fonts.get(position).toString());
            final File quaternaryFontFile = new File(FilePaths.quaternaryFontDir + fonts.get(position).toString());

            final String fontName = fonts.get(position).toString();
            viewHolder.nameView.setText(fontName);
            if (primaryFontFile.exists()) {
                viewHolder.nameView.setTypeface(Typeface.createFromFile(primaryFontFile));
                viewHolder.sampleView.setTypeface(Typeface.createFromFile(primaryFontFile));
            } else if (secondaryFontFile.exists()) {
                viewHolder.nameView.setTypeface(Typeface.createFromFile(secondaryFontFile));

                viewHolder.sampleView.setTypeface(Typeface.createFromFile(secondaryFontFile));
            } else if (tertiaryFontFile.exists()) {
                viewHolder.nameView.setTypeface(Typeface.createFromFile(tertiaryFontFile));
                viewHolder.sampleView.setTypeface(Typeface.createFromFile(tertiaryFontFile));
            } else if (quaternaryFontFile.exists()) {
                viewHolder.nameView.setTypeface(Typeface.createFromFile(quaternaryFontFile));
                viewHolder.sampleView.setTypeface(Typeface.createFromFile(quaternaryFontFile));
            } else {
                viewHolder.nameView.setTypeface(Typeface.SANS_SERIF);
                viewHolder.sampleView.setTypeface(Typeface.SANS_SERIF);
            }

            // Colors and background are reset to their defaults before the selection check.
            // Holders are reused here, and a reused holder may still carry the selected look.
            viewHolder.nameView.setTextColor(activity.getResources().getColor(MiscResIds.text_default));
            viewHolder.sampleView.setTextColor(activity.getResources().getColor(MiscResIds.text_default));
            viewHolder.container.setBackground(activity.getResources().getDrawable(DrawableResIds.font_item_background));
            if (selectedPosition >= 0) {
                if (position == selectedPosition) {
                    viewHolder.nameView.setTextColor(activity.getResources().getColor(MiscResIds.text_selected));
                    viewHolder.sampleView.setTextColor(activity.getResources().getColor(MiscResIds.text_selected));
                    viewHolder.container.setBackground(activity.getResources().getDrawable(DrawableResIds.selected_background));
                }
            }


            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only fonts found in the primary or tertiary directory are reported on tap. A
                    // font found only in the secondary or quaternary directory still renders, but
                    // tapping it does nothing. The listener receives null as its view argument.
                    if (primaryFontFile.exists() || tertiaryFontFile.exists()) {

                        listener.onFontSelected(null, position, fontName, activity);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure, such as Typeface.createFromFile rejecting a file, is printed, and the
            // row keeps whatever was set before the exception.
            System.out.println(e);
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(
                LayoutInflater.from(activity)
                        .inflate(ResourceIds.item_font, parent, false)
        );
    }

    // Moves the matching font to the top of the list and marks it selected
    public void selectFont(String fontName) {
        notifyDataSetChanged();
        try {

            File primaryFile = new File(FilePaths.primaryFontDir + fontName);
            File tertiaryFile = new File(FilePaths.tertiaryFontDir + fontName);
            // The name put back into the list comes from the primary path if that file exists,
            // otherwise from the tertiary path; getName returns the last path segment in either
            // case.
            File fontFile = primaryFile;

            if (!fontFile.exists()) {
                fontFile = tertiaryFile;
            }

            // Each non-matching entry resets the selection to -1 until a match sets it to 0 and
            // stops the loop, so a name not in the list ends with no selection; a null name leaves
            // the selection unchanged. Example: fonts [A, B, C] and selectFont("C") give [C, A, B]
            // with row 0 selected.
            for (int i = 0; i < fonts.size(); i++) {


                String nameFont = fonts.get(i).toString();

                if (fontName != null) {
                    if (fontName.equals(nameFont)) {
                        selectedPosition = 0;
                        fonts.remove(i);
                        fonts.add(0, fontFile.getName());
                        notifyDataSetChanged();
                        break;
                    } else {
                        selectedPosition = -1;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * This holder is an inner, non-static class, so each instance holds a reference to its
     * adapter.
     */
    public class FontViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView sampleView;
        RelativeLayout container;

        public FontViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.font_name_text);
            sampleView = (TextView) itemView.findViewById(ViewIds.font_sample_text);
            container = (RelativeLayout) itemView.findViewById(ViewIds.font_container);
        }
    }
}
