// Stand-in for com.gg.game.GameInfo (not in the sources), which gives the game's name to the
// client of the game's server (not in the sources either): the name is taken, nothing is sent.
package com.gg.game;

public final class GameInfo {
    public static void setName(String value) {
    }
}
