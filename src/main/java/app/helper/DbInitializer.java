/*
 * Opens the app's SQLite database, first copying maomi.db from the APK assets into the app's
 * databases directory when no copy exists there yet, and returns null if that copy fails.
 */
package app.helper;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenreria.zdzq.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DbInitializer {
    // Copies the bundled database from assets on first use, then opens it
    public SQLiteDatabase openDatabase(){
        final String dbDir = "/data/data/" + App.getInstance().getPackageName() + "/databases";
        final String dbPath = dbDir + "/maomi.db";
        final File file = new File(dbPath);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        final File dir = new File(dbDir);
        Log.i("test", "pathStr=" + dir);
        // mkdir returns false both when the directory already exists and when creation fails; the
        // result is only logged, and a real failure shows up as an IOException from the
        // FileOutputStream below.
        final boolean mkdir = dir.mkdir();
        Log.i("test", mkdir ? "创建成功" : "创建失败");
        try {
            final InputStream input = App.getInstance().getAssets().open("maomi.db");
            Log.i("test", input + "");
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            final byte[] buffer = new byte[1024];
            while (true) {
                final int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The second call finds the file just written and takes the existing-file branch to open
        // it.
        return openDatabase();
    }
}
