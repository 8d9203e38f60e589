/*
 * Static helpers behind the app's info actions: an about dialog, a feedback email, opening the
 * store page for this or another package, and a licenses dialog. Each action that launches another
 * app catches the launch failure and shows a short error toast instead, so none of them throws
 * when no matching app is installed.
 */
package org.zennora.booster.app.neopax.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import org.zennora.booster.app.neopax.R;

public class AppInfoHelper {

    /**
     * Light-themed, centered dialog with the launcher icon and a single OK button that only
     * dismisses it.
     */
    public static void showAbout(Context context) {
        new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT)
                .title(R.string.app_name_dlg)
                .content(R.string.dlg_about_text)
                .positiveText(R.string.dlg_ok)
                .contentGravity(GravityEnum.CENTER)
                .iconRes(R.mipmap.ic_launcher)
                .show();
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email; the recipient is
        // passed as a one-element array because EXTRA_EMAIL expects a string array.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL , new String[]{ context.getString(R.string.app_email) });
        // The subject is the app name followed by " feedback".
        intent.putExtra(Intent.EXTRA_SUBJECT , context.getString(R.string.app_name).concat(" feedback"));

        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
        } catch (Exception ex) {
            // e.g. no email app installed
            showStartError(context);
        }
    }

    public static void rateApp(Context context) {
        // Passes the running app's own package name, so this always opens this app's listing.
        AppInfoHelper.openStore(context, context.getPackageName());
    }

    /**
     * Tries the store app's market: URI first and, if no activity handles it, the same details
     * page over http in a browser; the toast appears only when both fail.
     */
    public static void openStore(Context context, String packageId) {
        String url = "market://details?id=".concat(packageId);
        String fallbackUrl = "http://play.google.com/store/apps/details?id=".concat(packageId);

        if (!tryStartActivity(context, url, false) && !tryStartActivity(context, fallbackUrl, false)) {
            showStartError(context);
        }
    }

    /**
     * Returns true only when startActivity returned without throwing. FLAG_ACTIVITY_NEW_TASK is
     * needed when the context is not an activity; both current callers pass false.
     */
    private static boolean tryStartActivity(Context context, String url, boolean newTask) {
        boolean started = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            started = true;
        } catch (Exception e) {
            // ignored, the caller reports the failure
        }
        return started;
    }

    private static void showStartError(Context context) {
        Toast.makeText(context, context.getString(R.string.toast_start_activity_error), Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the notices from buildNotices and, through setIncludeOwnLicense, the license of the
     * dialog library itself.
     */
    public static void showLicenses(Context context) {
        new LicensesDialog.Builder(context)
                .setNotices(buildNotices())
                .setIncludeOwnLicense(true)
                .build()
                .show();
    }

    private static Notices buildNotices() {
        Notices notices = new Notices();
        notices.addNotice(new Notice("Material Dialogs",
                "https://code.example/material-dialogs",
                "Copyright (c) 2015 Dana Keller", new MITLicense()));
        notices.addNotice(new Notice("Butter Knife",
                "https://code.example/butterknife",
                "Copyright 2013 Robin Hale", new ApacheSoftwareLicense20()));
        notices.addNotice(new Notice("CircleProgress",
                "https://code.example/CircleProgress",
                "Copyright 2014 Sam Porter - DO WHAT THE F*** U WANT LICENSE", new MITLicense()));
        notices.addNotice(new Notice("MPAndroidChart",
                "https://code.example/MPAndroidChart",
                "Copyright 2016 Chris Walden", new ApacheSoftwareLicense20()));
        notices.addNotice(new Notice("Asynchronous Http Client",
                "https://code.example/android-async-http/",
                "Copyright (c) 2011-2015 Lee Carver <lee.carver@mail.example>", new ApacheSoftwareLicense20()));
        return notices;
    }
}
