/*
 * Keeps one ChatWebView in a public static field shared across the app, and lint's
 * static-field-leak warning is suppressed for it.
 */
package com.dalnorix.dalnorix.Common;

import android.annotation.SuppressLint;

import com.dalnorix.dalnorix.Mechanic.ChatWebView;

public class Delegate {
    @SuppressLint("StaticFieldLeak")
    public static ChatWebView chatWebView;
}
