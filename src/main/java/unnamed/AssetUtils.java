/*
 * Reads a whole asset into memory, then decodes it as UTF-8. readString is a second name for
 * readText.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's assets.
 */
public final class AssetUtils {
    private AssetUtils() {
    }

    /**
     * The asset's text, as UTF-8.
     */
    public static String readText(AssetManager assets, String path) throws IOException {
        // try-with-resources closes the asset stream even when reading or decoding throws.
        try (InputStream in = assets.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once all are collected, so a multibyte character split
            // across two 8192-byte reads stays intact.
            return out.toString("UTF-8");
        }
    }

    public static String readString(AssetManager assets, String path) throws IOException {
        return readText(assets, path);
    }
}
