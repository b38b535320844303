package com.rensanex.bantumi.activities;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.rensanex.bantumi.android.view.GameBoardView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app the way the launcher does and steps through its screens: started activities are
 * only recorded under Robolectric, so each next screen is built from the intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Every MediaPlayer the app creates, in creation order; the game thread adds to it too. */
    protected final List<MediaPlayer> mediaPlayers = new CopyOnWriteArrayList<>();

    @Before
    public void provideMedia() {
        // On a device the host plays the raw tones; Robolectric has to be told that they exist.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.add(player));
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** MainActivity from the launcher, past its splash: the menu. */
    protected static MainActivity launch() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(8);
        return main;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static View dialog(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Presses a button of the CustomAlertDialog that the activity shows. */
    protected static void answer(FragmentActivity activity, int buttonId) {
        dialog(activity, "fragment_dialog").findViewById(buttonId).performClick();
        idle();
    }

    /** The game that the menu's Start button opens, after the dialog answer when one is asked. */
    protected static ActivityController<GameActivity> startGame(MainActivity main, Integer answer) {
        click(main, com.rensanex.bantumi.R.id.buttonStart);
        if (answer != null) {
            answer(main, answer);
        }
        final ActivityController<GameActivity> game =
                Robolectric.buildActivity(GameActivity.class, nextStarted()).setup();
        draw(game.get());
        return game;
    }

    /** The board lays itself out when it draws, as on the screen. */
    protected static GameBoardView draw(GameActivity game) {
        final GameBoardView board = board(game);
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        return board;
    }

    protected static GameBoardView board(GameActivity game) {
        return (GameBoardView) ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A finger down and up at the given point of the board, through the screen's window. */
    protected static void touch(GameActivity game, float x, float y) {
        final int[] origin = new int[2];
        board(game).getLocationInWindow(origin);
        final long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, origin[0] + x, origin[1] + y, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, origin[0] + x, origin[1] + y, 0));
        idle();
    }

    /** Taps a pit as the player sees it: player 1's row left to right, player 0's right to left. */
    protected static void tapPit(GameActivity game, int player, int pit) {
        final GameBoardView board = board(game);
        final int scale = board.getWidth() / 100;
        final int side = 10 * scale;
        final int xGap = 4 * scale;
        final int xStart = (board.getWidth() - 5 * xGap - 6 * side) / 2;
        int yStart = 10 * scale;
        int yGap = (board.getHeight() - 3 * side - 5 * xGap) / 2;
        if (yGap < 2 * scale) {
            yGap = 2 * scale;
            yStart = (board.getHeight() - 3 * side - xGap) / 2;
        }
        final int column = player == 0 ? 5 - pit : pit;
        final int row = player == 0 ? 0 : 2;
        touch(game, xStart + column * (side + xGap) + side / 2f, yStart + row * (side + yGap) + side / 2f);
    }

    /** Lets the game thread play on, running what it posts, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            idle();
        }
    }
}
