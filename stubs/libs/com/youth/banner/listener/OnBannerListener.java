// Stand-in for Banner 1.4.x (com.youth.banner), written from the app's calls.
package com.youth.banner.listener;

/** Click on a banner image; position is the index in the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
