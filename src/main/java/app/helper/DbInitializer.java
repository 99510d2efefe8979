package app.helper;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenreria.zdzq.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides the bundled "maomi.db" from assets, copying it into the app's databases directory the
 * first time it is needed.
 */
public class DbInitializer {
    // Copies the bundled database from assets on first use, then opens it
    public SQLiteDatabase openDatabase(){
        final String s = "/data/data/" + App.getInstance().getPackageName() + "/databases";
        final String s2 = s + "/maomi.db";
        final File file = new File(s2);
        // Only checks that the file exists, so a file already in place is opened as is and never
        // copied again.
        if (file.exists()) {
            android.util.Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        String s3 = s;
        final File file2 = new File(s3);
        android.util.Log.i("test", "pathStr=" + file2);
        // mkdir returns false when the directory already exists too; the result is only logged and
        // the copy goes ahead either way.
        final boolean mkdir = file2.mkdir();
        android.util.Log.i("test", mkdir ? "创建成功" : "创建失败");
        try {
            final InputStream open = App.getInstance().getAssets().open("maomi.db");
            android.util.Log.i("test", open + "");
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            final byte[] array = new byte[1024];
            while (true) {
                final int read = open.read(array);
                // read returns -1 at end of stream; 0 is also treated as the end here.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null when the asset cannot be read or written.
            return null;
        }
        // The copied file now exists, so this second call takes the early-return branch.
        return openDatabase();
    }
}
