package config;

import com.mobile.app.main.R;
import com.zenreria.zdzq.App;

public class AppConfig {
    /**
     * Whether the app shows the primary ICP record, as set by R.bool.primary in res/values/config.xml.
     */
    public static boolean isPrimary() {
        return App.getInstance().getResources().getBoolean(R.bool.primary);
    }
}
