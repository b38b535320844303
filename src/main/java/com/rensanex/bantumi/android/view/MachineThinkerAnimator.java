/*
 * Spins the board's thinking indicator on its own thread while a selection is being made.
 * onMakeSelecting clears the stop flag and starts a new thread, and onMakeSelection stops it. Each
 * pass adds 10 degrees and then sleeps 10 ms: starting from -1 it gives 9, 19 and up to 359, then
 * 9 again, so it never reaches 0 or below and the spinner stays visible.
 */
package com.rensanex.bantumi.android.view;

import com.rensanex.bantumi.platform.engine.event.MakeSelectingListener;
import com.rensanex.bantumi.platform.engine.event.MakeSelectionListener;

public class MachineThinkerAnimator implements Runnable, MakeSelectingListener, MakeSelectionListener {

	private volatile boolean stop = false;
	private final GameBoardView screen;
	
	public MachineThinkerAnimator(GameBoardView screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		// An interrupt does not end the loop; only the stop flag does.
		while(!stop) {
			screen.setMachineThinkerAnimateAngle((screen.getMachineThinkerAnimateAngle() + 10) % 360);
			try {
				screen.refreshNowait();
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Hides the spinner again, in case a turn of the loop wrote its angle after stop() had.
		screen.setMachineThinkerAnimateAngle(-1);
	}
	
	public void stop() {
		stop = true;
		screen.setMachineThinkerAnimateAngle(-1);
	}

	@Override
	public void onMakeSelecting() {
		restart();
		new Thread(this).start();
	}

	@Override
	public void onMakeSelection() {
		stop();
	}

	public void restart() {
		this.stop = false;
	}
}
