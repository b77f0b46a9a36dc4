/*
 * Draws three filled dots in a horizontal row, each scaled by its entry in scales. createAnimators
 * builds one repeating animator per dot that takes the scale from 1 down to 0.3 and back over 750
 * ms. Each animator writes its value into scales and invalidates the drawable, so the next draw
 * picks it up. The start delays are staggered so the dots pulse one after another.
 */
package app.loader;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import indicator.AnimatedDrawable;

import java.util.ArrayList;

public class LoadingDotsDrawable extends AnimatedDrawable {
    /**
     * One scale per dot, indexed 0 to 2 from left to right. All start at full size before the
     * animators run.
     */
    private float[] scales = {1, 1, 1};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Three diameters (6r) plus two 4 px gaps must fit the smaller side. For a 100x60 bounds,
        // r = (60-8)/6 ≈ 8.67.
        final float radius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        final float centerX = getWidth() / 2;
        // Starting one diameter plus one gap left of centre puts the middle dot exactly at centre.
        // With the 100x60 example, the centres fall at about 28.67, 50 and 71.33.
        final float startX = centerX - (2 * radius + 4);
        final float startY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            // save and restore isolate each dot's translate and scale, so the transforms do not
            // build up across iterations.
            canvas.save();
            float dx = startX + radius * (i * 2) + 4 * i;
            canvas.translate(dx, startY);
            float scale = scales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList createAnimators() {
        ArrayList animators = new ArrayList();

        int[] delays = {120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // The 120/240/360 ms delays offset the dots by 120 ms each, giving the left-to-right
            // wave.
            animator.setStartDelay(delays[i]);

            addAnimator(animator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // index is a per-iteration copy, so each listener updates only its own dot's
                    // scale.
                    scales[index] = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });

            animators.add(animator);
        }


        return animators;
    }
}
