/*
 * Thin wrapper over one private SharedPreferences file holding the login session flag, user id,
 * user type and other keyed strings and ints. Every setter uses apply(), which updates the
 * in-memory copy at once and writes to disk in the background, so a read right after a set already
 * sees the new value. Each new PreferenceManager opens the same named file, so separate instances
 * share all values.
 */
package com.dalnorix.dalnorix.Common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's local store, one SharedPreferences file named VariableBag.PREF_NAME. An unset string
 * key reads as a single space, the value that callers test for "not set".
 */
public class PreferenceManager {

    private SharedPreferences sharedPreferences;

    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(VariableBag.PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getKeyValueString(String key) {
        return sharedPreferences.getString(key, " ");
    }

    public void setKeyValueString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getKeyValueInt(String key) {
        // An unset int reads as 0, so a stored 0 cannot be told apart from no value.
        return sharedPreferences.getInt(key, 0);
    }

    public void setKeyValueInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void setKeyValueBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getRegisteredUserId() {
        // Unlike getKeyValueString, the user id and user type default to an empty string, so a
        // test for the single space does not detect that they are unset.
        return sharedPreferences.getString(VariableBag.USER_ID, "");
    }

    public void setRegisteredUserId(String userId) {
        sharedPreferences.edit().putString(VariableBag.USER_ID, userId).apply();
    }

    public void setLoginSession() {
        sharedPreferences.edit().putBoolean(VariableBag.LOGIN, true).apply();
    }

    public boolean getLoginSession() {
        return sharedPreferences.getBoolean(VariableBag.LOGIN, false);
    }

    public String getUserType() {
        return sharedPreferences.getString(VariableBag.USER_TYPE, "");
    }

    public void setUserType(String userType) {
        sharedPreferences.edit().putString(VariableBag.USER_TYPE, userType).apply();
    }

    /**
     * Removes every stored value, the login session included.
     */
    public void clearPreferences() {
        sharedPreferences.edit().clear().apply();
    }

    public void removePref(Context context, String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
