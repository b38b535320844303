package com.rensanex.bantumi.platform.engine.game;

/**
 * Stages a game passes through from play to after game over.
 */
public enum GameRunState {
    IN_PROGRESS, PRE_GAME_OVER, GAME_OVER, POST_GAME_OVER
}
