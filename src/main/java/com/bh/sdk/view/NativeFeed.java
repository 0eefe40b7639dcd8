package com.bh.sdk.view;

/**
 * What a loaded native ad shows: its title, image and video URLs (a network may leave some out).
 */
public final class NativeFeed {
    public String title;
    public String imageUrl;
    public String videoUrl;
}
