/*
 * Draws a round check box whose look depends only on the boolean checked. The constructor sets up
 * the paints once and installs a click listener that flips the state through setChecked.
 * setChecked redraws only when the value changes. onMeasure asks for a fixed density-scaled
 * square, and onDraw sizes the ring, disc and tick from the view's current width, height and
 * padding.
 */
package fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box of the cart, order and favourites rows: a grey ring when unchecked, a filled
 * red disc with a white tick when checked. A tap toggles it unless the caller sets its own click
 * listener; the rows do that and call {@link #setChecked(boolean)} themselves, so inside their
 * listener {@link #isChecked()} is still the state before the tap.
 */
public class SmoothCheckBox extends View {

    /**
     * Requested edge in dp; at density 2 onMeasure turns it into 44 px.
     */
    private static final int DEFAULT_SIZE_DP = 22;
    private static final int COLOR_CHECKED = 0xFFE53935;
    private static final int COLOR_UNCHECKED_RING = 0xFFDFDFDF;

    /**
     * All three paints are configured once in the constructor, so onDraw only picks one by state.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset and rebuilt on every checked draw rather than allocated per frame.
     */
    private final Path tickPath = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths scale with density: 1.5 dp is 4.5 px at density 3.
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(COLOR_UNCHECKED_RING);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_CHECKED);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value again skips invalidate, so no redraw happens.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 22 dp size when the parent leaves it unspecified, caps it at an
        // AT_MOST limit, and uses an EXACTLY size as given.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A 66 px square with no padding and a 4.5 px ring stroke gives 33 - 4.5 = 28.5. The
        // centre uses the full size, so uneven padding shifts the circle off the padded area's
        // centre.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - ringPaint.getStrokeWidth();
        // A view too small for the ring stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        if (checked) {
            // The ring's stroke is centred on radius, so its outer edge is at radius plus half the
            // stroke; the disc reaches exactly that edge.
            canvas.drawCircle(cx, cy, radius + ringPaint.getStrokeWidth() / 2f, fillPaint);
            tickPath.reset();
            // The tick points are fractions of radius. With radius 20 they are (cx-10, cy), (cx-2,
            // cy+8) and (cx+10, cy-7); screen y grows downward, so the middle point is the lowest.
            tickPath.moveTo(cx - radius * 0.5f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
