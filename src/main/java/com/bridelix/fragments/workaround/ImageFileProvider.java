/*
 * Serves shared files through FileProvider but reports every URI's type as a JPEG image.
 */
package com.bridelix.fragments.workaround;

import android.net.Uri;

import androidx.core.content.FileProvider;

public class ImageFileProvider extends FileProvider {

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

}
