/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.sysanor.main.widget;

public interface Marker
{
}
