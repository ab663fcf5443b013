// Stand-in for PhotoView (com.github.chrisbanes.photoview.OnPhotoTapListener).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a tap on the photo, with x and y as fractions (0 to 1) of the shown photo's width and
 * height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
