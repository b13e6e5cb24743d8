/*
 * Keeps the pieces in a list and builds the shown text only in display. addPiece and reset
 * therefore change nothing on screen until display is called again.
 */
package ahd.com.azs.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text is made of styled pieces: addPiece collects them, display shows them in
 * order and reset drops them.
 */
public class BabushkaText extends TextView {

    /**
     * Insertion order is display order, and the list persists across display calls.
     */
    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public void reset() {
        pieces.clear();
    }

    public void display() {
        // Rebuilt from scratch on each call, replacing any text set before.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // Offset where this piece begins. For pieces "Hi " and "Bob", the spans cover 0 to 3
            // and 3 to 6.
            int start = builder.length();
            builder.append(piece.text);
            // A null colour leaves the piece in the view's own text colour.
            if (piece.textColor != null) {
                // Exclusive bounds keep text inserted at either edge from taking on this span.
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Always applied; the default NORMAL style changes nothing visible.
            builder.setSpan(new StyleSpan(piece.style), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        /**
         * Integer rather than int, so null can mean that no colour was set.
         */
        private final Integer textColor;
        private final int style;

        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
            this.style = builder.style;
        }

        public static class Builder {
            private final String text;
            private Integer textColor;
            /**
             * A piece stays plain unless style is called with a Typeface constant such as BOLD.
             */
            private int style = Typeface.NORMAL;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
