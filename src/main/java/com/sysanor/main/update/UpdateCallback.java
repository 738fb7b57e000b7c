/*
 * Empty interface; both listeners in this package hold a field of this type and set it to null.
 */
package com.sysanor.main.update;

public interface UpdateCallback {
}
