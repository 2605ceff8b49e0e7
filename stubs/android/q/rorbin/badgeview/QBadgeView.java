// Stand-in for BadgeView (q.rorbin.badgeview): draws the number in a red bubble over the bound view; hidden at 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mOffsetX, mOffsetY;
    private int mNumber;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    /** Lays itself over the target, in its parent's overlay, following the target's bounds. */
    @Override
    public Badge bindTarget(View target) {
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        // This stub adds the badge to the parent's overlay, unlike the library's QBadgeView, which
        // wraps the target in a new container placed in the parent.
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layout(l, t, r, b));
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        // Only zero hides the badge. A negative number is drawn as its digits here, whereas the
        // library's QBadgeView draws a plain dot for negatives.
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        float h = mPaint.getTextSize() * 1.5f;
        float w = Math.max(h, mPaint.measureText(text) + h / 2);
        RectF box = new RectF(getWidth() - mOffsetX - w, mOffsetY, getWidth() - mOffsetX, mOffsetY + h);
        mPaint.setColor(Color.RED);
        canvas.drawRoundRect(box, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, box.centerX(), box.centerY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
