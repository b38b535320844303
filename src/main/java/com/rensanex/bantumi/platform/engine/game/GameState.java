/*
 * Aggregates settings, the game thread state, the run stage, the result and the board state, which
 * a GameTask drives and listeners read. The thread-state and run-stage accessors are synchronized,
 * so a change made on one thread is seen by the game loop on another. The whole state round-trips
 * through a '#'-separated string. isInitState checks for an unplayed board by comparing that
 * string with one built from the settings.
 */
package com.rensanex.bantumi.platform.engine.game;

import com.rensanex.bantumi.platform.engine.player.AnimablePlayer;
import com.rensanex.bantumi.platform.engine.player.StateSavable;
import com.rensanex.bantumi.platform.settings.Settings;

public class GameState implements StateSavable {
    /**
     * Same string isInitState builds for six boxes of 4 when player 1 moves first: player 0 flag
     * false, player 1 flag true, turn 1.
     */
    private final static String DEFAULT_PLAY_STATE = "0,false,4,4,4,4,4,4,0:" +
            "1,true,4,4,4,4,4,4,0:1";
    private Settings settings;
    private GameThreadState threadState;
    private GameRunState runState;
    private GameResult gameResult;
    private final GamePlayState playState;

    public GameState() {
        runState = GameRunState.IN_PROGRESS;
        gameResult = GameResult.NONE;
        playState = new GamePlayState();
    }

    public synchronized void setThreadState(GameThreadState threadState) {
        this.threadState = threadState;
    }

    public synchronized void setRunState(GameRunState runState) {
        this.runState = runState;
    }

    public synchronized void setGameResult(GameResult gameResult) {
        this.gameResult = gameResult;
    }

    public String getGameOverText() {
        String gameOverText;
        if (getGameResult().equals(GameResult.DRAW)) {
            // A non-DRAW result with equal scores names player 0, since the comparison is strictly
            // greater.
            gameOverText = "It's a draw";
        } else {
            // With scores 20 for player 0 and 28 for player 1 this gives player 1's name followed
            // by " Wins".
            gameOverText = (getPlayState().getPlayers()[1].getScore() >
                    getPlayState().getPlayers()[0].getScore() ?
                    getPlayState().getPlayers()[1].getName() :
                    getPlayState().getPlayers()[0].getName()) + " Wins";
        }
        return gameOverText;
    }

    public synchronized boolean isThreadRunning() {
        return threadState == GameThreadState.RUNNING;
    }

    public synchronized boolean isThreadPaused() {return threadState == GameThreadState.PAUSED; }

    public synchronized boolean isPreGameOver() {
        return runState == GameRunState.PRE_GAME_OVER;
    }

    public synchronized boolean isGameOver() {
        return runState == GameRunState.GAME_OVER;
    }

    public synchronized boolean isGameInProgress() {
        return runState == GameRunState.IN_PROGRESS;
    }

    public synchronized boolean isPostGameOver() {
        return runState == GameRunState.POST_GAME_OVER;
    }

    /**
     * Both players must be AnimablePlayer instances, or the cast throws ClassCastException.
     */
    public void clearAnimation() {
        ((AnimablePlayer) playState.getPlayers()[0]).clearAnimation();
        ((AnimablePlayer) playState.getPlayers()[1]).clearAnimation();
    }

    @Override
    public String saveState() {
        // Format is RUNSTATE#playState#RESULT, for example IN_PROGRESS#...:1#NONE. The '#' keeps
        // it apart from the ':' and ',' inside the play state.
        return this.runState.name() + '#' + playState.saveState() + '#' + gameResult.name();
    }

    @Override
    public void restoreState(String state) {
        // The board's players must already be set. Enum names not matching a constant make valueOf
        // throw IllegalArgumentException.
        String[] iState = state.split("#");
        runState = GameRunState.valueOf(iState[0]);
        playState.restoreState(iState[1]);
        gameResult = GameResult.valueOf(iState[2]);
    }

    public boolean isInitState() {
        // The current player's box count sets the expected length of each side. Settings must be
        // set, because they give whose turn comes first.
        int numBoxes = playState.getPlayers().length > 0 &&
                playState.getCurrentPlayer() != null ?
                playState.getCurrentPlayer().getNumberOfBoxes() : -1;
        String assumedInitState;
        if (numBoxes > 0) {
            StringBuilder boxes = new StringBuilder();
            for (int i = 0; i < numBoxes; i++) {
                boxes.append(",").append(4);
            }
            boxes.append(",0");
            // With 6 boxes and player 0 first this builds
            // "0,true,4,4,4,4,4,4,0:1,false,4,4,4,4,4,4,0:0".
            assumedInitState = "0," + settings.isFirstTurnPlayer0() + boxes + ':' +
                    "1," + !settings.isFirstTurnPlayer0() + boxes + ':' +
                    (settings.isFirstTurnPlayer0() ? 0 : 1);
        } else {
            assumedInitState = DEFAULT_PLAY_STATE;
        }
        return playState.saveState().equals(assumedInitState);
    }

    public GameResult getGameResult() {
        return gameResult;
    }

    public GamePlayState getPlayState() {
        return playState;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
