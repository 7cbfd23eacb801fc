/*
 * photo, start and loaded are shared with ResultsTest: together they launch a screen on a new
 * cache JPEG passed in the "uri" extra, then wait for Picasso to fill a view. The tests click qq3,
 * qq4 and qq5 and check the sticker image, the photo's orientation, the saved JPEG and the next
 * screen, plus the back and ads-preference exits.
 */
package us.RensaLor.BodyScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerAddTest {

    /** Writes a 60x30 grey photo and returns its file URI. */
    static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        // Landscape on purpose: a result wider than tall means the photo is unturned, and taller
        // than wide means one quarter turn.
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Runs the main looper until Picasso has handed the view its picture. */
    static Bitmap loaded(ImageView view) throws Exception {
        // Up to 100 rounds. Each sleep gives Picasso's background decode real time, and each idle
        // of the main looper then runs the delivery to the view. If nothing arrives, getDrawable
        // stays null and the getBitmap call below throws.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static <T extends android.app.Activity> T start(Class<T> type, String uri) {
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist when this returns.
        return Robolectric.buildActivity(type, new Intent().putExtra("uri", uri)).setup().get();
    }

    StickerAdd screen() throws Exception {
        return start(StickerAdd.class, photo());
    }

    static boolean shows(ImageView view, int resource) {
        // sameAs needs equal size and equal pixels, so the view's bitmap must match a plain
        // decodeResource of the same image.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), resource));
    }

    @Test
    public void opensWithPhotoAndFirstStickerAt200() throws Exception {
        StickerAdd screen = screen();
        RelativeLayout canvas = screen.findViewById(R.id.qq1);
        assertTrue(canvas.indexOfChild(screen.iv_sticker) >= 0);
        assertEquals(200f, screen.iv_sticker.getX(), 0);
        assertEquals(200f, screen.iv_sticker.getY(), 0);
        assertTrue(shows(screen.iv_sticker, StickerAdd.images[0]));
        Bitmap photo = loaded(screen.photo);
        assertTrue(photo.getWidth() > photo.getHeight());
    }

    @Test
    public void changeShowsNextStickerAndWrapsAfterLast() throws Exception {
        StickerAdd screen = screen();
        screen.findViewById(R.id.qq4).performClick();
        assertTrue(shows(screen.iv_sticker, StickerAdd.images[1]));
        // Length clicks in all bring the sticker back to index 0. For example, with 5 images the
        // clicks show 1, 2, 3, 4 and then 0.
        for (int i = 1; i < StickerAdd.images.length; i++) {
            screen.findViewById(R.id.qq4).performClick();
        }
        assertTrue(shows(screen.iv_sticker, StickerAdd.images[0]));
    }

    @Test
    public void rotateTurnsPhotoAndFourTurnsRestoreIt() throws Exception {
        StickerAdd screen = screen();
        loaded(screen.photo);
        // One quarter turn makes the 60x30 photo taller than wide, and four turns in all bring it
        // back to landscape.
        screen.findViewById(R.id.qq3).performClick();
        Bitmap turned = loaded(screen.photo);
        assertTrue(turned.getHeight() > turned.getWidth());
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.qq3).performClick();
        }
        Bitmap back = loaded(screen.photo);
        assertTrue(back.getWidth() > back.getHeight());
    }

    @Test
    public void saveWritesCanvasAsJpegAndOpensResults() throws Exception {
        StickerAdd screen = screen();
        loaded(screen.photo);
        screen.findViewById(R.id.qq5).performClick();

        // The single save counts as exactly one file in the BodyScanner folder of external
        // storage, named Scanner, then digits, then .jpg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BodyScanner").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Scanner\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(screen.canvas.getWidth(), picture.getWidth());
        assertEquals(screen.canvas.getHeight(), picture.getHeight());
        // This pixel lies 32 pixels inside the first sticker placed at 200,200, past its frame.
        // The sticker image is red 220, green 20, blue 20 there, as StickerViewTest also reads.
        // The tolerance of 12 allows for JPEG loss.
        int pixel = picture.getPixel(232, 232);
        assertEquals(220, Color.red(pixel), 12);
        assertEquals(20, Color.green(pixel), 12);
        assertEquals(20, Color.blue(pixel), 12);

        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(Results.class.getName(), results.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved[0]).toString(), results.getStringExtra("uri"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveThatCannotWriteStaysOnScreen() throws Exception {
        // A file where the folder should be, so the picture can't be created.
        new File(Environment.getExternalStorageDirectory(), "BodyScanner").createNewFile();
        StickerAdd screen = screen();
        screen.findViewById(R.id.qq5).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backWithNoAdReadyCloses() throws Exception {
        StickerAdd screen = screen();
        // InterstitialAd, as built for these tests, never reports a loaded ad, so back can only
        // finish the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adsPreferenceFalseCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the false "ads" flag is in the package-named preferences
        // before the screen is created, and such a screen is finishing by the end of setup.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("ads", false).commit();
        assertTrue(screen().isFinishing());
    }
}
