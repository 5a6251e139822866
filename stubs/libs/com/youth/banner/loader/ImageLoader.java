// Stand-in for Banner 1.4.x (com.youth.banner), written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image. Subclasses (the app's GlideImageLoader) load the path given to
 * Banner.setImages into the ImageView the banner creates for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
