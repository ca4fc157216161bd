/*
 * Lets the user pick an image in the system picker, copies its bytes into a fixed-name file under
 * a "temp" folder named after the app on external storage, and starts MasterActivity with that
 * file's absolute path as the "ImageUri" extra. A click starts the picker with PICK_IMAGE. The
 * result then arrives in onActivityResult, which is the only place the copy and the next screen
 * happen.
 */
package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Launcher: Gallery picks a photo, which is copied into the app's own file, so the editing screen
 * never overwrites the user's original, and MasterActivity opens with that file's path.
 */
public class EidPhotoEffectsActivity extends Activity implements View.OnClickListener {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eid_photo_effects);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request, a cancelled pick or a missing result intent ends here, with nothing
        // written and no screen opened.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name) + "/temp");
        // The result of mkdirs is ignored. If the folder is missing, the FileOutputStream below
        // throws FileNotFoundException, an IOException, so the toast branch runs.
        dir.mkdirs();
        // The name is fixed, so each pick overwrites the previous copy.
        File photo = new File(dir, MasterActivity.TEMP_PHOTO_FILE_NAME1);
        try {
            MasterActivity.copyStream(getContentResolver().openInputStream(data.getData()),
                    new FileOutputStream(photo));
        } catch (IOException e) {
            Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, MasterActivity.class);
        intent.putExtra("ImageUri", photo.getAbsolutePath());
        startActivity(intent);
    }
}
