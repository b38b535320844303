package com.rensanex.bantumi.platform.wrapper;

import com.rensanex.bantumi.platform.engine.event.PreExecuteMoveListener;
import com.rensanex.bantumi.platform.engine.event.TurnCompleteListener;

/**
 * Sound provider.
 */
public interface SoundProvider extends PreExecuteMoveListener, TurnCompleteListener
{
    /**
     * Creates game over sound.
     *
     * @param gameOverSoundId sound number
     */
    void createEndSound(int gameOverSoundId);

    /**
     * Plays button click sound.
     */
    void playClickSound();

    /**
     * Plays game over sound.
     */
    void playEndSound();

    /**
     * Plays splash sound.
     */
    void playSplashSound();

    /**
     * Releases all game sounds.
     */
    void releaseAllSounds();

    /**
     * Stops splash sound.
     */
    void stopSplashSound();
}
