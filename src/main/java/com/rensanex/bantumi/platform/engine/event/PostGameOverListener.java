/*
 * Callback fired after game-over handling with the final state.
 */
package com.rensanex.bantumi.platform.engine.event;

import com.rensanex.bantumi.platform.engine.game.GameState;

public interface PostGameOverListener {
    void onPostGameOver(GameState gameState);
}
