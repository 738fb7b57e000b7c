/*
 * Callback type that receives an UploadMessage describing an upload result.
 */
package com.sysanor.main.ui.individual;

public interface ResultListener {

    public void onResult(UploadMessage result);

}
