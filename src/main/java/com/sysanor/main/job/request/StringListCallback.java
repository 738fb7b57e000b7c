/*
 * Callback that receives a list of strings through accept.
 */
package com.sysanor.main.job.request;

import java.util.ArrayList;

public interface StringListCallback {
    void accept(ArrayList<String> msgList);
}
