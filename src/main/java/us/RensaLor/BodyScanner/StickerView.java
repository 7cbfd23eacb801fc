/*
 * An ImageView the user drags: every touch event records the finger's raw screen position, and
 * each move shifts the view by the distance since the last recorded position. onDraw draws the
 * image first, then a 4-pixel white outline on the view's bounds while controlsVisible is true.
 */
package us.RensaLor.BodyScanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The sticker placed on the photo. A drag moves it with the finger; while its controls are
 * visible it draws a frame around itself.
 */
public class StickerView extends ImageView {

    boolean controlsVisible = true;
    float lastX, lastY;
    Paint frame = new Paint();

    public StickerView(Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
    }

    public void setControlsVisibility(boolean visible) {
        controlsVisible = visible;
        // invalidate makes the outline appear or vanish at once, without waiting for another
        // redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controlsVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), frame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, since the view itself moves under the finger.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: with the view at x 200, a down at raw 10 and then a move to raw 40 put it
            // at 230.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims the gesture at the down, so the moves that follow reach this view.
        return true;
    }
}
