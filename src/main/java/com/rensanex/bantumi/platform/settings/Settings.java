package com.rensanex.bantumi.platform.settings;

/**
 * Bantumi game settings.
 */
public class Settings
{
    /**
     * firstTurnPlayer0 is final and set only from this constant, so every Settings instance
     * reports player 0 as not moving first.
     */
    private static final boolean PLAYER0_FIRST_TURN = false;
    /**
     * Six boxes per row gives each player a 7-entry value array, with the store last.
     */
    private static final int DEFAULT_NUMER_OF_BOXES = 6;
    private static final int GAME_OVER_DELAY = 1;

    private static final boolean CLASSIC_CAPTURE_VARIANT = true;

    /**
     * These are fixed from the constants in the constructor and have no setters.
     */
    private final int numberOfBoxes;
    private final int gameOverDelay;
    private final boolean firstTurnPlayer0;
    private final boolean classicCaptureVariant;

    /**
     * The remaining fields start at Java defaults until set: null names, false flags and depth 0.
     */
    private String player1Name;
    private String player2Name;
    /**
     * No setter marks the settings as modified; callers must call setDirty themselves.
     */
    private boolean isDirty;
    private boolean isComputerMode;
    private boolean isSplashSoundOn;
    private boolean isGameSoundsOn;
    private String botName;
    /**
     * MachinePlayer uses only depths 1 to 6; any other value falls back to DEPTH_1_TURN_1.
     */
    private int depth;

    /**
     * Constructor.
     */
    public Settings()
    {
        numberOfBoxes = DEFAULT_NUMER_OF_BOXES;
        gameOverDelay = GAME_OVER_DELAY;
        firstTurnPlayer0 = PLAYER0_FIRST_TURN;
        classicCaptureVariant = CLASSIC_CAPTURE_VARIANT;
    }

    /**
     * Gets bot player name.
     *
     * @return bot player name
     */
    public String getBotName()
    {
        return botName;
    }

    /**
     * Gets depth of the game tree to search (how advanced the bot is).
     *
     * @return depth
     */
    public int getDepth()
    {
        return depth;
    }

    /**
     * Gets game over delay.
     *
     * @return game over delay
     */
    public int getGameOverDelay()
    {
        return gameOverDelay;
    }

    /**
     * Gets number of boxes per row.
     *
     * @return number of boxes per row
     */
    public int getNumberOfBoxes()
    {
        return numberOfBoxes;
    }

    /**
     * Gets player 1 name.
     *
     * @return player 1 name
     */
    public String getPlayer1Name()
    {
        return player1Name;
    }

    /**
     * Gets player 2 name.
     *
     * @return player 2 name
     */
    public String getPlayer2Name()
    {
        return player2Name;
    }

    /**
     * Gets capture variant.
     *
     * @return capture variant, true if classic capture
     */
    public boolean isClassicCaptureVariant()
    {
        return classicCaptureVariant;
    }

    /**
     * Gets computer mode.
     *
     * @return computer mode flag (true if player is playing the computer game)
     */
    public boolean isComputerMode()
    {
        return isComputerMode;
    }

    /**
     * Verifies whether settings were modified.
     * @return modified flag
     */
    public boolean isDirty()
    {
        return isDirty;
    }

    /**
     * Gets first turn player.
     *
     * @return first turn player, true if first turn is by player 0
     */
    public boolean isFirstTurnPlayer0()
    {
        return firstTurnPlayer0;
    }

    /**
     * Gets game sounds on/off flag.
     *
     * @return true if game sounds are on
     */
    public boolean isGameSoundsOn()
    {
        return isGameSoundsOn;
    }

    /**
     * Gets introduction sound on/off flag.
     *
     * @return true if intro sound is on
     */
    public boolean isSplashSoundOn()
    {
        return isSplashSoundOn;
    }

    /**
     * Sets bot player name.
     *
     * @param botName bot player name
     */
    public void setBotName(final String botName)
    {
        this.botName = botName;
    }

    /**
     * Sets computer mode.
     *
     * @param isComputerMode computer mode flag
     */
    public void setComputerMode(final boolean isComputerMode)
    {
        this.isComputerMode = isComputerMode;
    }

    /**
     * Sets depth of the game tree to search (how advanced machine bot is).
     *
     * @param depth depth of the game tree to search
     */
    public void setDepth(final int depth)
    {
        // The value is stored without a range check.
        this.depth = depth;
    }

    /**
     * Sets/clears settings modified flag.
     *
     * @param isDirty settings are modified
     */
    public void setDirty(final boolean isDirty)
    {
        this.isDirty = isDirty;
    }

    /**
     * Sets game sounds on/off.
     *
     * @param isGameSoundsOn true means game sounds are on
     */
    public void setGameSoundsOn(final boolean isGameSoundsOn)
    {
        this.isGameSoundsOn = isGameSoundsOn;
    }
    /**
     * Sets player 1 name.
     *
     * @param player1Name player 1 name
     */
    public void setPlayer1Name(final String player1Name)
    {
        this.player1Name = player1Name;
    }

    /**
     * Sets player 2 name.
     *
     * @param player2Name player 2 name
     */
    public void setPlayer2Name(final String player2Name)
    {
        this.player2Name = player2Name;
    }

    /**
     * Sets introduction sound on/off.
     *
     * @param isSplashSoundOn true means introduction sound is on
     */
    public void setSplashSoundOn(final boolean isSplashSoundOn)
    {
        this.isSplashSoundOn = isSplashSoundOn;
    }
}
