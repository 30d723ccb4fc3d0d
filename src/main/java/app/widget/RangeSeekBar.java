package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brisavo.reelgood.R;

/**
 * A horizontal slider with two thumbs that pick a range [from, to] of whole numbers between min and
 * max. The thumbs cannot cross. Every move reports the new range to the listener; touching starts
 * and releasing stops a drag.
 */
public class RangeSeekBar extends View {

    /** Receives the range while the thumbs move, and the start and end of each drag. */
    public interface SeekBarChangeListener {
        void onProgressChanged(int progressFrom, int progressTo);

        void onStart();

        void onStop();
    }

    private static final int NONE = 0;
    private static final int FROM = 1;
    private static final int TO = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private int min = 0;
    private int max = 100;
    private int from = 0;
    private int to = 100;
    private int dragging = NONE;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackHeight = 4 * density;
        Resources res = context.getResources();
        trackPaint.setColor(res.getColor(R.color.white, null));
        trackPaint.setAlpha(60);
        rangePaint.setColor(res.getColor(R.color.reelgoodGreen, null));
        thumbPaint.setColor(res.getColor(R.color.white, null));
    }

    /**
     * The constructor with Kotlin's default-argument mask: bit 2 leaves out attrs, bit 4 the style.
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMin() {
        return min;
    }

    /** The lowest value; the thumbs are moved inside the new bounds. */
    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        setProgress(from, to);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        setProgress(from, to);
    }

    public int getProgressFrom() {
        return from;
    }

    public int getProgressTo() {
        return to;
    }

    /** Places the thumbs (kept within min..max, from at most to) without telling the listener. */
    public void setProgress(int progressFrom, int progressTo) {
        int a = clamp(progressFrom);
        int b = clamp(progressTo);
        from = Math.min(a, b);
        to = Math.max(a, b);
        invalidate();
    }

    /** The thumbs' places before any range is set: the whole default range. */
    public final int defaultMinThumbValue = 0;
    public final int defaultMaxThumbValue = 100;

    /** The lower thumb's value (getProgressFrom). */
    public int getMinThumbValue() {
        return from;
    }

    /** Moves the lower thumb, keeping the upper one. */
    public void setMinThumbValue(int value) {
        setProgress(value, to);
    }

    /** The upper thumb's value (getProgressTo). */
    public int getMaxThumbValue() {
        return to;
    }

    /** Moves the upper thumb, keeping the lower one. */
    public void setMaxThumbValue(int value) {
        setProgress(from, value);
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float width() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        return max == min ? left() : left() + width() * (value - min) / (float) (max - min);
    }

    private int valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width()));
        return min + Math.round(fraction * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = cy - trackHeight / 2;
        float bottom = cy + trackHeight / 2;
        canvas.drawRect(left(), top, left() + width(), bottom, trackPaint);
        float fromX = xOf(from);
        float toX = xOf(to);
        canvas.drawRect(fromX, top, toX, bottom, rangePaint);
        canvas.drawCircle(fromX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(toX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearer thumb is taken; on a tie the one that can still move toward x.
                float toFrom = Math.abs(x - xOf(from));
                float toTo = Math.abs(x - xOf(to));
                dragging = toFrom < toTo || (toFrom == toTo && x < xOf(from)) ? FROM : TO;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStart();
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != NONE) moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    dragging = NONE;
                    if (listener != null) listener.onStop();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        int value = valueAt(x);
        int newFrom = from;
        int newTo = to;
        if (dragging == FROM) newFrom = Math.min(value, to);
        else newTo = Math.max(value, from);
        if (newFrom == from && newTo == to) return;
        from = newFrom;
        to = newTo;
        invalidate();
        if (listener != null) listener.onProgressChanged(from, to);
    }
}
