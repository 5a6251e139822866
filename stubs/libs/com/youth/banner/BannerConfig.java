// Stand-in for Banner 1.4.x (com.youth.banner), written from the app's calls.
package com.youth.banner;

/**
 * Style and indicator-position values for {@link Banner}.
 */
public class BannerConfig {

    /** Banner style: a row of dots, one per image, marking the current one. */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity: centred at the bottom of the banner. */
    public static final int CENTER = 6;
}
