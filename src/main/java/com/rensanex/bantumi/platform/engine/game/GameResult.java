/*
 * Final outcome of a game; NONE until one is decided.
 */
package com.rensanex.bantumi.platform.engine.game;

public enum GameResult {
    NONE, WIN, LOSE, DRAW
}
