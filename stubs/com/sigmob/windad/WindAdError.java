// Stand-in for the Sigmob ad network's error (an ad network, not rebuilt).
package com.sigmob.windad;

public class WindAdError {

    private final String message;

    public WindAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindAdError: " + message;
    }
}
