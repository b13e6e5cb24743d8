/*
 * Holds a ViewPager that fills the frame, with a dot row laid over its bottom edge. URLs added
 * since the last start wait in newUrls; start moves them into imageUrls, rebuilds the adapter and
 * dots, and restarts a timer that posts nextSlide to this view. The page listener keeps the lit
 * dot in step with the shown page, whether it moved by swipe or by timer. Dot size and spacing are
 * read only when start builds the dots, so set them before start.
 */
package ahd.com.azs.view;

import ahd.com.azs.R;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of image slides loaded from URLs, with a row of dots, turning to the next slide every
 * delay ms. addImageUrl collects the URLs of a fill and start() shows them in place of the slides
 * shown before, so filling it again (the cached answer, then the fresh one) does not double them.
 */
public class ImageSlideshow extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Staging list filled by addImageUrl and emptied when start takes it.
     */
    private List<String> newUrls = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Dot diameter and gap in dp, converted to pixels by dp when start builds the dots.
     */
    private int dotSize = 8;
    private int dotSpace = 8;
    /**
     * Milliseconds between slide changes, read again at every repost.
     */
    private int delay = 3000;
    private OnItemClickListener itemClickListener;

    private Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // With one slide or none, the chain stops and does not repost; only start restarts it.
            if (imageUrls.size() > 1) {
                // Wraps round: with three slides, page 2 goes to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(this, delay);
            }
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row is added after the pager, so it draws on top, centred 8dp above the bottom
        // edge.
        lp.bottomMargin = dp(8);
        addView(dotLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void addImageUrl(String url) {
        newUrls.add(url);
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setDotSpace(int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void start() {
        // An empty stage keeps the current slides and only restarts the timer.
        if (!newUrls.isEmpty()) {
            imageUrls = newUrls;
            // A fresh list takes the next fill, so the list the adapter reads is never changed
            // under it.
            newUrls = new ArrayList<>();
            // A new adapter makes the pager rebuild its pages and go back to the first one.
            viewPager.setAdapter(new SlideAdapter());
            dotLayout.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                // Each side gets half the gap, so neighbours sit one full gap apart. At density 2,
                // dotSize 8 gives 16px dots with 8px margins, 16px between dots.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(dotSize), dp(dotSize));
                lp.leftMargin = dp(dotSpace) / 2;
                lp.rightMargin = dp(dotSpace) / 2;
                dotLayout.addView(new View(getContext()), lp);
            }
            showDot(0);
        }
        // Drops any pending tick first, so repeated start calls leave one timer, not several.
        removeCallbacks(nextSlide);
        postDelayed(nextSlide, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer, so no tick runs once the view has left the window.
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Opaque white for the current page, half-transparent white for the rest.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The application context ties the load to the app's lifetime rather than the
            // activity's. The placeholder shows while loading and the error image if the load
            // fails.
            Glide.with(getContext().getApplicationContext())
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.skin_loading)
                    .error(R.drawable.skin_no_net)
                    .into(slide);
            slide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes pages the pager no longer keeps.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
