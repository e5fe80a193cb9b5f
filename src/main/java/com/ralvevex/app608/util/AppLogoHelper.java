/*
 * Shows the app brand logo either in an ImageView or in a BrandPlaceholderView. Both initLogo
 * overloads resolve a local file path from the brand settings in the controller's config storage.
 * The file is loaded through the controller's image downloader only when the brand has an image
 * name and a path, the file exists and the write-external-storage permission is granted. Otherwise
 * the bundled logo drawable is shown.
 */
package com.ralvevex.app608.util;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.util.permission.PermissionHelper;
import com.ralvevex.app608.view.BrandPlaceholderView;

import java.io.File;

@SuppressWarnings("deprecation")
public class AppLogoHelper {
    
    /**
     * Returns null when either the brand image name or the local path is empty; it does not check
     * whether the file exists, which the callers do.
     */
    private static File logoFile(@NonNull Context context, @NonNull MenuController controller) {
        AppBrand appBrand = controller.appConfigStorage().appBrand();
        String localPathName = appBrand.localImagePath(context);
        boolean downloadFile = !Utils.isEmpty(appBrand.imageName()) && !Utils.isEmpty(localPathName);
        return downloadFile ? new File(localPathName) : null;
    }
    
    public static void initLogo(@NonNull ImageView imageView, @NonNull MenuController controller) {
        Context context = imageView.getContext();
        File logoFile = logoFile(context, controller);
        if (logoFile != null && logoFile.exists() &&
                PermissionHelper.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The white placeholder drawable is passed for display while the file loads.
            controller.getImageDownloader().downloadArtyGeekImage(logoFile, 
                    R.drawable.image_placeholder_white, imageView);
        } else {
            imageView.setImageResource(R.drawable.logo);
        }
    }
    
    /**
     * Makes the same decision as the ImageView overload, but hands the loading to the placeholder
     * view together with the downloader.
     */
    public static void initLogo(@NonNull BrandPlaceholderView placeholderView, @NonNull MenuController controller) {
        Context context = placeholderView.getContext();
        File logoFile = logoFile(context, controller);
        if (logoFile != null && logoFile.exists() &&
                PermissionHelper.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            placeholderView.setLogoFile(logoFile, controller.getImageDownloader());
        } else {
            placeholderView.setLogoDrawable(R.drawable.logo);
        }
    }
}
