/*
 * Prepares the app's storage: it creates the video and effect folders and copies the effect images
 * bundled in the app's assets into Config.EFFECT_FOLDER; both steps rely on Config.init having set
 * the folders and the context first.
 */
package com.app.loveslideshowmaker.Util;

import com.app.loveslideshowmaker.System.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * The folder in src/main/assets whose images are copied into Config.EFFECT_FOLDER.
     */
    public static final String EFFECT_ASSETS = "effect";

    public static void createVideoFolders() {
        // mkdirs also creates the app folder above each one and leaves folders that already exist
        // as they are.
        Config.VIDEO_FOLDER.mkdirs();
        Config.EFFECT_FOLDER.mkdirs();
    }

    /**
     * Copies each bundled effect image into the effect folder; files already there are skipped.
     */
    public static void copyVideoEffect() {
        try {
            for (String name : Config.context.getAssets().list(EFFECT_ASSETS)) {
                File target = new File(Config.EFFECT_FOLDER, name);
                // Existing files are left untouched, so a repeated run copies only names that are
                // not there yet.
                if (target.exists()) {
                    continue;
                }
                InputStream in = Config.context.getAssets().open(EFFECT_ASSETS + "/" + name);
                OutputStream out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // Any IOException ends the whole loop, so images after the failing one are not copied.
            Logger.error("copyVideoEffect: " + e);
        }
    }
}
