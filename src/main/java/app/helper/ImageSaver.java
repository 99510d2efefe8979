package app.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * Writes the bitmap as a JPEG file with a new name in dir. Returns the file, or null when it
     * could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, File dir) {
        try {
            File file = File.createTempFile("IMG_", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
