/*
 * Runs one game as a Runnable: it loops asking the current player for a selection and applies it
 * until the thread is stopped or a player runs out of moves, then moves through the end-of-game
 * stages. Each move goes first to an internal MachineMoveExecutor that detects a finished game,
 * then to a MoveExecutor set from outside. setMoveExecutor must be called before run. Listeners
 * registered through the add methods are told at each step, in the order they were added.
 */
package com.rensanex.bantumi.platform.engine.game;

import com.rensanex.bantumi.platform.engine.event.GameOverListener;
import com.rensanex.bantumi.platform.engine.event.MakeSelectingListener;
import com.rensanex.bantumi.platform.engine.event.MakeSelectionListener;
import com.rensanex.bantumi.platform.engine.event.PostGameOverListener;
import com.rensanex.bantumi.platform.engine.event.PreExecuteMoveListener;
import com.rensanex.bantumi.platform.engine.event.ViewRefreshListener;
import com.rensanex.bantumi.platform.engine.moves.MachineMoveExecutor;
import com.rensanex.bantumi.platform.engine.moves.MoveExecutor;
import com.rensanex.bantumi.platform.engine.player.MachinePlayer;

import java.util.ArrayList;
import java.util.List;

public class GameTask implements Runnable {
    private final GameState state;
    /**
     * Built on the same play state, so its moves change the board that the loop and players read.
     */
    private final MachineMoveExecutor machineMoveExecutor;
    private final List<MakeSelectingListener> makeSelectingListeners = new ArrayList<>();
    private final List<MakeSelectionListener> makeSelectionListeners = new ArrayList<>();
    private final List<ViewRefreshListener> viewRefreshListeners = new ArrayList<>();
    private final List<GameOverListener> gameOverListeners = new ArrayList<>();
    private final List<PostGameOverListener> postGameOverListeners = new ArrayList<>();
    private final List<PreExecuteMoveListener> preExecuteMoveListeners = new ArrayList<>();
    private MoveExecutor moveExecutor;

    public GameTask(GameState state) {
        this.state = state;
        this.machineMoveExecutor = new MachineMoveExecutor(state.getPlayState());
        // The settings must already be on the state, or this line throws a NullPointerException.
        this.machineMoveExecutor.setClassicCaptureVariant(state.getSettings().isClassicCaptureVariant());
    }

    @Override
    public void run() {
        // A state already marked RUNNING is left alone. Any other value, such as PAUSED, is
        // switched to RUNNING so the loop can start.
        if (!state.isThreadRunning()) {
            state.setThreadState(GameThreadState.RUNNING);
        }
        // The loop stops when another thread sets a state other than RUNNING, or when a player has
        // no valid moves. Either way it falls through to the end checks below.
        while (state.isThreadRunning() && !state.getPlayState().isGameOver()) {
            // Selecting and selection events fire only for machine players, around their
            // makeSelection call.
            if (isMachinePlayer()) {
                onMakeSelecting();
            }
            int selection = state.getPlayState().getCurrentPlayer().makeSelection();
            if (isMachinePlayer()) {
                onMakeSelection();
            }
            // A selection of -1 applies nothing, and the loop asks the current player again.
            if (selection != -1) {
                machineMoveExecutor.executeMove(selection);
                // PRE_GAME_OVER is set before the listeners and the outside executor run, so the
                // end checks after the loop know to compute a result.
                if (machineMoveExecutor.hasNoValidMoves()) {
                    state.setRunState(GameRunState.PRE_GAME_OVER);
                }
                onPreExecuteMove();
                // The outside executor gets the same selection after the pre-execute listeners
                // have fired.
                moveExecutor.executeMove(selection);
            }
        }
        // The three stage checks run one after another, so one pass can go from PRE_GAME_OVER to
        // POST_GAME_OVER. A state restored at a later stage skips the earlier steps, which avoids
        // counting the result twice.
        if (state.getPlayState().isGameOver()) {
            if (state.isPreGameOver()) {
                int score0 = state.getPlayState().getPlayers()[0].getScore();
                int score1 = state.getPlayState().getPlayers()[1].getScore();
                // WIN means player 1 scored more. For example scores 20 and 28 give WIN, 30 and 18
                // give LOSE, and 24 and 24 give DRAW.
                if (score0 < score1) {
                    state.setGameResult(GameResult.WIN);
                } else if (score0 > score1) {
                    state.setGameResult(GameResult.LOSE);
                } else {
                    state.setGameResult(GameResult.DRAW);
                }
                state.setRunState(GameRunState.GAME_OVER);
            }
            if (state.isGameOver()) {
                // Game-over listeners run after the executor's own game-over step and before the
                // stage moves to POST_GAME_OVER.
                moveExecutor.onGameOver();
                onGameOver(state);
                state.setRunState(GameRunState.POST_GAME_OVER);
            }
            if (state.isPostGameOver()) {
                // The view is refreshed before post-game-over listeners, such as the launcher
                // scheduler, run.
                onViewRefresh();
                onPostGameOver(state);
            }
        }
    }

    private void onMakeSelecting() {
        for (MakeSelectingListener listener : makeSelectingListeners) {
            listener.onMakeSelecting();
        }
    }

    public void addMakeSelectingListener(MakeSelectingListener listener) {
        makeSelectingListeners.add(listener);
    }

    private void onMakeSelection() {
        for (MakeSelectionListener listener : makeSelectionListeners) {
            listener.onMakeSelection();
        }
    }

    public void addMakeSelectionListener(MakeSelectionListener listener) {
        makeSelectionListeners.add(listener);
    }

    private void onViewRefresh() {
        for (ViewRefreshListener listener : viewRefreshListeners) {
            listener.onViewRefresh();
        }
    }

    public void addViewRefreshListener(ViewRefreshListener listener) {
        viewRefreshListeners.add(listener);
    }

    private void onGameOver(GameState gameState) {
        for (GameOverListener listener : gameOverListeners) {
            listener.onGameOver(gameState);
        }
    }

    public void addGameOverListener(GameOverListener listener) {
        gameOverListeners.add(listener);
    }

    private void onPostGameOver(GameState gameState) {
        for (PostGameOverListener listener : postGameOverListeners) {
            listener.onPostGameOver(gameState);
        }
    }

    public void addPostGameOverListener(PostGameOverListener listener) {
        postGameOverListeners.add(listener);
    }

    private void onPreExecuteMove() {
        for (PreExecuteMoveListener preExecuteMoveListener : preExecuteMoveListeners) {
            preExecuteMoveListener.onPreExecuteMove();
        }
    }

    public void addPreExecuteMoveListener(PreExecuteMoveListener listener) {
        preExecuteMoveListeners.add(listener);
    }

    /**
     * Whose turn it is decides this, so it is checked again after makeSelection in case the turn
     * changed.
     */
    private boolean isMachinePlayer() {
        return state.getPlayState().getCurrentPlayer() instanceof MachinePlayer;
    }

    public void setMoveExecutor(MoveExecutor moveExecutor) {
        this.moveExecutor = moveExecutor;
    }
}
