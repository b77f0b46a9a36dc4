/*
 * Supplies a list of typeface rows: fonts are read from the app's assets/fonts folder, optionally
 * followed by font files passed in, and each row draws its text in its own typeface beside a
 * 1-based number. Tapping a row applies that typeface to the attached EditText and reports it to
 * the FontSelectListener, each only when not null. The typeface list is the only shared state;
 * loadFonts replaces it, and the constructor calls it so the list is filled before the first
 * getCount.
 */
package app.ui.adapter;

import app.resources.ResourceIds;
import app.resources.ViewIds;

import app.helper.Logger;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import models.FontSelectListener;

public class FontListAdapter extends BaseAdapter {
    private Context context;
    private FontSelectListener fontListener;
    private EditText editText;
    private String sampleText;
    private ArrayList typefaces = new ArrayList();

    static class FontViewHolder {
        TextView indexView;
        TextView nameView;

        FontViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(ResourceIds.qj);
            this.indexView = (TextView) view.findViewById(ResourceIds.Si);
        }
    }

    public FontListAdapter(Context context, EditText editText, FontSelectListener fontListener) {
        this.context = context;
        this.editText = editText;
        this.fontListener = fontListener;
        loadFonts();
    }

    /**
     * Reloads the asset fonts first and then appends one typeface per file, so the list becomes
     * the asset fonts followed by this call's files only; files from an earlier call are not kept.
     */
    public void addFontFiles(File[] fileArr) {
        loadFonts();
        for (File file : fileArr) {
            this.typefaces.add(Typeface.createFromFile(file.getAbsolutePath()));
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return typefaces.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * Swaps in a new list before reading, so repeated calls never duplicate asset fonts. If
     * listing the assets throws, the exception is printed and the list stays empty.
     */
    public void loadFonts() {
        this.typefaces = null;
        this.typefaces = new ArrayList();
        try {
            for (String str : this.context.getAssets().list("fonts")) {
                this.typefaces.add(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + str));
                Logger.log("ListFontAdapter", "FONT NAME: " + str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(this.context, ViewIds.s0, null);
            view.setTag(new FontViewHolder(view));
        }
        FontViewHolder fontViewHolder = (FontViewHolder) view.getTag();
        final Typeface typeface = (Typeface) this.typefaces.get(i);
        fontViewHolder.nameView.setTypeface(typeface);
        // With no sample text, the row keeps whatever text its view already holds, which for a
        // recycled view is the text it had before.
        if (!TextUtils.isEmpty(this.sampleText)) {
            fontViewHolder.nameView.setText(this.sampleText);
        }
        // Numbering is 1-based: row 0 shows "1." and row 9 shows "10.".
        fontViewHolder.indexView.setText(String.valueOf(i + 1) + ".");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FontListAdapter.this.editText != null) {
                    FontListAdapter.this.editText.setTypeface(typeface);
                }
                if (FontListAdapter.this.fontListener != null) {
                    FontListAdapter.this.fontListener.onFontSelected(typeface);
                }
            }
        });
        return view;
    }
}
