/*
 * Reports whether the device's package manager knows a package, giving false for a null or empty
 * name or when the lookup throws NameNotFoundException.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * 校验App是否存在
     *
     * @param packageName
     * @return boolean<br/>
     * 	       true:存在<br/>
     * 	       false:不存在<br/>
     */
    public static boolean checkApkExist(Context context, String packageName) {

        if (packageName == null || "".equals(packageName))
            return false;

        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }
}
