package com.rensanex.bantumi.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.rensanex.bantumi.android.view.GameBoardView;
import com.rensanex.bantumi.android.view.MachineThinkerAnimator;
import com.rensanex.bantumi.android.wrapper.impl.GameOverLauncherHandler;
import com.rensanex.bantumi.android.wrapper.impl.ScoreSaver;
import com.rensanex.bantumi.platform.engine.game.GameState;
import com.rensanex.bantumi.platform.engine.game.GameTask;
import com.rensanex.bantumi.platform.engine.game.GameThreadState;
import com.rensanex.bantumi.platform.engine.moves.GameMoveExecutor;
import com.rensanex.bantumi.platform.engine.player.HumanPlayer;
import com.rensanex.bantumi.platform.engine.player.MachinePlayer;
import com.rensanex.bantumi.platform.engine.player.Player;

/**
 * The game screen. It builds the game from the settings, restores the saved one unless RESUME is
 * false, and runs the game loop on its own thread while it is shown. Leaving it saves the game.
 */
public class GameActivity extends AbstractBaseGameActivity {

    GameState gameState;
    private GameBoardView gameBoardView;
    private GameTask gameTask;
    private Thread gameThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameState = new GameState();
        gameState.setSettings(settings);
        final int numberOfBoxes = settings.getNumberOfBoxes();
        final boolean firstTurnPlayer0 = settings.isFirstTurnPlayer0();
        // Player 0 is the top row, player 1 the bottom row.
        final Player player0 = settings.isComputerMode()
                ? new MachinePlayer(0, settings.getBotName(), settings, gameState.getPlayState())
                : new HumanPlayer(0, settings.getPlayer2Name(), firstTurnPlayer0, numberOfBoxes);
        final Player player1 = new HumanPlayer(1, settings.getPlayer1Name(), !firstTurnPlayer0, numberOfBoxes);
        gameState.getPlayState().setPlayers(new Player[]{player0, player1});
        gameState.getPlayState().setTurn(firstTurnPlayer0 ? 0 : 1);
        // GameTask copies the board when it is built, so the saved game is restored first.
        final SharedPreferences savedGame = getPreferencesForState();
        if (getIntent().getBooleanExtra("RESUME", true) && savedGame.getBoolean("SAVED", false)) {
            gameState.restoreState(savedGame.getString("STATE", null));
        }

        gameBoardView = new GameBoardView(this, gameState);
        // A clickable board accepts the press, so it also receives the release over the menu icon.
        gameBoardView.setClickable(true);
        gameBoardView.setOnTouchListener((view, event) -> onBoardTouch(event));
        setContentView(gameBoardView);

        final GameMoveExecutor moveExecutor = new GameMoveExecutor(gameState);
        moveExecutor.addViewRefreshListener(gameBoardView);
        moveExecutor.addTurnCompleteListener(soundProvider);
        gameTask = new GameTask(gameState);
        gameTask.setMoveExecutor(moveExecutor);
        gameTask.addViewRefreshListener(gameBoardView);
        gameTask.addPreExecuteMoveListener(soundProvider);
        final MachineThinkerAnimator machineThinkerAnimator = new MachineThinkerAnimator(gameBoardView);
        gameTask.addMakeSelectingListener(machineThinkerAnimator);
        gameTask.addMakeSelectionListener(machineThinkerAnimator);
        gameTask.addGameOverListener(new ScoreSaver(this));
        gameTask.addPostGameOverListener(
                new GameOverLauncherHandler(new Handler(Looper.getMainLooper()), new GameOverLauncher(this)));
    }

    /**
     * Never consumes the event, so the board still handles it. The menu opens when a press on its
     * icon is released there; a release on the back icon leaves like Back.
     */
    private boolean onBoardTouch(MotionEvent event) {
        if (gameBoardView.getMenuIcon().contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                gameBoardView.setMenuPressed(true);
                gameBoardView.invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP && gameBoardView.isMenuPressed()) {
                soundProvider.playClickSound();
                showActionDialog();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && gameBoardView.getBackIcon().contains(event.getX(), event.getY())) {
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameThread = new Thread(gameTask);
        gameThread.start();
    }

    /**
     * The loop is stopped and waited for, so the saved board is never caught in the middle of a
     * move. An untouched or finished game is not offered for Resume.
     */
    @Override
    protected void onPause() {
        gameState.setThreadState(GameThreadState.PAUSED);
        try {
            gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        getPreferencesForState().edit()
                .putString("STATE", gameState.saveState())
                .putBoolean("SAVED", !gameState.isInitState() && !gameState.isPostGameOver())
                .apply();
        super.onPause();
    }
}
