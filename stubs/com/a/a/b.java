// Replacement for the rate-dialog library that the app calls under its shrunk name com.a.a.b,
// which no reachable registry serves. State lives in SharedPreferences.
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class b {

    /** Thresholds and the string ids of title, message, rate, no and later. */
    public static final class Config {
        final int installDays;
        final int launchTimes;
        int title, message, rate, no, later;

        Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void a(int title) { this.title = title; }
        public void b(int message) { this.message = message; }
        public void c(int rate) { this.rate = rate; }
        public void d(int no) { this.no = no; }
        public void e(int later) { this.later = later; }
    }

    private static Config config;

    public static Config b(int installDays, int launchTimes) {
        return new Config(installDays, launchTimes);
    }

    public static void a(Config config) {
        b.config = config;
    }

    /**
     * Counts one launch and shows the dialog once installDays days have passed since the first
     * launch and launchTimes launches were counted, unless the player chose rate or no before.
     */
    public static void b(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long first = prefs.getLong("first_launch", now);
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putLong("first_launch", first).putInt("launches", launches).apply();
        if (prefs.getBoolean("answered", false) || launches < config.launchTimes
                || now - first < config.installDays * 24L * 60 * 60 * 1000) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(config.title)
                .setMessage(config.message)
                .setPositiveButton(config.rate, (dialog, which) -> {
                    prefs.edit().putBoolean("answered", true).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                    }
                })
                .setNegativeButton(config.no, (dialog, which) -> prefs.edit().putBoolean("answered", true).apply())
                .setNeutralButton(config.later, (dialog, which) -> prefs.edit()
                        .putLong("first_launch", System.currentTimeMillis()).putInt("launches", 0).apply())
                .show();
    }
}
