/*
 * Static slots for the app context, application and current activity. Object fields start as null,
 * so reads such as those in AppResourceProvider fail until the fields are assigned.
 */
package app.main.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.cms.AppRepository;

public final class AppContextHolder {
    public static Context context;
    public static Application application;
    public static Activity currentActivity;
    public static AppContextHolder instance;
    public AppRepository appRepository;

    public static Application getApplication() {
        return application;
    }
}
