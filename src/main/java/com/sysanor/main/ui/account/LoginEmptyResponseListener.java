/*
 * Volley success listener that ignores every response, so requests using it take no action when
 * they succeed.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;

final class LoginEmptyResponseListener implements Response.Listener {
    final ActivityLogin login;

    LoginEmptyResponseListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(Object response) {
    }
}
