package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the picked or captured photo, and keeps the one working image that Crop saves, Paint
 * loads and saves, and Adjust loads.
 */
public class ImageFileHelper {

    // Larger photos are decoded at a power-of-two fraction of their size.
    private static final int MAX_SIDE = 2048;

    /**
     * A capture is read from its file in imageDir (the uri's last segment is its name). A picked
     * image is copied from its content uri into outputDir first, so it can be measured and then
     * decoded.
     */
    public static Bitmap decodeBitmap(boolean fromCamera, Context context, Uri uri, File imageDir, File outputDir) throws IOException {
        File file;
        if (fromCamera) {
            file = new File(imageDir, uri.getLastPathSegment());
        } else {
            file = new File(outputDir, "picked_image");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static File workingFile(Context context) {
        return new File(PathProvider.getOutputDir(context), "working_image.png");
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(workingFile(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static Bitmap loadBitmap(Context context) {
        return BitmapFactory.decodeFile(workingFile(context).getAbsolutePath());
    }
}
