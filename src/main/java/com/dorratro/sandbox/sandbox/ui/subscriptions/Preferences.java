/*
 * Caches four values from a private SharedPreferences file. The constructor loads them and the
 * getters read the fields. Each change updates the field and saves it with apply, which writes to
 * disk asynchronously.
 */
package com.dorratro.sandbox.sandbox.ui.subscriptions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored counters and purchase flags. Values are kept in fields, read by load() and
 * written through to SharedPreferences on every change.
 */
public class Preferences {

    private final SharedPreferences prefs;
    private int launchCount;
    private int paintCount;
    private boolean subscription;
    private boolean noAdsPurchased;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("coloring_prefs", Context.MODE_PRIVATE);
        // Loaded at once, so the getters are valid straight after construction.
        load();
    }

    /**
     * Replaces every cached field with its stored value, or with 0 or false when a key is missing.
     */
    public void load() {
        launchCount = prefs.getInt("launch_count", 0);
        paintCount = prefs.getInt("paint_count", 0);
        subscription = prefs.getBoolean("subscription", false);
        noAdsPurchased = prefs.getBoolean("no_ads_purchased", false);
    }

    public void registerLaunch() {
        // Pre-increment updates the field before storing it: a first launch turns 0 into 1 and
        // stores 1.
        prefs.edit().putInt("launch_count", ++launchCount).apply();
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public boolean hasSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
        prefs.edit().putBoolean("subscription", subscription).apply();
    }

    public void incrementPaints() {
        prefs.edit().putInt("paint_count", ++paintCount).apply();
    }

    public int getPaintCount() {
        return paintCount;
    }

    public boolean isNoAdsPurchased() {
        return noAdsPurchased;
    }

    public void setNoAdsPurchased(boolean noAdsPurchased) {
        this.noAdsPurchased = noAdsPurchased;
        prefs.edit().putBoolean("no_ads_purchased", noAdsPurchased).apply();
    }
}
