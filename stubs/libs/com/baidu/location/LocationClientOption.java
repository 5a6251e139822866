/*
 * Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. It
 * reports the device's last known position from Android's LocationManager; the city and province
 * come from the platform Geocoder when it has them, else they stay null.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
