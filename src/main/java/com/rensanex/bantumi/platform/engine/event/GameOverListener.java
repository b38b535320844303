/*
 * Callback fired once with the state when a game ends.
 */
package com.rensanex.bantumi.platform.engine.event;

import com.rensanex.bantumi.platform.engine.game.GameState;

public interface GameOverListener {
    void onGameOver(GameState gameState);
}
