// Stand-in for the native core's game description com.gg.game.GameInfo (not in the sources):
// keeps the game name the native reports would carry.
package com.gg.game;

public final class GameInfo {
    public static String name = "";

    public static void setName(String value) {
        name = value;
    }
}
