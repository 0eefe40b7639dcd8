// Stand-in for the game platform's kinds of failed jump.
package com.leto.game.base.listener;

public enum JumpError {
    BAD_PARAMS
}
