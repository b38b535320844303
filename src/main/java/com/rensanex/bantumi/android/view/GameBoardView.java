/*
 * Draws a Bantumi board as a custom view and turns taps on it into pit selections for a human
 * player. Every onDraw reads the canvas size, derives all sizes from a scale unit of one hundredth
 * of the width, and pushes the resulting geometry into the Box objects before painting. After that
 * it paints the background, the menu and back icons, the two stores, the pits, a turn marker, the
 * captions and the thinking spinner. onTouchEvent reuses the same geometry fields to map a touch
 * to a row and a column. Engine threads ask for redraws through refresh, which also paces them.
 */
package com.rensanex.bantumi.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.rensanex.bantumi.R;
import com.rensanex.bantumi.platform.engine.event.ViewRefreshListener;
import com.rensanex.bantumi.platform.engine.game.GameState;
import com.rensanex.bantumi.platform.engine.player.AnimablePlayer;
import com.rensanex.bantumi.platform.engine.player.HumanPlayer;
import com.rensanex.bantumi.platform.settings.Settings;

public class GameBoardView extends View implements ViewRefreshListener {

	/**
	 * Set from outside this class and cleared by an ACTION_UP inside the menu icon; while true,
	 * the menu icon is painted with the pressed background.
	 */
	private boolean menuPressed = false;

	public boolean isMenuPressed() {
		return menuPressed;
	}

	public void setMenuPressed(boolean menuPressed) {
		this.menuPressed = menuPressed;
	}

	private boolean showMenuDialog = false;
	
	/**
	 * Written by the MachineThinkerAnimator thread and read in onDraw; the spinner is drawn only
	 * while this is above zero, so -1 hides it.
	 */
	private int machineThinkerAnimateAngle = -1;

	public int getMachineThinkerAnimateAngle() {
		return machineThinkerAnimateAngle;
	}

	public void setMachineThinkerAnimateAngle(int machineThinkerAnimateAngle) {
		this.machineThinkerAnimateAngle = machineThinkerAnimateAngle;
	}

	private final RectF rectF;
	private final Rect bounds;
	
	private int width;
	private int height;
	/**
	 * Unit for every size on screen: a 1080-pixel-wide canvas gives 10, so a pit side is 100 and
	 * the horizontal gap is 40.
	 */
	private int xScaleFactor;

	private int xGap;
	private int yGap;
	private int side;

	private int xStart;
	private int yStart;

	private final Rect rect;

	/**
	 * Index getNumberOfBoxes() holds the store and indexes below it hold the pits, so each array
	 * is one longer than the pit count.
	 */
	private final Box[] boxes0;
	private final Box[] boxes1;

	private final Paint boxPaint;
	private final Paint textPaint;	

	private final Typeface typeface;

	private final Settings settings;
	private final GameState gameState;

	private static final int BORDER_WIDTH = 2;

	private final Icon menuIcon;

	private final Icon backIcon;

	public GameBoardView(Context context, GameState gameState) {
		super(context);
		
		this.gameState = gameState;
		
		this.settings = gameState.getSettings();

		boxes0 = new Box[settings.getNumberOfBoxes() + 1];
		boxes1 = new Box[settings.getNumberOfBoxes() + 1];

		rect = new Rect();

		rectF = new RectF();
		
		boxPaint = new Paint();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
		bounds = new Rect();

		// Boxes get only their row and index here; their size, position and colours are set on
		// every draw by setBoxValues.
		for (int i = 0; i < boxes0.length; i++) {
			boxes0[i] = new Box(true, i, settings.getNumberOfBoxes());
			boxes1[i] = new Box(false, i, settings.getNumberOfBoxes());
		}

		menuIcon = new Icon();
		backIcon = new Icon();
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		canvas.drawColor(ColorConstant.BG_COLOR);

		// Determines all measures on screen
		calculateMetrics(canvas);

		// Initialize the boxes
		setBoxValues();

		drawBackgroundImage(canvas);

		drawMenuIcon(canvas);

		// The stores are drawn even after the game is over, when the pits are left out.
		drawBox(boxes0[settings.getNumberOfBoxes()], canvas);
		drawBox(boxes1[settings.getNumberOfBoxes()], canvas);

		if (!gameState.isPostGameOver()) {

			for (int i = 0; i < settings.getNumberOfBoxes(); i++) {
				drawBox(boxes0[i], canvas);
				drawBox(boxes1[i], canvas);
			}
		}

		drawTurnCircles(canvas);

		drawTexts(canvas);
		
		// Draws two 45-degree wedges facing each other, inside a square 12 scale units wide
		// centred on the view.
		if (machineThinkerAnimateAngle > 0) {
			boxPaint.setColor(ColorConstant.PLAYER_0_TURN_COLOR);
			boxPaint.setStyle(Style.FILL);
			
			rectF.set(width/2 - xScaleFactor*6, height/2 - xScaleFactor*6, width/2 + xScaleFactor*6, height/2 + xScaleFactor*6); 
			canvas.drawArc(rectF, machineThinkerAnimateAngle, 45f, true, boxPaint);
			
			canvas.drawArc(rectF, machineThinkerAnimateAngle + 180, 45f, true, boxPaint);			
		}

	}

	private void drawBox(Box box, Canvas canvas) {

		// After the game is over, no box is drawn shrunk, and the player is not cast to
		// AnimablePlayer.
		if (gameState.isPostGameOver()) {
			box.setShrink(false);
		}else {
			box.setShrink(((AnimablePlayer) gameState.getPlayState().getPlayers()[box.getPlayerIndex()]).getAnimateSet().contains(box.getEffectiveIndex()));
		}
		
		// Draw the border of the box
		{
			// The border fill goes down first and the inner fill is painted over it, so the order
			// of these two blocks matters.
			box.setBorder(true);
			rect.set(box.getLeft(), box.getTop(), box.getRight(), box.getBottom());
			boxPaint.setColor(box.getBorderColor());
			boxPaint.setStyle(Style.FILL);

			canvas.drawRect(rect, boxPaint);
		}

		// Draw the inner of the box
		{
			box.setBorder(false);
			rect.set(box.getLeft(), box.getTop(), box.getRight(), box.getBottom());

			if (!box.hasShrink()) {
				boxPaint.setColor(box.getBgColorNormal());
			} else {
				boxPaint.setColor(box.getBgColorShrink());
			}

			boxPaint.setStyle(Style.FILL);

			canvas.drawRect(rect, boxPaint);
		}

		// Draw the value
		{
			String value = String.valueOf(gameState.getPlayState().getPlayers()[box.getPlayerIndex()].getValues()[box.getEffectiveIndex()]);
			
			textPaint.setColor(box.getTextColor());
			textPaint.setStyle(Style.FILL);			
			textPaint.setTextSize(4 * xScaleFactor);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// Measures only the first character to get a glyph height, and half of it moves the
			// baseline so the digit sits centred vertically.
			textPaint.getTextBounds(value, 0, 1, bounds);
			textPaint.setTypeface(typeface);

			if (settings.isComputerMode()) {
				
				canvas.drawText(value, rect.centerX(), rect.centerY() + bounds.height() / 2, textPaint);
				
			}else {
				
				// In two-player mode the first player's numbers are turned 180 degrees about the
				// box centre, to be read from the opposite edge of the device.
				if (box.getPlayerIndex() == 0) {
					canvas.save();
					canvas.rotate(180f, rect.exactCenterX(), rect.exactCenterY());
					canvas.drawText(value, rect.centerX(), rect.centerY() + bounds.height() / 2, textPaint);
					canvas.restore();
				}else {
					canvas.drawText(value, rect.centerX(), rect.centerY() + bounds.height() / 2, textPaint);
				}
			}
			
		}

	}

	/**
	 * calculate the measures of the boxes
	 */
	private void calculateMetrics(Canvas canvas) {

		this.width = canvas.getWidth();
		this.height = canvas.getHeight();

		// Example: a 1080×1920 canvas gives scale 10, gap 40, side 100, xStart (1080-200-600)/2 =
		// 140, yStart 100 and yGap (1920-300-200)/2 = 710.
		xScaleFactor = (int) (width / 100f);
		xGap = 4 * xScaleFactor;

		side = 10 * xScaleFactor;
		xStart = (width - 5 * xGap - 6 * side) / 2;

		yStart = 10 * xScaleFactor;

		yGap = (height - 3 * side - 5 * xGap) / 2;
		// On a short canvas yGap is raised to at least two scale units and the rows are
		// re-centred: a height of 500 gives yGap 0, so it becomes 20 and yStart becomes
		// (500-300-40)/2 = 80.
		if (yGap < 2 * xScaleFactor) {
			yGap = 2 * xScaleFactor;
			yStart = (height - 3 * side - xGap) / 2;
		}

	}

	private void setBoxValues() {

		for (int i = 0; i < boxes0.length; i++) {

			boxes0[i].setSide(side);
			boxes0[i].setxGap(xGap);
			boxes0[i].setxStart(xStart);
			boxes0[i].setyGap(yGap);
			boxes0[i].setyStart(yStart);
			boxes0[i].setBorderWidth(BORDER_WIDTH);
			boxes0[i].setShrinkWidth(xScaleFactor);
			boxes0[i].setBorderColor(ColorConstant.PLAYER_0_BOX_BORDER_COLOR);
			boxes0[i].setBgColorNormal(ColorConstant.PLAYER_0_BOX_BG_COLOR_NORMAL);
			boxes0[i].setBgColorShrink(ColorConstant.PLAYER_0_BOX_BG_COLOR_SHRINK);
			boxes0[i].setTextColor(ColorConstant.PLAYER_0_TEXT_COLOR);

			boxes1[i].setSide(side);
			boxes1[i].setxGap(xGap);
			boxes1[i].setxStart(xStart);
			boxes1[i].setyGap(yGap);
			boxes1[i].setyStart(yStart);
			boxes1[i].setBorderWidth(BORDER_WIDTH);
			boxes1[i].setShrinkWidth(xScaleFactor);
			boxes1[i].setBorderColor(ColorConstant.PLAYER_1_BOX_BORDER_COLOR);
			boxes1[i].setBgColorNormal(ColorConstant.PLAYER_1_BOX_BG_COLOR_NORMAL);
			boxes1[i].setBgColorShrink(ColorConstant.PLAYER_1_BOX_BG_COLOR_SHRINK);
			boxes1[i].setTextColor(ColorConstant.PLAYER_1_TEXT_COLOR);

		}

	}

	private void drawBackgroundImage(Canvas canvas) {
		Drawable drawable = getResources().getDrawable(R.drawable.background);
		rect.set(0, 0, this.width, this.height);
		drawable.setBounds(rect);
		drawable.draw(canvas);
	}

	private void drawMenuIcon(Canvas canvas) {

		// draw transparent rectangle for menu icon
		Drawable drawable = getResources().getDrawable(R.drawable.ic_action_core_overflow);
		int rectWidth = (int) (getResources().getDimension(R.dimen.menu_icon_size));
		int rectPadding = (int)(getResources().getDimension(R.dimen.menu_icon_margin));
		// The menu icon sits in the bottom-right corner; its bounds are kept in menuIcon so
		// onTouchEvent can hit-test the same area.
		rect.set(this.width - rectWidth - rectPadding, this.height - rectWidth, width - rectPadding, this.height);
		
		// measure location, to set to menuIcon
		menuIcon.setLeft(rect.left);
		menuIcon.setTop(rect.top);
		menuIcon.setRight(rect.right);
		menuIcon.setBottom(rect.bottom);
		
		if (menuPressed) {
			boxPaint.setColor(ColorConstant.BG_TRANSPARENT_ICON_PRESSED);
			// flag the menu dialog once
			if (!showMenuDialog) {
				showMenuDialog = true;
			}
		} else {
			boxPaint.setColor(ColorConstant.BG_TRANSPARENT_ICON);
		}
		boxPaint.setStyle(Style.FILL);

		canvas.drawRect(rect, boxPaint);

		drawable.setBounds(rect);
		drawable.draw(canvas);

		// draw transparent rectangle for back icon
		rect.set(this.width - rectWidth - rectPadding, 0, width - rectPadding, rectWidth);
		
		// measure location, to set to backIcon
		backIcon.setLeft(rect.left);
		backIcon.setTop(rect.top);
		backIcon.setRight(rect.right);
		backIcon.setBottom(rect.bottom);
		
		// The back icon, in the top-right corner, always uses the unpressed background; its bounds
		// are exposed through getBackIcon.
		boxPaint.setColor(ColorConstant.BG_TRANSPARENT_ICON);

		canvas.drawRect(rect, boxPaint);

		drawable = getResources().getDrawable(R.drawable.ic_action_navigation_back);
		drawable.setBounds(rect);
		drawable.draw(canvas);

	}
	
	private void drawTurnCircles(Canvas canvas) {
		
		// The marker sits at the left edge, half a yStart in from the top for player 0 or from the
		// bottom for player 1, with a radius of two scale units.
		if (gameState.getPlayState().getCurrentTurn() == 0) {
			boxPaint.setColor(ColorConstant.PLAYER_0_TURN_COLOR);
			boxPaint.setStyle(Style.FILL);
			canvas.drawCircle(yStart/2, yStart/2, 2*xScaleFactor, boxPaint);
		}else {
			boxPaint.setColor(ColorConstant.PLAYER_1_TURN_COLOR);
			boxPaint.setStyle(Style.FILL);
			canvas.drawCircle(yStart/2, height-yStart/2, 2*xScaleFactor, boxPaint);
		}
	}
	
	private void drawTexts(Canvas canvas) {
		// Game over text
		{
			textPaint.setColor(ColorConstant.GAMEOVER_TEXT_COLOR);
			textPaint.setStyle(Style.FILL);
			int gameOverTextSize = getResources().getDimensionPixelSize(R.dimen.app_text_size);
			textPaint.setTextSize(gameOverTextSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// The height of "a" centres the game-over text and sets the caption baselines below.
			textPaint.getTextBounds("a", 0, 1, bounds);
			textPaint.setTypeface(typeface);

			if (gameState.isPostGameOver()) {
				String gameOverText = gameState.getGameOverText();
				canvas.drawText(gameOverText, width / 2, (height + bounds.height()) / 2, textPaint);
			}
		}

		// 1st player caption
		textPaint.setColor(ColorConstant.PLAYER_0_TEXT_COLOR);
		if (settings.isComputerMode()) {
			canvas.drawText(gameState.getPlayState().getPlayers()[0].getName(), width / 2, (bounds.height() + yStart) / 2, textPaint);
		}else {
			canvas.save();
			// Turned about the caption's own anchor point, so the rotated name stays in the top
			// band.
			canvas.rotate(180f, width/2, yStart/2);
			canvas.drawText(gameState.getPlayState().getPlayers()[0].getName(), width / 2, (bounds.height() + yStart) / 2, textPaint);
			canvas.restore();
		}

		// 2nd player caption
		textPaint.setColor(ColorConstant.PLAYER_1_TEXT_COLOR);
		// This works out to the bottom row's lower edge plus (yStart + text height) / 2, mirroring
		// the top caption's baseline at (yStart + text height) / 2.
		canvas.drawText(gameState.getPlayState().getPlayers()[1].getName(), width / 2, (3 * yStart + 6 * side + 4 * yGap + bounds.height()) / 2, textPaint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Get Action
		int action = event.getAction();

		// Get Position
		float x = event.getX();
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			int player = -1;

			// Rows follow calculateMetrics: player 0 is the top row and player 1 the row two sides
			// and two yGaps below it; any other y leaves player at -1.
			if (y >= yStart && y <= yStart + side) {
				player = 0;
			} else if (y >= yStart + 2 * side + 2 * yGap && y <= yStart + 3 * side + 2 * yGap) {
				player = 1;
			}

			int box = -1;

			// A column matches when x lies within its pit, excluding the gap after it; columns do
			// not overlap, so at most one matches.
			for (int i = 0; i < settings.getNumberOfBoxes(); i++) {

				if (x >= xStart + i * side + i * xGap && x <= xStart + (i + 1) * side + i * xGap) {
					box = i;
				}

			}

			int idx = -1;

			// idx stays -1 unless the touch is on a pit in the current player's row. Player 0's
			// columns are reversed: with six pits, column 0 maps to index 5.
			if (player == gameState.getPlayState().getCurrentTurn()) {

				if (box != -1) {

					if (player == 0) {
						idx = settings.getNumberOfBoxes() - 1 - box;
					} else {
						idx = box;

					}

				}
			}

			// check if make selection
			if (gameState.getPlayState().getPlayers()[gameState.getPlayState().getCurrentTurn()] instanceof HumanPlayer) {
				// Whether -1 is accepted is up to isValidSelection; non-human players never get a
				// selection from a touch.
				if (gameState.getPlayState().getPlayers()[gameState.getPlayState().getCurrentTurn()].isValidSelection(idx)) {
					gameState.getPlayState().getPlayers()[gameState.getPlayState().getCurrentTurn()].setSelection(idx);
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			// check if it is the menu icon
			if (menuIcon.contains(x, y)) {
				if (menuPressed) {
					menuPressed = false;
					invalidate();
				}
			}

			break;
		default:
			break;
		}

		// Always returns what View returns, whether or not a selection was made.
		return super.onTouchEvent(event);
	}

	public void refresh() {
		// postInvalidate only queues a redraw, so this may be called from an engine thread.
		postInvalidate();
		try {
			// The 500 ms sleep blocks the calling thread, pacing each engine step so it is seen on
			// screen, and it is skipped while the game thread is paused.
			if (!gameState.isThreadPaused()) {
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Keeps the interrupt for the caller's thread, which the sleep had cleared.
			Thread.currentThread().interrupt();
		}
	}

	public void refreshNowait() {
		postInvalidate();
	}

	@Override
	public void onViewRefresh() {
		refresh();
	}

	public Icon getBackIcon() {
		return backIcon;
	}

	public Icon getMenuIcon() {
		return menuIcon;
	}

}
