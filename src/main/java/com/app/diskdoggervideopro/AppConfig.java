package com.app.diskdoggervideopro;

import android.view.Menu;

//The interstitials' ad unit ids, and the hooks the screens call while they start and build their menus
public class AppConfig {

    //Interstitial of the scan screen
    public static String getScanInterstitialId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    //Interstitial of the main and settings screens
    public static String getInterstitialId() {
        return "ca-app-pub-3940256099942544/8691691433";
    }

    public static void checkState() {
    }

    public static void validateMenu() {
    }

    public static void setupMenu(Menu menu, String title) {
    }
}
