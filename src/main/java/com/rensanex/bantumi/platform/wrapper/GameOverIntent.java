package com.rensanex.bantumi.platform.wrapper;

/**
 * Game over data wrapper.
 */
public interface GameOverIntent
{
    /**
     * Adds computer mode flag.
     *
     * @param isComputerMode true if it's computer mode
     */
    void addComputerMode(boolean isComputerMode);

    /**
     * Add game result.
     *
     * @param gameResult game result
     */
    void addGameResult(String gameResult);

    /**
     * Adds score of player 0.
     *
     * @param score score of player 0
     */
    void addScore0(int score);

    /**
     * Adds score of player 1.
     *
     * @param score score of player 1
     */
    void addScore1(int score);
}
