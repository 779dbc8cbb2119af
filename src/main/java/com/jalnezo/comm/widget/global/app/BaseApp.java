package com.jalnezo.comm.widget.global.app;

import com.xxxlin.core.BaseApplication;

import unnamed.DataStore;

/**
 * The manifest's application class.
 */
public class BaseApp extends BaseApplication {

    public static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The backend's token of the signed-in user, or null. */
    public String getToken() {
        return new DataStore("user").getString("token", null);
    }

    public void setToken(String token) {
        new DataStore("user").putString("token", token);
    }

    public boolean isLoggedIn() {
        return getToken() != null;
    }
}
