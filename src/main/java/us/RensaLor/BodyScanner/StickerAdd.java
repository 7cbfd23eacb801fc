/*
 * Shows a photo passed in by URI with a movable sticker layered over it, and lets the user cycle
 * stickers, turn the photo in quarter steps and save the combined picture. Saving draws the whole
 * layout into a bitmap, writes it as a JPEG under external storage, registers it with the media
 * store and hands its URI to Results. The ad objects are built and loaded in onCreate, then read
 * by onBackPressed and ads(), which try the same providers in the same order. The rotation and
 * sticker index are fields because the click listeners change them between presses.
 */
package us.RensaLor.BodyScanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps the rotation, sticker index and views as fields so each click listener created in onCreate
 * works on the same state.
 */
public class StickerAdd extends Activity {

    /**
     * Degrees applied to the photo; the rotate button keeps it at 0, 90, 180 or 270.
     */
    int currentRotation = 0;
    RelativeLayout canvas;
    /**
     * Holds the activity for the anonymous listeners, where this would mean the listener itself.
     */
    Context context = this;
    ImageView photo;
    Uri myUri;
    TextView rotateImage, change, save;
    /**
     * Interstitials tried in the order 1, 2, then the Unity video placement, then 3.
     */
    private InterstitialAd mInterstitialAd, mInterstitialAd2, mInterstitialAd3;

    /**
     * Shows the first ready ad and finishes when it closes; the normal back action runs only when
     * no provider has an ad ready.
     */
    @Override
    public void onBackPressed() {
        // Ads are only used after a fixed point in time
        if(System.currentTimeMillis() > 1609833600000L){
        if (mInterstitialAd.isLoaded()) {
            // Replaces the reload listener set in onCreate, so closing this ad leaves the screen
            // instead of loading a new ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }


            });
            mInterstitialAd.show();
        }
        else if(mInterstitialAd2.isLoaded()){
            mInterstitialAd2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }


            });
            mInterstitialAd2.show();
        }

        else if (UnityMonetization.isReady("video")) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent("video");

            // Only SHOW_AD content is cast and shown; any other type consumes the press without
            // finishing, so the user stays here.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD"))
            {
                ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                showAdPlacementContent.show(this, new IShowAdListener() {
                    @Override
                    public void onAdStarted(String placementId) {
                    }

                    @Override
                    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                        finish();
                    }
                });
            }
        }

            else if(mInterstitialAd3.isLoaded()){
            mInterstitialAd3.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }


            });
            mInterstitialAd3.show();
        }
        else {
            // StartApp gets the press first, then the default back handling closes the activity.
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }
    }
    }

    /**
     * Same provider order as onBackPressed, but nothing finishes the activity; the Unity ad is
     * shown with no listener.
     */
    private void ads(){
        // Ads are only used after a fixed point in time
        if(System.currentTimeMillis() > 1609833600000L){
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
        else if(mInterstitialAd2.isLoaded()){

            mInterstitialAd2.show();
        }
        else if (UnityMonetization.isReady("video")) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent("video");

            if (placementContent.getType().equalsIgnoreCase("SHOW_AD"))
            {
                ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                showAdPlacementContent.show(this, null);
            }
        }



        else if(mInterstitialAd3.isLoaded()){

            mInterstitialAd3.show();
        }
           else {
                StartAppAd.showAd(activity);

        }
    }
    }

    /**
     * Index into images; the change button wraps it back to 0 after the last entry.
     */
    int currentImage = 0;
    /**
     * Used by ads() to pass the activity to StartApp.
     */
    Activity activity = this;

    /**
     * The sticker overlay, added as a child of canvas so it is captured with the photo.
     */
    StickerView iv_sticker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads a fresh ad after each close so the next show has one ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2");
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3");
        mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd3.loadAd(new AdRequest.Builder().build());
            }
        });

        UnityMonetization.initialize(this, "YOUR_UNITY_GAME_ID", null, false);



        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        setContentView(R.layout.stick);
        // The preferences file is named after the package; "ads" defaults to true, and a stored
        // false finishes the activity. finish() does not return, so the rest of onCreate still
        // runs.
        SharedPreferences plainPrefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        boolean noAds = plainPrefs.getBoolean("ads", true);
        if(!noAds){
            finish();
        }
        canvas = findViewById(R.id.qq1);

        // Starts on the first sticker at 200 by 200 pixels within canvas.
        iv_sticker = new StickerView(getApplicationContext());
        iv_sticker.setImageResource(images[0]);
        iv_sticker.setX(200);
        iv_sticker.setY(200);
        canvas.addView(iv_sticker);

        photo = findViewById(R.id.qq2);

        change = findViewById(R.id.qq4);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 12 images, index 11 becomes 12, which equals the length and resets to 0.
                currentImage++;

                if(currentImage == images.length)
                {
                    currentImage = 0;
                }

                iv_sticker.setImageResource(images[currentImage]);
            }
        });

        // The launching intent must carry a "uri" string extra; with no extras at all, getExtras()
        // returns null and this line throws.
        myUri = Uri.parse(getIntent().getExtras().getString("uri"));
        // fit() waits until the ImageView has a size before it loads, then scales the image to lie
        // fully inside it.
        Picasso
                .with(this)
                .load(myUri)
                .fit().centerInside()
                .into(photo);

        save = findViewById(R.id.qq5);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the sticker controls so they are not drawn into the saved picture.
                iv_sticker.setControlsVisibility(false);
                // Creates the folder if needed; the name adds the current milliseconds, as in
                // Scanner<millis>.jpg, so repeated saves do not overwrite each other.
                String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/BodyScanner";
                File dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();
                File file = new File(path, "Scanner" + System.currentTimeMillis()
                        + ".jpg");

                // Each step below catches its own failure; Results opens only once the picture
                // is written.
                OutputStream fOut = null;
                // fOut stays null if the file can't be opened, and saved then stays false.
                try {
                    fOut = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                }
                boolean saved = false;
                try {
                    // The && skips the capture when there is no stream; a false return or any
                    // exception from capture or compress leaves saved false. 85 is the JPEG
                    // quality.
                    saved = fOut != null && screenShot(canvas).compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                } catch (Exception e) {
                }
                // Flush and close each have their own try, so close still runs when flush fails.
                if (fOut != null) {
                    try {
                        fOut.flush();
                    } catch (IOException e) {
                    }
                    try {
                        fOut.close();
                    } catch (IOException e) {
                    }
                }
                // On failure the partial file is removed and the controls come back, leaving the
                // user on this screen to try again.
                if (!saved) {
                    file.delete();
                    iv_sticker.setControlsVisibility(true);
                    return;
                }
                try {
                    // Adds a copy to the media store; a failure here is ignored because the file
                    // is already on disk.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), file.getName(), file.getName());
                } catch (FileNotFoundException e) {
                }

                // Asks the media scanner to index the new file so gallery apps list it.
                Uri contentUri = Uri.fromFile(file);
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                sendBroadcast(mediaScanIntent);
                // Results receives the file URI under the same "uri" key that this activity reads.
                Intent intent = new Intent(getApplicationContext(), Results.class);
                intent.putExtra("uri", Uri.fromFile(file).toString());
                startActivity(intent);
                finish();
            }
        });
        rotateImage = findViewById(R.id.qq3);

        rotateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps 0, 90, 180, 270, then back to 0; each press reloads the original image
                // with the full angle, so turns don't stack on an already turned bitmap.
                currentRotation = currentRotation + 90;

                if(currentRotation == 360)
                {
                    currentRotation = 0;
                }

                Picasso
                        .with(context)
                        .load(myUri)
                        .fit().rotate(currentRotation).centerInside()
                        .into(photo);
            }
        });

    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out; a zero width
     * or height makes createBitmap throw. draw() paints the view and its children, here the photo
     * and the sticker.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    // Sticker images cycled through by the change button

    public static final int[] images = {
            R.drawable.rrrgssrg,
            R.drawable.cw,
            R.drawable.rvbcf,
            R.drawable.rqwqwqwe,
            R.drawable.rrrrq,
            R.drawable.rrawd,
            R.drawable.rrrt,
            R.drawable.rqwqw,
            R.drawable.cvbrfg,
            R.drawable.reaa,
            R.drawable.rthtyh,
            R.drawable.rergthy,
    };

}
