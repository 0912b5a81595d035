package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play services' sign-in options: it only parses the stored options JSON. */
public final class GoogleSignInOptions {
    public static GoogleSignInOptions b(String json) throws JSONException {
        new JSONObject(json);
        return new GoogleSignInOptions();
    }
}
