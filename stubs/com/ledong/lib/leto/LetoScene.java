// Stand-in for the game platform's scenes a game is opened from.
package com.ledong.lib.leto;

public enum LetoScene {
    DEFAULT, TAB, FEED, CHAT, BANNER, GUESS_YOU_LIKE, FAVORITE, PLAYED_LIST, GAME, GAMECENTER, CATEGORY_LIST,
    VIDEO_STREAM, COMPETITIVE_GAME_CENTER, LOCK_SCREEN_GAME, LOCK_SCREEN_GAME_CENTER
}
