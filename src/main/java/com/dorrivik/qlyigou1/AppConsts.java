package com.dorrivik.qlyigou1;

/**
 * Constants shared by the mall module and the app.
 */
public class AppConsts {
    /**
     * SharePrefUtil key of the user's invite code.
     */
    public static final String USER_CODE = "user_code";
}
