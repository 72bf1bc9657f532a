package android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A wheel of sectors, each labelled with its credit: a tap asks its listener to start, and
 * startRotate turns it five times and on to the given sector, which then stands under the top of
 * the view.
 */
public class WheelSurfView extends View {

    public interface RotateListener {
        void onRotateStart();

        void onRotateEnd(int sector);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RotateListener listener;
    private ObjectAnimator animator;
    private int[] credits = new int[0];

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        setOnClickListener(v -> {
            if (listener != null && animator == null) {
                listener.onRotateStart();
            }
        });
    }

    public void setRotateListener(RotateListener listener) {
        this.listener = listener;
    }

    public void setCredits(int[] credits) {
        this.credits = credits;
        invalidate();
    }

    public void startRotate(final int sector) {
        float sweep = 360f / credits.length;
        setRotation(0);
        animator = ObjectAnimator.ofFloat(this, ROTATION, 5 * 360 + 360 - (sector + 0.5f) * sweep);
        animator.setDuration(3000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (listener != null) {
                    listener.onRotateEnd(sector);
                }
            }
        });
        animator.start();
    }

    public void stopRotate() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Sector i spans clockwise from i sweeps past the top, its credit written halfway out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = 360f / credits.length;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < credits.length; i++) {
            paint.setColor(i % 2 == 0 ? Color.rgb(255, 193, 7) : Color.rgb(244, 67, 54));
            canvas.drawArc(0, 0, getWidth(), getHeight(), i * sweep - 90, sweep, true, paint);
            double middle = Math.toRadians((i + 0.5f) * sweep - 90);
            paint.setColor(i % 2 == 0 ? Color.BLACK : Color.WHITE);
            canvas.drawText(String.valueOf(credits[i]), cx + (float) Math.cos(middle) * cx * 0.6f,
                    cy + (float) Math.sin(middle) * cy * 0.6f, paint);
        }
    }
}
