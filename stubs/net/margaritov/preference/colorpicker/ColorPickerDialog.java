// Stand-in for the colour picker dialog of the "Android Color Picker" preference library
// (net.margaritov.preference.colorpicker), which no registry here serves. A small working dialog:
// sliders for hue, saturation and brightness (and alpha when shown), the starting and the chosen
// colour side by side, and an OK button that hands the chosen colour to the listener and closes.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final float[] hsv = new float[3];
    private int alpha;
    private final View newColorView;
    private final SeekBar alphaBar;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        Color.colorToHSV(initialColor, hsv);
        alpha = Color.alpha(initialColor);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        LinearLayout swatches = new LinearLayout(context);
        View oldColorView = new View(context);
        oldColorView.setBackgroundColor(initialColor);
        newColorView = new View(context);
        swatches.addView(oldColorView, new LinearLayout.LayoutParams(0, pad * 3, 1f));
        swatches.addView(newColorView, new LinearLayout.LayoutParams(0, pad * 3, 1f));
        layout.addView(swatches);

        layout.addView(slider(context, 360, Math.round(hsv[0]), value -> hsv[0] = value));
        layout.addView(slider(context, 100, Math.round(hsv[1] * 100), value -> hsv[1] = value / 100f));
        layout.addView(slider(context, 100, Math.round(hsv[2] * 100), value -> hsv[2] = value / 100f));
        alphaBar = slider(context, 255, alpha, value -> alpha = value);
        alphaBar.setVisibility(View.GONE);
        layout.addView(alphaBar);

        // Confirms through an OK button, while the library's dialog confirms when the new colour
        // panel is tapped, and there a tap on the old colour panel closes it without calling the
        // listener.
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorChanged(currentColor());
            }
            dismiss();
        });
        layout.addView(ok);

        setContentView(layout);
        newColorView.setBackgroundColor(currentColor());
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private int currentColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    private interface Setter {
        void set(int value);
    }

    private SeekBar slider(Context context, int max, int value, Setter setter) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setter.set(progress);
                newColorView.setBackgroundColor(currentColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }
}
