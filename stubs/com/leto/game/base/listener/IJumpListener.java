// Stand-in for the game platform's listener of a mini game's opening.
package com.leto.game.base.listener;

public interface IJumpListener {
    void onDownloaded(String packageName);

    void onLaunched();

    void onError(JumpError error, String message);
}
