/*
 * Callback with one method that receives a name and an id as strings.
 */
package com.example.nuantong.nuantongapp.tools;

public interface PopItemClickListener {
    void listener(String name,String id);
}
