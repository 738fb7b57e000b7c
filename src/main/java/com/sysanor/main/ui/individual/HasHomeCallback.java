/*
 * Passes the has-home answer to the home fragment: a non-null success result is applied, a null
 * one leaves the cached state untouched, and any error applies null.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.IndividualHasHome;

final class HasHomeCallback implements ApiCallback {
    final IndividualHomeFragment host;
    HasHomeCallback(IndividualHomeFragment owner){host=owner;}
    @Override
    public void onSuccess(Object object) {
        if(null != object){
            host.applyHomeInfo((IndividualHasHome) object);
        }
    }

    @Override
    public void onError(int code, String message) {
        host.applyHomeInfo(null);
    }

}
