/*
 * Checks that Results shows the landscape test photo from StickerAddTest. It waits for Picasso's
 * asynchronous load and judges by shape alone, because fit() rescales the bitmap.
 */
package us.RensaLor.BodyScanner;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Test
    public void showsSavedPicture() throws Exception {
        Results results = StickerAddTest.start(Results.class, StickerAddTest.photo());
        Bitmap shown = StickerAddTest.loaded(results.findViewById(R.id.qq6));
        assertTrue(shown.getWidth() > shown.getHeight());
    }
}
