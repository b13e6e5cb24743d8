/*
 * Draws the grid itself in onDraw and takes touches on the centre cell only. The spin is a
 * ValueAnimator whose values step the highlight round the eight ring cells. When the spin ends,
 * the highlight rests on the lucky cell and the cells stay dimmed until setmTransparent(true)
 * clears both. mLuckNum is read only when a spin starts, and running stops a second tap from
 * starting another.
 */
package ahd.com.azs.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 3x3 lottery pan: eight prize cells run clockwise from the top left around a centre button.
 * mImgs holds the eight prize images and, at index 8, the centre image. A tap on the centre, while
 * clicking is allowed, runs a highlight round the cells that stops on the lucky cell; then the
 * listener hears which cell it was. While mTransparent is false the cells other than the
 * highlighted one are dimmed.
 */
public class NineLuckPan extends View {

    /**
     * Maps a cell index to {column, row}. Indices 0 to 7 go round the ring from the top left, and
     * 8 is the centre at {1, 1}.
     */
    private static final int[][] CELLS = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}, {1, 1}};
    private static final int ROUNDS = 3;

    /**
     * Drawable resource ids by cell index; 0 draws no image.
     */
    private int[] mImgs = new int[9];
    /**
     * Ring index, 0 to 7, of the cell to stop on.
     */
    private int mLuckNum;
    private boolean mCanClick;
    private boolean mTransparent = true;
    /**
     * -1 means no cell is highlighted.
     */
    private int mPosition = -1;
    private boolean running;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnLuckPanAnimEndListener {
        void endAnim(int position, String award);
    }

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmImgs(int[] mImgs) {
        this.mImgs = mImgs;
        invalidate();
    }

    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public void setCanClick(boolean canClick) {
        this.mCanClick = canClick;
    }

    public void setmTransparent(boolean mTransparent) {
        this.mTransparent = mTransparent;
        if (mTransparent) {
            mPosition = -1;
        }
        invalidate();
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.onLuckPanAnimEndListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width so the grid is square; the height spec is ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For width 600, cell is 200 and gap is 10. Each cell is inset by 10 and rounded with
        // radius 20, and its image is inset another 20.
        float cell = getWidth() / 3f;
        float gap = cell / 20;
        for (int i = 0; i < CELLS.length; i++) {
            rect.set(CELLS[i][0] * cell + gap, CELLS[i][1] * cell + gap,
                    (CELLS[i][0] + 1) * cell - gap, (CELLS[i][1] + 1) * cell - gap);
            paint.setColor(i == mPosition ? 0xFFFFEB3B : 0xFFFFF8E1);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
            // Skips cells past the array's end and cells with id 0.
            if (i < mImgs.length && mImgs[i] != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), mImgs[i]);
                drawable.setBounds((int) (rect.left + gap * 2), (int) (rect.top + gap * 2),
                        (int) (rect.right - gap * 2), (int) (rect.bottom - gap * 2));
                drawable.draw(canvas);
            }
            // Only ring cells are dimmed: the centre never is, and the highlighted cell stays
            // bright.
            if (!mTransparent && i < 8 && i != mPosition) {
                paint.setColor(0x88000000);
                canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = getWidth() / 3f;
        // Only the centre cell takes touches; for width 600 that means x and y between 200 and
        // 400. Returning false on the first touch elsewhere means the view gets no more events of
        // that gesture.
        if (event.getX() < cell || event.getX() > cell * 2 || event.getY() < cell || event.getY() > cell * 2) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Keeps the normal click handling, such as a set OnClickListener and accessibility events.
        super.performClick();
        if (mCanClick && !running) {
            startAnim();
        }
        return true;
    }

    private void startAnim() {
        running = true;
        // Turns dimming on for the spin.
        mTransparent = false;
        // Copied, so a setmLuckNum call during the spin does not change where it stops.
        final int luckNum = mLuckNum;
        // Lands on the lucky cell after ROUNDS laps. For luckNum 5 the values run from 0 to 29,
        // and 29 % 8 is 5.
        ValueAnimator animator = ValueAnimator.ofInt(0, ROUNDS * 8 + luckNum);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPosition = (int) animation.getAnimatedValue() % 8;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                // Leaves the highlight on the lucky cell, where it stays, with the dimming, after
                // the spin.
                mPosition = luckNum;
                invalidate();
                if (onLuckPanAnimEndListener != null) {
                    // The award is the image's resource entry name, the part after R.drawable., or
                    // an empty string when the cell has no image.
                    String award = mImgs[luckNum] != 0 ? getResources().getResourceEntryName(mImgs[luckNum]) : "";
                    onLuckPanAnimEndListener.endAnim(luckNum, award);
                }
            }
        });
        animator.start();
    }
}
