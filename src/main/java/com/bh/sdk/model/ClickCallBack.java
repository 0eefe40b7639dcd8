package com.bh.sdk.model;

/**
 * Gets the outcome of resolving a click URL: the target link and the click id, or nothing.
 */
public interface ClickCallBack {
    void onResult(Object... objs);
}
