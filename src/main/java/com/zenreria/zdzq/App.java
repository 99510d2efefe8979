package com.zenreria.zdzq;

import android.app.Application;

import java.io.File;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The folder photos are saved in, inside the app's own storage; made when missing.
     */
    public File getPhotoDir() {
        File dir = new File(getFilesDir(), "photos");
        dir.mkdirs();
        return dir;
    }
}
