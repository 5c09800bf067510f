/*
 * NormalModeActivity fills user and userTel from GET_INFO, and the top bar reads user from here.
 * user stays null until that request succeeds. The INSTANCE accessors read and write the very same
 * static fields, so both paths always see one value.
 */
package com.evsatro.global;

import com.evsatro.model.User;

/**
 * Process-wide state: the signed-in courier and the last known position. Kotlin reads the static
 * fields, Java goes through INSTANCE.
 */
public final class GlobalVariables {
    public static final GlobalVariables INSTANCE = new GlobalVariables();

    public static User user;
    public static String userTel;
    public static double longitude;
    public static double latitude;

    public User getUser() {
        return user;
    }

    public void setUser(User value) {
        user = value;
    }

    public void setUserTel(String value) {
        userTel = value;
    }
}
