package com.example.nuantong.nuantongapp.bean;

/**
 * Reply of the description-image upload (act "upfile"). status 1 means the upload worked and url
 * holds the address of the stored image.
 */
public class ImageBean {
    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
