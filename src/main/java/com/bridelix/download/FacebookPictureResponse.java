/*
 * Callback through which an implementer receives a single Bitmap.
 */
package com.bridelix.download;

import android.graphics.Bitmap;

public interface FacebookPictureResponse {

    public void returnPicture(Bitmap bitmap);
}
