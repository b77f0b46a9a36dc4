/*
 * Serves a list of typefaces to an AdapterView, one row per font. The list is first filled from
 * every file in the assets "fonts" folder, and loadFontFiles can append fonts from files after
 * those. Each row shows its 1-based number and, when sampleText is set, that text drawn in the
 * row's typeface. Tapping a row applies the typeface to the given EditText and reports it to the
 * FontSelectListener, both optional.
 */
package baby.photo.frame.baby.photo.editor.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.ui.listener.FontSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ListFontAdapter extends BaseAdapter {
    private Context context;
    private EditText editText;
    private FontSelectListener listener;
    private String sampleText;
    /**
     * Backing list; its order is the row order, with asset fonts always first.
     */
    private ArrayList<Typeface> typefaces = new ArrayList<>();

    /**
     * Row holder stored as the row view's tag so a recycled view skips the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtContent;
        @BindView(R.id.txtStt)
        TextView txtIndex;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public ListFontAdapter(Context context, EditText editText, FontSelectListener listener) {
        this.context = context;
        this.editText = editText;
        this.listener = listener;
        loadAssetFonts();
    }

    /**
     * Builds a fresh list instead of appending, so calling it again never duplicates asset fonts.
     * If listing the folder throws IOException the list stays empty and the error is only printed.
     * It does not notify observers itself.
     */
    public void loadAssetFonts() {
        this.typefaces = null;
        this.typefaces = new ArrayList<>();
        try {
            for (String fontName : this.context.getAssets().list("fonts")) {
                this.typefaces.add(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + fontName));
                Logger.log("ListFontAdapter", "FONT NAME: " + fontName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads asset fonts first, so file fonts replace rather than add to those from an earlier
     * call; fontFiles must not be null, since the for-each loop would throw.
     */
    public void loadFontFiles(File[] fontFiles) {
        loadAssetFonts();
        for (File fontFile : fontFiles) {
            this.typefaces.add(Typeface.createFromFile(fontFile.getAbsolutePath()));
        }
        // Needed here because the list was swapped after the adapter may already be attached.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose nothing through getItem; the typeface reaches callers only through the click
        // handler.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only for a new row; a recycled convertView reuses its tagged
        // holder.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.pf_item_row_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Typeface typeface = this.typefaces.get(position);
        holder.txtContent.setTypeface(typeface);
        // With no sample text the row keeps whatever text it already has, from the layout or from
        // its last use.
        if (!TextUtils.isEmpty(this.sampleText)) {
            holder.txtContent.setText(this.sampleText);
        }
        // Numbers are 1-based: position 0 shows "1.".
        holder.txtIndex.setText(String.valueOf(position + 1) + ".");
        // A new listener is set on each bind so a recycled row applies the typeface of its current
        // position, not its previous one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ListFontAdapter.this.editText != null) {
                    ListFontAdapter.this.editText.setTypeface(typeface);
                }
                if (ListFontAdapter.this.listener != null) {
                    ListFontAdapter.this.listener.onFontSelected(typeface);
                }
            }
        });
        return convertView;
    }
}
