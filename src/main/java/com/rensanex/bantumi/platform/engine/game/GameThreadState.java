/*
 * Whether the game loop should keep running or has paused.
 */
package com.rensanex.bantumi.platform.engine.game;

public enum GameThreadState {
    RUNNING, PAUSED
}
