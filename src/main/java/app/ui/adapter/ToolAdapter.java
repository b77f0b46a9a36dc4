/*
 * Shows a list of OptionTool entries as icon plus name. The row at selectedPosition is tinted with
 * the toolSelected color and every other row with toolNormal. selectedPosition starts at 0, so the
 * first tool shows as selected before any click. A click in ToolHolder moves selectedPosition,
 * redraws the old and new rows, and passes the position and view to the ToolClickListener, which
 * must be set before the first click.
 */
package app.ui.adapter;

import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.Model.OptionTool;

import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolHolder> {
    Context context;
    /**
     * Raw list; bindItem casts each element to OptionTool.
     */
    private List tools;
    private ToolClickListener toolListener;

    public int selectedPosition;

    public interface ToolClickListener {
        void onToolClick(int i, View view);
    }

    public ToolAdapter(Context context, List tools) {
        new ArrayList<>();
        this.selectedPosition=0;
        this.tools = tools;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(ToolHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public void bindItem(ToolHolder toolHolder, int i) {
        // The text color and the icon's color filter use the same color, so name and icon always
        // change together.
        if (selectedPosition == i) {
            toolHolder.nameText.setTextColor(this.context.getResources().getColor(MiscResIds.toolSelected));
            toolHolder.imageView.setColorFilter(this.context.getResources().getColor(MiscResIds.toolSelected));
        } else {
            toolHolder.nameText.setTextColor(this.context.getResources().getColor(MiscResIds.toolNormal));
            toolHolder.imageView.setColorFilter(this.context.getResources().getColor(MiscResIds.toolNormal));
        }
        OptionTool optionTool = (OptionTool) this.tools.get(i);
        // Name and image come from the OptionTool fields after the color is set, so a recycled
        // holder shows both this tool's content and its own tint.
        toolHolder.nameText.setText(optionTool.name);
        toolHolder.imageView.setImageResource(optionTool.image);
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolHolder(LayoutInflater.from(this.context).inflate(ViewIds.toolItem, viewGroup, false));
    }

    public void setToolListener(ToolClickListener toolClickListener) {
        this.toolListener = toolClickListener;
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }

    public class ToolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameText;
        public RelativeLayout container;
        ToolHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(ResourceIds.toolIcon);
            this.nameText = (TextView) view.findViewById(ResourceIds.toolName);
            this.container = (RelativeLayout) view.findViewById(ResourceIds.toolContainer);

            // The item view carries itself as its tag.
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is kept before it is overwritten, so both the old and new entries
            // get redrawn. toolListener must be set before the first click.
            int position = getAdapterPosition();
            int prePosition = selectedPosition;

            selectedPosition = position;
            ToolAdapter.this.notifyItemChanged(prePosition);
            ToolAdapter.this.notifyItemChanged(selectedPosition);
            toolListener.onToolClick(position, view);

        }
    }
}
