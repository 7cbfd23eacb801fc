/*
 * onCreate sends the pick request with code 1, and onActivityResult answers it without checking
 * requestCode, so any result that comes back is handled the same way. The picked image's URI
 * travels on as a string in the "uri" extra.
 */
package us.RensaLor.BodyScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start: asks the system picker for one image and opens the sticker screen with it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // The request code 1 is never read back in onActivityResult.
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick starts nothing; either way the start closes.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, StickerAdd.class);
            // Passed as a string, so the screen that receives it has to turn it back into a Uri,
            // as Results does with Uri.parse.
            intent.putExtra("uri", data.getData().toString());
            startActivity(intent);
        }
        finish();
    }
}
