/*
 * Tests StickerView on its own with a Robolectric app context. The instance block gives it the
 * first sticker image and lays it out at that image's size. touch sends synthetic events, and
 * edgePixel renders the view into a bitmap and reads its top-left corner.
 */
package us.RensaLor.BodyScanner;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());

    {
        sticker.setImageResource(StickerAdd.images[0]);
        // UNSPECIFIED lets the view take the image's own size. Without layout, getWidth would be 0
        // and createBitmap in edgePixel would throw.
        sticker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        sticker.layout(0, 0, sticker.getMeasuredWidth(), sticker.getMeasuredHeight());
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain sets the raw coordinates to x and y, and those are what StickerView's
        // drag reads.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    int edgePixel() {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void dragMovesStickerByFingerTravel() {
        sticker.setX(200);
        sticker.setY(200);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 30);
        touch(MotionEvent.ACTION_UP, 40, 30);
        // The finger travels 30,20 from the down at 10,10, which added to 200,200 gives 230,220.
        // The up at the same point adds nothing.
        assertEquals(230f, sticker.getX(), 0);
        assertEquals(220f, sticker.getY(), 0);
    }

    @Test
    public void frameShowsOnlyWhileControlsAreVisible() {
        assertEquals(Color.WHITE, edgePixel());
        sticker.setControlsVisibility(false);
        // With the frame hidden, the corner shows the first sticker image's own colour.
        assertEquals(Color.rgb(220, 20, 20), edgePixel());
    }
}
