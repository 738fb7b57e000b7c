/*
 * Gson type token for HashMap<String, Integer>, holding the AccountPrefs instance that created it.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class StringIntMapTypeToken extends TypeToken<HashMap<String, Integer>> {
    final AccountPrefs owner;

    StringIntMapTypeToken(AccountPrefs owner) {
        this.owner = owner;
    }
}
