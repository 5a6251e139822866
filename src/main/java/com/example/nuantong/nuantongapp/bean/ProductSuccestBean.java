package com.example.nuantong.nuantongapp.bean;

/**
 * Reply of the publish request (act "postgoods"). status 1 means saved, and id is the product id.
 */
public class ProductSuccestBean {
    private int status;
    private int id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
