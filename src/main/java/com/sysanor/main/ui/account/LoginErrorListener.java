/*
 * Volley error listener that does nothing, so failures of requests using it produce no feedback
 * for the user.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener implements Response.ErrorListener {
    final ActivityLogin login;

    LoginErrorListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
