/*
 * Plain data for one listed app: row label and description, a drawable id for its icon, and the
 * APK file name used to build the download and install paths.
 */
package com.zalrolio.cmapp;

class AppItem {

    String name;
    String description;
    String apkFileName;
    int iconResId;

    /**
     * The argument order puts iconResId before apkFileName, which differs from the field order.
     */
    AppItem(String name, String description, int iconResId, String apkFileName) {
        this.name = name;
        this.description = description;
        this.apkFileName = apkFileName;
        this.iconResId = iconResId;
    }

}
