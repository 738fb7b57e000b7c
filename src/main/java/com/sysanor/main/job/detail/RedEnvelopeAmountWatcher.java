/*
 * Re-runs RedEnvelopeFragment.updateSummary after every edit of the packet-count field, so the
 * totals follow the typed count; the other two callbacks do nothing.
 */
package com.sysanor.main.job.detail;

import android.text.Editable;
import android.text.TextWatcher;

final class RedEnvelopeAmountWatcher implements TextWatcher {
    final RedEnvelopeFragment fragment;

    RedEnvelopeAmountWatcher(RedEnvelopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateSummary();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
