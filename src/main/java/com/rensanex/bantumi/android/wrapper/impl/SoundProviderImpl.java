/*
 * Plays the game's sound effects through MediaPlayer instances and honours the sound settings. The
 * constructor picks players by the hosting activity: click always, ding only in a GameActivity,
 * splash only in a MainActivity. The end sound is created on demand. As a PreExecuteMoveListener
 * and TurnCompleteListener, it plays click before each move and ding when a turn finishes.
 * releaseAllSounds must be called once playback is over to free every player, and no method plays
 * a sound after that.
 */
package com.rensanex.bantumi.android.wrapper.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.activities.GameActivity;
import com.rensanex.bantumi.activities.MainActivity;
import com.rensanex.bantumi.platform.settings.Settings;
import com.rensanex.bantumi.platform.wrapper.SoundProvider;

public class SoundProviderImpl implements SoundProvider {
    private final Context context;
    private final Settings settings;
    private MediaPlayer clickMp;
    private MediaPlayer dingMp;
    private MediaPlayer splashSound;
    private MediaPlayer endSound;

    public SoundProviderImpl(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
        // Each MediaPlayer.create returns null if the resource cannot be loaded.
        this.clickMp = MediaPlayer.create(context, R.raw.click);
        // In any other context dingMp stays null, which turns playDingSound into a no-op.
        if (context instanceof GameActivity) {
            this.dingMp = MediaPlayer.create(context, R.raw.ding);
        }
        if (context instanceof MainActivity) {
            this.splashSound = MediaPlayer.create(context, R.raw.splash);
        }
    }

    public boolean isGameSoundsOn() {
        return settings.isGameSoundsOn();
    }

    /**
     * Sounds play only while the game-sounds setting is on. This gate covers click, ding and end
     * sounds but not the splash, which has its own setting.
     */
    public void startSound(MediaPlayer mp) {
        if (isGameSoundsOn()) {
            mp.start();
        }
    }

    @Override
    public void playClickSound() {
        startSound(clickMp);
    }

    /**
     * Every release helper follows the same order: stop if playing, release, then null the field,
     * so that a second call does nothing.
     */
    private void releaseClickSound() {
        if (clickMp != null) {
            if (clickMp.isPlaying()) {
                clickMp.stop();
            }
            clickMp.release();
            clickMp = null;
        }
    }

    private void releaseDingSound() {
        if (dingMp != null) {
            if (dingMp.isPlaying()) {
                dingMp.stop();
            }
            dingMp.release();
            dingMp = null;
        }
    }

    /**
     * A ding still playing from the previous turn is stopped, released and replaced with a fresh
     * player, so the new ding starts from the beginning. IllegalStateException from the player is
     * only logged.
     */
    public void playDingSound() {
        if (dingMp != null) {
            Log.d("GameImpl", "not null mp playing:" + dingMp.isPlaying());
            try {
                if (dingMp.isPlaying()) {
                    releaseDingSound();
                    dingMp = MediaPlayer.create(context, R.raw.ding);
                }
                startSound(dingMp);
            } catch (IllegalStateException ex) {
                Log.d("GameImpl", "error" + (dingMp == null ? "null" : dingMp.isPlaying() ? "playing" : "not playing"));
            }
        }
    }

    @Override
    public void playSplashSound() {
        // Unlike the game sounds, the splash has its own setting and skips the null check, so
        // calling this outside a MainActivity fails.
        if (settings.isSplashSoundOn()) {
            splashSound.start();
            // Looping is set after start, so the splash repeats until stopSplashSound or
            // releaseAllSounds is called.
            splashSound.setLooping(true);
        }
    }

    @Override
    public void stopSplashSound() {
        // The player is stopped but kept, not released. Its memory is freed only by
        // releaseAllSounds.
        if (splashSound != null) {
            splashSound.stop();
        }
    }

    private void releaseSplashSound() {
        if (splashSound != null) {
            if (splashSound.isPlaying()) {
                splashSound.stop();
            }
            splashSound.release();
            splashSound = null;
        }
    }

    /**
     * The end sound is chosen by raw resource id on each call, and the previous one is released.
     * It stays null until this runs.
     */
    @Override
    public void createEndSound(int id) {
        releaseEndSound();
        endSound = MediaPlayer.create(context, id);
    }

    @Override
    public void playEndSound() {
        startSound(endSound);
    }

    private void releaseEndSound() {
        if (endSound != null) {
            if (endSound.isPlaying()) {
                endSound.stop();
            }
            endSound.release();
            endSound = null;
        }
    }

    @Override
    public void releaseAllSounds() {
        // Releases all four players and nulls their fields, so the click, splash and end sounds
        // must not be played afterwards.
        releaseClickSound();
        releaseDingSound();
        releaseEndSound();
        releaseSplashSound();
    }

    /**
     * Fired by GameTask just before a chosen move is executed.
     */
    @Override
    public void onPreExecuteMove() {
        playClickSound();
    }

    /**
     * Fired when a turn finishes. The ding restarts if the last one is still playing.
     */
    @Override
    public void onTurnComplete() {
        playDingSound();
    }
}
