// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each page of a ConvenientBanner. The app implements it raw, with
 * createHolder() returning Object, so the type stays open here.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
