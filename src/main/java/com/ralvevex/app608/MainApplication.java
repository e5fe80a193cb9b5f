package com.ralvevex.app608;

import android.app.Activity;
import android.app.Application;

import com.ralvevex.app608.component.DaggerInjector;
import com.ralvevex.app608.component.Injector;
import com.ralvevex.app608.component.module.AppModule;
import com.ralvevex.app608.util.Logger;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: builds the injector every screen and service takes its shared components from,
 * sets up the font wrapping, and remembers the activity in the foreground.
 */
public class MainApplication extends Application {

    private static final String TAG = MainApplication.class.getSimpleName();

    /**
     * Null until onCreate. Activities and services take their components from it in their own
     * onCreate, which runs later.
     */
    private Injector mInjector;

    /**
     * Set while an activity is resumed, null otherwise.
     */
    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.v(TAG, "onCreate");
        // Built before any activity or service is created. UserLocationService, for one, injects
        // itself from this in its onCreate.
        mInjector = DaggerInjector.builder()
                .appModule(new AppModule(this))
                .build();
        // The system font until the splash sets the template's font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public Injector getInjector() {
        return mInjector;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Holds a strong reference. Callers pass null when the activity pauses, so a finished activity
     * is not kept.
     */
    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }
}
