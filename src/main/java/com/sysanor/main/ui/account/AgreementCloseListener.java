/*
 * Click listener that closes the agreement screen by finishing its activity, whatever view was
 * clicked.
 */
package com.sysanor.main.ui.account;

import android.view.View;

final class AgreementCloseListener implements View.OnClickListener {
    final ActivityAgreement activity;

    AgreementCloseListener(ActivityAgreement activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
