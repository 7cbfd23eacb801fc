/*
 * Reads the "uri" extra as a string, parses it and has Picasso load that picture into qq6, scaled
 * down to fit inside the view with its shape kept.
 */
package us.RensaLor.BodyScanner;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the saved picture whose URI comes in the "uri" extra.
 */
public class Results extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results);
        // The activity must be started with extras: if it has none, getExtras() returns null and
        // this call throws.
        Picasso
                .with(this)
                .load(Uri.parse(getIntent().getExtras().getString("uri")))
                .fit().centerInside()
                .into((ImageView) findViewById(R.id.qq6));
    }
}
