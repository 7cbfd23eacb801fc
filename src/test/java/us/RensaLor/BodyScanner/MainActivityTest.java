/*
 * Robolectric tests of the picker hand-off. Each test gets a new MainActivity and the pick intent
 * it started in onCreate. The test feeds a result back through the shadow, then checks what was
 * started next and that the start screen is finishing.
 */
package us.RensaLor.BodyScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Field initializers run for each test instance, so every test starts from a new activity
     * whose first started intent is the picker.
     */
    MainActivity start = Robolectric.setupActivity(MainActivity.class);
    ShadowActivity shadow = shadowOf(start);
    Intent pick = shadow.getNextStartedActivity();

    @Test
    public void pickedImageOpensStickerScreen() {
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result carries only data with a content URI, which is the shape onActivityResult
        // reads.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(StickerAdd.class.getName(), next.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", next.getStringExtra("uri"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void cancelledPickStartsNothing() {
        // A null data intent also exercises the null check that comes before getData.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
