package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the camera and gallery pickers. The camera writes into a file this helper creates, so
 * the capture's uri is kept here until the result comes back (request 100); the gallery result
 * (request 101) carries its own uri.
 */
public class ImageHelper {

    private static ImageHelper instance;

    private Uri cameraUri;

    public static ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    public void openCamera(Activity activity) {
        File cameraFile = new File(PathProvider.getImageDir(activity), "capture_" + System.currentTimeMillis() + ".jpg");
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, 100);
    }

    public void openGallery(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 101);
    }

    public Uri getCameraUri() {
        return cameraUri;
    }
}
