/*
 * Holds one entry of the more-apps list: a display name, a package name that the adapters put into
 * a store link, and a logo resource id that they set on an image view.
 */
package com.app.loveslideshowmaker.AllAppCommon.Moreapp;

public class CommonAllApp {

    public int getLogo() {
        return Logo;
    }

    public void setLogo(int logo) {
        Logo = logo;
    }

    int Logo;
    String AppName,PackageName;
    public CommonAllApp(String appName, String packageName, int logo) {
        this.AppName = appName;
        this.PackageName = packageName;
        this.Logo = logo;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        this.PackageName = packageName;
    }
}
