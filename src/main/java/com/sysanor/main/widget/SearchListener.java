/*
 * Declares no methods; SearchEditorActionListener only checks that one is set before warning about
 * empty input.
 */
package com.sysanor.main.widget;

public interface SearchListener {

}
