/*
 * Shows a list of options, each with a name, an image and a radio button, and highlights the row
 * whose index equals the static LanguageActivity.selectedLanguageIndex. Tapping either the row
 * container or the radio button reports the row's adapter position to the OnItemSelectedListener,
 * marks that row at once and then rebinds every row. Because rebinding reads only
 * selectedLanguageIndex, the new highlight lasts only if the listener updates that index.
 */
package app.ui.adapter;

import app.resources.DrawableResIds;
import app.resources.ViewIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.OptionTool;
import baby.photo.frame.baby.photo.editor.ui.activity.LanguageActivity;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter {
    Context context;
    private OnItemSelectedListener listener;
    List<OptionTool> tools;

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        RelativeLayout container;
        public ImageView image;
        public TextView nameText;
        RadioButton radioButton;

        OptionViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(ResourceIds.C8);
            this.nameText = (TextView) view.findViewById(ResourceIds.Ng);
            this.background = (RelativeLayout) view.findViewById(ResourceIds.nd);
            this.radioButton = (RadioButton) this.itemView.findViewById(ResourceIds.Nc);
            this.container = (RelativeLayout) this.itemView.findViewById(ResourceIds.b8);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }

    public OptionAdapter(Context context2, List<OptionTool> list) {
        this.tools = list;
        this.context = context2;
    }

    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OptionViewHolder(LayoutInflater.from(this.context).inflate(ViewIds.Y, viewGroup, false));
    }

    public int getItemCount() {
        return this.tools.size();
    }

    /**
     * Must be set before any row is tapped, since both click handlers call the listener without a
     * null check.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

    /**
     * Each branch sets both the background and the radio state, because a recycled holder still
     * carries the previous row's state.
     */
    public void bindOption(final OptionViewHolder optionViewHolder, int i) {
        if (LanguageActivity.selectedLanguageIndex == i) {
            optionViewHolder.background.setBackgroundResource(DrawableResIds.drawableLowerE);
            optionViewHolder.radioButton.setChecked(true);
        } else {
            optionViewHolder.background.setBackgroundResource(DrawableResIds.drawableLowerF);
            optionViewHolder.radioButton.setChecked(false);
        }
        OptionTool toolVar = this.tools.get(i);
        optionViewHolder.nameText.setText(toolVar.name);
        optionViewHolder.image.setImageResource(toolVar.image);
        // The container and radio button handlers do the same steps; the position is read at tap
        // time so it follows moves since binding.
        optionViewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                OptionAdapter.this.listener.onItemSelected(optionViewHolder.getAdapterPosition());
                optionViewHolder.radioButton.setChecked(true);
                optionViewHolder.background.setBackgroundResource(DrawableResIds.drawableLowerE);
                // Rebinding every row resets the previously checked row from
                // selectedLanguageIndex, which is what clears its radio button.
                OptionAdapter.this.notifyDataSetChanged();
            }
        });
        optionViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                OptionAdapter.this.listener.onItemSelected(optionViewHolder.getAdapterPosition());
                optionViewHolder.radioButton.setChecked(true);
                optionViewHolder.background.setBackgroundResource(DrawableResIds.drawableLowerE);
                OptionAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindOption((OptionViewHolder) viewHolder, i);
    }
}
