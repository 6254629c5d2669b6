/*
 * Runs one level of a vertical shooter on a GameCanvas. showNotify loads the images and sprites
 * and starts a thread whose run loop scrolls the background and, while the pointer is held,
 * launches bullets and enemy missiles on a fixed frame-count schedule. Each loop pass then calls
 * updateGame for movement and collisions, sleeps frameDelay ms and requests a repaint. updateGame
 * raises flags and records indices that paint reads to play blast animations, and paint also moves
 * bullets and missiles, reverses the enemy formation, and ends the level on 28 hits or the game
 * when lives reach zero. Score and lives live on the midlet, and hideNotify stops the loop and
 * drops the sprites.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen2 extends GameCanvas implements Runnable {

	WarriorOfSpace midlet;
	Image backgroundImage;
	Image gameOverImage;
	Image hudImage;

	/**
	 * Fourteen c0 enemies in the upper block and fourteen c1 enemies below it, laid out in
	 * showNotify; an enemy's index also selects the blasts slot used to draw its explosion.
	 */
	Sprite topSprites[] = new Sprite[14];
	Sprite bottomSprites[] = new Sprite[14];
	// Space-adventure-user.png
	Sprite player;
	// for supporting 25 bullets at a time
	Sprite bullets[] = new Sprite[25];
	// supports 10 missiles at a time
	Sprite missiles[] = new Sprite[10];
	// supports 14 blasts at a time
	Sprite blasts[] = new Sprite[14];
	/**
	 * Falling enemies; each moves down by the matching jellySpeeds entry per update and wraps back
	 * to the top.
	 */
	Sprite jellies[] = new Sprite[6];
	/**
	 * Shown falling from y -20 after the blast for topSprites[5] finishes; touching it adds a
	 * life.
	 */
	Sprite lifeIcon;

	boolean running = true;
	boolean firing = false;
	/**
	 * Set by updateGame when a collision occurs and cleared by paint once the matching blast
	 * sprite reaches frame 4.
	 */
	boolean topBlastActive = false;
	boolean bottomBlastActive = false;
	boolean levelComplete = false;
	boolean jellyBlastActive = false;
	boolean playerHitByJelly = false;
	boolean playerHitByMissile = false;
	boolean gameOver;
	boolean extraLife;
	boolean lifeIconFalling;

	// to setpositions of the bullets
	public int bulletX[] = new int[25];
	public int bulletY[] = new int[25];

	// to setpositions of the missiles
	public int missileX[] = new int[10];
	public int missileY[] = new int[10];

	/**
	 * Only the latest hit of each kind is kept, so a second hit of the same kind in one update
	 * overwrites the first one's indices.
	 */
	public int topBlastIndex;
	public int bottomBlastIndex;
	public int topBulletIndex;
	public int bottomBulletIndex;
	public int jellyBulletIndex;
	public int jellyIndex;
	/**
	 * Milliseconds the run loop sleeps between updates.
	 */
	public int frameDelay = 100;
	/**
	 * One per enemy destroyed; 14 top plus 14 bottom gives the 28 that paint treats as level
	 * complete.
	 */
	public int hitCount = 0;
	/**
	 * Picked as nextInt(224) + 5, so 5 to 228, and used as the respawn x for jellies and the life
	 * icon.
	 */
	public int randomX;
	public int playerJellyIndex;
	public int playerMissileIndex;

	/**
	 * Advances once per loop pass while firing and wraps from 115 back to 0, so it drives the
	 * bullet and missile timetable in run.
	 */
	long frameCount = 0;

	/**
	 * Two copies of the background scroll down together, the second starting 400 px above the
	 * first, so the screen stays covered as they move.
	 */
	int bgX = 0, bgY = 0;
	int bgX2 = 0, bgY2 = -400;

	private int[] jellySpeeds = new int[6];
	Random random;

	boolean active = true;
	Thread gameThread;

	/**
	 * The enemy formation starts moving left; paint flips these two flags at the edges.
	 */
	boolean scrollingLeft = true;
	boolean scrollingRight = false;

	public GameScreen2(Display display, WarriorOfSpace parent) {
		// true suppresses the usual key events, so input comes only through the pointer handlers
		// below.
		super(true);
		midlet = parent;
		random = new Random();
	}

	public void paint(Graphics g) {
		g.drawImage(backgroundImage, bgX, bgY, 0);
		g.drawImage(backgroundImage, bgX2, bgY2, 0);

		// Reverses the formation at the edges: topSprites[0] starts at x 30 and moves 5 px per
		// update, so after 6 updates it is at 0 and the formation turns right. Hidden enemies keep
		// moving, so these edge tests still work after they are destroyed.
		if (topSprites[0].getX() <= 0) {
			scrollingLeft = false;
			scrollingRight = true;

		}

		if (topSprites[10].getX() >= 210) {
			scrollingLeft = true;
			scrollingRight = false;
		}
		// paint the c0 enemies at top
		for (int i = 0; i <= 13; i++) {
			topSprites[i].paint(g);
		}
		// paint the c1 enemies at bottom
		for (int i = 0; i <= 13; i++) {
			bottomSprites[i].paint(g);
		}
		player.paint(g);
		// paint the bullets
		for (int i = 0; i <= 24; i++) {
			// Every bullet slot climbs 5 px per paint whether or not it is visible; run only
			// re-arms a slot by moving it back to the ship.
			bulletY[i] -= 5;
		}
		for (int i = 0; i <= 24; i++) {
			bullets[i].setPosition(bulletX[i], bulletY[i]);
		}
		for (int i = 0; i <= 24; i++) {
			bullets[i].paint(g);
		}
		// paint the missiles
		for (int i = 0; i <= 9; i++) {
			missileY[i] += 5;
		}
		for (int i = 0; i <= 9; i++) {
			missiles[i].setPosition(missileX[i], missileY[i]);
		}
		for (int i = 0; i <= 9; i++) {
			// Missiles are always drawn with frame 3 of their strip and fall 5 px per paint.
			missiles[i].setFrame(3);
			missiles[i].paint(g);
		}

		if (extraLife) {
			midlet.menuCanvas.lives++;
		}

		// reset the frame to 0 for getting bullets again
		if (frameCount >= 115) {
			frameCount = 0;
		}
		// paint the jellys
		for (int i = 0; i <= 5; i++) {
			jellies[i].paint(g);
		}

		// Hides the bullet that hit and draws the blast at the destroyed enemy's current position,
		// so the explosion follows the still-moving formation. One frame is added per paint until
		// frame 4 ends the effect.
		if (topBlastActive) {
			bullets[topBulletIndex].setVisible(false);
			blasts[topBlastIndex].setPosition(topSprites[topBlastIndex].getX(),
					topSprites[topBlastIndex].getY());
			blasts[topBlastIndex].paint(g);
			blasts[topBlastIndex].nextFrame();

			if (blasts[topBlastIndex].getFrame() == 4) {
				blasts[topBlastIndex].setVisible(false);
				topBlastActive = false;
				midlet.stopSound(4);

				// destroying the sixth top enemy drops an extra life
				if (topBlastIndex == 5) {
					lifeIcon.setVisible(true);
					// randomX holds whatever a jelly hit or jelly collision last chose, or 0 if
					// neither has happened yet.
					lifeIcon.setPosition(randomX, -20);
					lifeIconFalling = true;
				}
			}

		}

		if (bottomBlastActive) {
			bullets[bottomBulletIndex].setVisible(false);
			blasts[bottomBlastIndex].setPosition(
					bottomSprites[bottomBlastIndex].getX(),
					bottomSprites[bottomBlastIndex].getY());
			blasts[bottomBlastIndex].paint(g);
			blasts[bottomBlastIndex].nextFrame();
			if (blasts[bottomBlastIndex].getFrame() == 4) {
				blasts[bottomBlastIndex].setVisible(false);
				bottomBlastActive = false;
				midlet.stopSound(4);

			}
		}
		// The blast is drawn 10 px above the hidden jelly. When it ends, the jelly reappears at
		// randomX, 30 px above the top, to fall again.
		if (jellyBlastActive) {
			bullets[jellyBulletIndex].setVisible(false);
			blasts[jellyIndex].setVisible(true);
			blasts[jellyIndex].setPosition(jellies[jellyIndex].getX(),
					jellies[jellyIndex].getY() - 10);
			blasts[jellyIndex].paint(g);
			blasts[jellyIndex].nextFrame();

			if (blasts[jellyIndex].getFrame() == 4) {
				blasts[jellyIndex].setVisible(false);
				jellies[jellyIndex].setPosition(randomX, -30);
				jellies[jellyIndex].setVisible(true);
				jellyBlastActive = false;
				midlet.stopSound(4);

			}
		}

		// The player stays hidden while this blast plays. Because collidesWith ignores invisible
		// sprites, no further jelly or missile can cost a life until frame 4 shows the player
		// again.
		if (playerHitByJelly) {
			blasts[playerJellyIndex].setPosition(player.getX(), player.getY());
			blasts[playerJellyIndex].paint(g);
			blasts[playerJellyIndex].nextFrame();
			if (blasts[playerJellyIndex].getFrame() == 4) {
				blasts[playerJellyIndex].setVisible(false);
				playerHitByJelly = false;
				player.setVisible(true);
				midlet.stopSound(2);
				midlet.playSound(1);
			}
		}
		if (playerHitByMissile) {
			blasts[playerMissileIndex].setPosition(player.getX(), player.getY());
			blasts[playerMissileIndex].paint(g);
			blasts[playerMissileIndex].nextFrame();
			if (blasts[playerMissileIndex].getFrame() == 4) {
				midlet.playSound(1);
				blasts[playerMissileIndex].setVisible(false);
				playerHitByMissile = false;
				player.setVisible(true);
				midlet.stopSound(2);

			}
		}

		// Falls 5 px per paint; the pickup itself is detected in updateGame.
		if (lifeIconFalling) {
			lifeIcon.move(0, 5);
			lifeIcon.paint(g);
		}

		// paint the score string
		g.setColor(255, 200, 20);
		g.drawString("Score: " + midlet.score, 0, 0, 0);
		// paint the life string
		g.setColor(255, 200, 20);
		g.drawString("Life: " + midlet.menuCanvas.lives, 150, 0, 0);

		// paint the hud image
		g.drawImage(hudImage, 200, 0, 0);

		// paint the level complete image if hit count is 28
		if (hitCount == 28) {
			try {
				g.drawImage(Image.createImage("/levelcomplete.png"), 40,
						this.getHeight() / 2 - 20, 0);
				for (int i = 0; i <= 5; i++) {
					jellies[i].setVisible(false);
				}
				for (int i = 0; i <= 9; i++) {
					missiles[i].setVisible(false);
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
			levelComplete = true;
		}

		// Moves the ship up 20 px per paint. From y 300 it takes 19 paints to pass -60, at which
		// point the pause screen is shown and the loop stops.
		if (levelComplete) {
			// fly the player off the top of the screen
			player.setPosition(player.getX(), player.getY() - 20);
			player.nextFrame();
			if (player.getY() < -60) {

				midlet.stopSound(3);
				midlet.showPauseScreen();
				running = false;
			}
		}

		// Runs on every paint that finds lives at or below zero: it hides all sprites, saves the
		// score, draws the game-over image and stops the loop. A later press is then handled by
		// pointerPressed as a restart.
		if (midlet.menuCanvas.lives <= 0) {
			// paint gameover
			// removing all sprites
			for (int i = 0; i <= 5; i++) {
				jellies[i].setVisible(false);

			}
			for (int i = 0; i <= 9; i++) {
				missiles[i].setVisible(false);
			}
			for (int i = 0; i <= 24; i++) {
				bullets[i].setVisible(false);
			}
			lifeIcon.setVisible(false);
			for (int i = 0; i <= 13; i++) {
				topSprites[i].setVisible(false);
				bottomSprites[i].setVisible(false);
			}
			for (int i = 0; i <= 13; i++) {
				blasts[i].setVisible(false);
			}
			midlet.saveScore(midlet.score);
			// paint the game over image
			g.drawImage(gameOverImage, 0, 90, 0);
			midlet.stopSound(1);
			midlet.stopSound(4);
			midlet.playSound(3);

			gameOver = true;
			running = false;
			return;
		}
	}

	/**
	 * Dragging moves the ship only horizontally and only to x 200 or less; a drag past that leaves
	 * the ship where it was, but firing still turns on.
	 */
	protected void pointerDragged(int x, int y) {
		if (x <= 200) {
			player.setPosition(x, player.getY());
		}
		firing = true;
	}

	/**
	 * Any press turns on firing. A press in the top-right area from x 150 to 240 and y 0 to 80
	 * also opens the help screen.
	 */
	public void pointerPressed(int x, int y) {
		firing = true;

		if (x >= 150 && x <= 240 && y >= 0 && y <= 80) {
			midlet.showHelpScreen();

		}

		// After game over, any press stops all four sounds, zeroes the score and restarts through
		// resetGame.
		if (gameOver) {
			midlet.stopSound(1);
			midlet.stopSound(3);
			midlet.stopSound(2);
			midlet.stopSound(4);

			midlet.score = 0;
			resetGame();
		}
	}
/**
 * Puts lives back to 3, drops the midlet's help canvas and shows the help screen.
 */
private void resetGame() {
	midlet.stopSound(1);
	midlet.stopSound(3);
	midlet.stopSound(2);
	midlet.stopSound(4);

	midlet.helpCanvas = null;
	midlet.menuCanvas.lives = 3;
	
	midlet.showHelpScreen();
}
	/**
	 * Setting running false and clearing gameThread both break the run loop's condition. The
	 * sprites are nulled here and rebuilt by showNotify when the screen is shown again.
	 */
	protected void hideNotify() {
		running = false;

		gameThread = null;
		player = null;
		for (int i = 0; i <= 5; i++) {
			jellies[i] = null;
		}
		for (int i = 0; i <= 24; i++) {
			bullets[i] = null;
		}
		for (int i = 0; i <= 9; i++) {
			missiles[i] = null;
		}
		for (int i = 0; i <= 13; i++) {
			topSprites[i] = null;
			bottomSprites[i] = null;

		}
		backgroundImage = null;
		lifeIcon = null;
		midlet.playCanvas=null;
		

	}

	/**
	 * Stops firing, which freezes frameCount and the launch schedule where it is; bullets and
	 * missiles already launched keep moving in paint.
	 */
	protected void pointerReleased(int x, int y) {
		firing = false;
	}

	/**
	 * Loads every image and sprite and starts the game thread. Any IOException from the outer
	 * image loads skips everything after it, including starting the thread, while failures in the
	 * enemy and blast loops are only printed.
	 */
	public void showNotify() {

		try {
			backgroundImage = Image.createImage("/3.jpg");
			player = new Sprite(Image.createImage("/Space-adventure-user.png"),
					70, 70);
			player.setPosition(100, 300);
			// initialize the bullets
			for (int i = 0; i <= 24; i++) {

				bullets[i] = new Sprite(Image.createImage("/user-bullet3.png"),
						5, 14);
			}
			// initialize the missiles
			for (int i = 0; i <= 9; i++) {

				missiles[i] = new Sprite(Image.createImage("/Missiles.png"),
						11, 11);
				missiles[i].setVisible(false);
			}
			gameOverImage = Image.createImage("/gameover.jpg");
			hudImage = Image.createImage("/back-b.png");
			lifeIcon = new Sprite(Image.createImage("/user-life-icon.png"));

			// Six jellies start 20 px above the screen at different x positions and fall at speeds
			// from 2 to 8 px per update.
			jellies[0] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[0].setPosition(10, -20);
			jellySpeeds[0] = 3;
			jellies[1] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[1].setPosition(20, -20);
			jellySpeeds[1] = 5;
			jellies[2] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[2].setPosition(50, -20);
			jellySpeeds[2] = 6;
			jellies[3] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[3].setPosition(100, -20);
			jellySpeeds[3] = 2;
			jellies[4] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[4].setPosition(150, -20);
			jellySpeeds[4] = 8;
			jellies[5] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
			jellies[5].setPosition(200, -20);
			jellySpeeds[5] = 4;

			for (int i = 0; i <= 13; i++) {
				try {
					topSprites[i] = new Sprite(Image.createImage("/c0.png"),
							32, 45);
					bottomSprites[i] = new Sprite(
							Image.createImage("/c1.png"), 32, 45);

				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			try {
				for (int i = 0; i <= 13; i++) {
					blasts[i] = new Sprite(Image.createImage("/blast.png"), 55,
							56);
					blasts[i].setVisible(false);
				}

			} catch (IOException e) {

				e.printStackTrace();
			}

			// Top enemies sit in rows at y 100 and 140, and bottom enemies in rows at y 175 and
			// 210, with x from 30 to 160.
			topSprites[0].setPosition(30, 100);
			topSprites[1].setPosition(50, 100);
			topSprites[2].setPosition(80, 100);
			topSprites[3].setPosition(100, 100);

			topSprites[4].setPosition(30, 140);
			topSprites[5].setPosition(50, 140);
			topSprites[6].setPosition(80, 140);
			topSprites[7].setPosition(100, 140);

			topSprites[8].setPosition(120, 100);
			topSprites[9].setPosition(140, 100);
			topSprites[10].setPosition(160, 100);

			topSprites[11].setPosition(100, 140);
			topSprites[12].setPosition(120, 140);
			topSprites[13].setPosition(140, 140);

			bottomSprites[0].setPosition(30, 175);
			bottomSprites[1].setPosition(50, 175);
			bottomSprites[2].setPosition(80, 175);
			bottomSprites[3].setPosition(100, 175);
			bottomSprites[4].setPosition(30, 210);
			bottomSprites[5].setPosition(50, 210);
			bottomSprites[6].setPosition(80, 210);
			bottomSprites[7].setPosition(100, 210);

			bottomSprites[8].setPosition(120, 175);
			bottomSprites[9].setPosition(140, 175);
			bottomSprites[10].setPosition(160, 175);
			bottomSprites[11].setPosition(100, 210);
			bottomSprites[12].setPosition(120, 210);
			bottomSprites[13].setPosition(140, 210);

			running = true;
			// run checks that gameThread is the current thread, so replacing gameThread here makes
			// any older loop exit.
			gameThread = new Thread(this);
			gameThread.start();
			midlet.playSound(1);
			midlet.stopSound(4);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void run() {
		// Each pass scrolls, launches shots if firing, updates, sleeps frameDelay ms and requests
		// a repaint.
		while (running && gameThread == Thread.currentThread()) {
			// scrolling up
			bgY++;
			bgY2++;
			if (bgY2 >= this.getHeight() - 20) {
				bgY = 0;
				bgY2 = -400;
			}

			// For any canvas taller than 21 px, this is the check that rewinds the background:
			// after 401 steps bgY2 goes from -400 to 1, and both copies snap back.
			if (bgY2 > 0) {
				bgY = 0;
				bgY2 = -400;
			}

			if (firing) {
				player.nextFrame();

				// Slot k of the bullets is launched at frameCount 5 × k, 32 px right of the ship's
				// x at its top edge. Frame 25 launches both slots 5 and 6. Each missile slot is
				// tied to one top enemy and is shown only if that enemy is still visible, so
				// destroyed enemies stop firing.
				if (frameCount == 0) {
					// trigger the bullets when frame count is 0,
					// offset so that they come out of the ship near its center
					bulletX[0] = player.getX() + 32;
					bulletY[0] = player.getY();
					missileX[0] = topSprites[0].getX() + 32;
					missileY[0] = topSprites[0].getY() + 17;
					bullets[0].setVisible(true);
					if (topSprites[0].isVisible()) {
						missiles[0].setVisible(true);
					}
				}
				bullets[0].nextFrame();
				frameCount++;
				System.out.println(frameCount);

				if (frameCount == 5) {

					bulletX[1] = player.getX() + 32;
					bulletY[1] = player.getY();
					bullets[1].setVisible(true);

				}
				// when frame count comes to 10 , the third bullet is triggered
				if (frameCount == 10) {

					bulletX[2] = player.getX() + 32;
					bulletY[2] = player.getY();
					bullets[2].setVisible(true);
					// triggering of missile 8
					missileX[7] = topSprites[10].getX() + 17;
					missileY[7] = topSprites[10].getY() + 17;
					if (topSprites[10].isVisible()) {
						missiles[7].setVisible(true);
					}
				}

				if (frameCount == 15) {

					bulletX[3] = player.getX() + 32;
					bulletY[3] = player.getY();
					bullets[3].setVisible(true);

				}

				if (frameCount == 20) {

					bulletX[4] = player.getX() + 32;
					bulletY[4] = player.getY();
					bullets[4].setVisible(true);
					// triggering of missile 9
					missileX[8] = topSprites[13].getX() + 17;
					missileY[8] = topSprites[13].getY() + 17;
					if (topSprites[13].isVisible()) {
						missiles[8].setVisible(true);
					}
				}
				if (frameCount == 25) {

					bulletX[5] = player.getX() + 32;
					bulletY[5] = player.getY();
					bullets[5].setVisible(true);

				}
				if (frameCount == 25) {

					bulletX[6] = player.getX() + 32;
					bulletY[6] = player.getY();
					bullets[6].setVisible(true);
					missileX[6] = topSprites[8].getX() + 17;
					missileY[6] = topSprites[8].getY() + 17;
					if (topSprites[8].isVisible()) {
						missiles[6].setVisible(true);
					}
				}
				if (frameCount == 30) {

					bulletX[7] = player.getX() + 32;
					bulletY[7] = player.getY();
					bullets[7].setVisible(true);

				}
				if (frameCount == 35) {

					bulletX[8] = player.getX() + 32;
					bulletY[8] = player.getY();
					bullets[8].setVisible(true);

				}
				if (frameCount == 40) {

					bulletX[9] = player.getX() + 32;
					bulletY[9] = player.getY();
					bullets[9].setVisible(true);

				}

				if (frameCount == 45) {

					bulletX[10] = player.getX() + 32;
					bulletY[10] = player.getY();
					bullets[10].setVisible(true);
					// triggering of second missile
					missileX[1] = topSprites[2].getX() + 17;
					missileY[1] = topSprites[2].getY() + 17;
					if (topSprites[2].isVisible()) {
						missiles[1].setVisible(true);
					}
				}

				if (frameCount == 50) {

					bulletX[11] = player.getX() + 32;
					bulletY[11] = player.getY();
					bullets[11].setVisible(true);

				}

				if (frameCount == 55) {

					bulletX[12] = player.getX() + 32;
					bulletY[12] = player.getY();
					bullets[12].setVisible(true);

				}

				if (frameCount == 60) {

					bulletX[13] = player.getX() + 32;
					bulletY[13] = player.getY();
					bullets[13].setVisible(true);

				}
				if (frameCount == 65) {
					bulletX[14] = player.getX() + 32;
					bulletY[14] = player.getY();
					bullets[14].setVisible(true);

				}
				if (frameCount == 70) {
					bulletX[15] = player.getX() + 32;
					bulletY[15] = player.getY();
					bullets[15].setVisible(true);

					// triggering of missile 3
					missileX[2] = topSprites[4].getX() + 17;
					missileY[2] = topSprites[4].getY() + 17;
					if (topSprites[4].isVisible()) {
						missiles[2].setVisible(true);
					}
				}
				if (frameCount == 75) {
					bulletX[16] = player.getX() + 32;
					bulletY[16] = player.getY();
					bullets[16].setVisible(true);

				}
				if (frameCount == 80) {
					bulletX[17] = player.getX() + 32;
					bulletY[17] = player.getY();
					bullets[17].setVisible(true);

				}

				if (frameCount == 85) {
					bulletX[18] = player.getX() + 32;
					bulletY[18] = player.getY();
					bullets[18].setVisible(true);
					// triggering of missile 6
					missileX[5] = topSprites[6].getX() + 17;
					missileY[5] = topSprites[6].getY() + 17;
					if (topSprites[6].isVisible()) {
						missiles[5].setVisible(true);
					}
				}
				if (frameCount == 90) {
					bulletX[19] = player.getX() + 32;
					bulletY[19] = player.getY();
					bullets[19].setVisible(true);

					// triggering of missile 5
					missileX[4] = topSprites[4].getX() + 17;
					missileY[4] = topSprites[4].getY() + 17;
					if (topSprites[4].isVisible()) {
						missiles[4].setVisible(true);
					}
				}

				if (frameCount == 95) {
					bulletX[20] = player.getX() + 32;
					bulletY[20] = player.getY();
					bullets[20].setVisible(true);

				}
				if (frameCount == 100) {
					bulletX[21] = player.getX() + 32;
					bulletY[21] = player.getY();
					bullets[21].setVisible(true);

					// triggering of missile 10
					missileX[9] = topSprites[11].getX() + 17;
					missileY[9] = topSprites[11].getY() + 17;
					if (topSprites[11].isVisible()) {
						missiles[9].setVisible(true);
					}
				}
				if (frameCount == 105) {
					bulletX[22] = player.getX() + 32;
					bulletY[22] = player.getY();
					bullets[22].setVisible(true);

				}
				if (frameCount == 110) {
					bulletX[23] = player.getX() + 32;
					bulletY[23] = player.getY();
					bullets[23].setVisible(true);

				}

				if (frameCount == 115) {

					bulletX[24] = player.getX() + 32;
					bulletY[24] = player.getY();
					bullets[24].setVisible(true);
					// triggering of missile 4
					missileX[3] = topSprites[3].getX() + 17;
					missileY[3] = topSprites[3].getY() + 17;
					if (topSprites[3].isVisible()) {
						missiles[3].setVisible(true);
					}
				}

			}
			try {
				updateGame();
				Thread.sleep(frameDelay);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			repaint();

		}
	}

	/**
	 * Moves the formation 5 px per call in the current direction, then checks bullet, jelly,
	 * missile and life-icon collisions and moves the jellies. Because collidesWith skips invisible
	 * sprites, hiding a sprite on a hit keeps it from scoring or costing a life twice.
	 */
	public void updateGame() {
		try {
		if (scrollingLeft) {
			for (int i = 0; i <= 13; i++) {
				topSprites[i].move(-5, 0);
				bottomSprites[i].move(-5, 0);

			}
		}

		if (scrollingRight) {
			for (int i = 0; i <= 13; i++) {
				topSprites[i].move(5, 0);
				bottomSprites[i].move(5, 0);

			}
		}

		// collision of bullets with enemies
		for (int i = 0; i <= 13; i++) {
			// For each enemy, the first bullet that hits it ends the bullet scan. When a bullet
			// hits the top enemy, the bottom enemy at the same index is not checked in that pass.
			for (int j = 0; j <= 24; j++) {
				if (bullets[j].collidesWith(topSprites[i], true)) {
					topBlastActive = true;
					blasts[i].setVisible(true);
					topSprites[i].setVisible(false);
					topBlastIndex = i;
					topBulletIndex = j;

					midlet.score = midlet.score + 10;
					hitCount++;
					midlet.playSound(4);

					break;
				}

				if (bullets[j].collidesWith(bottomSprites[i], true)) {
					bottomBlastActive = true;
					blasts[i].setVisible(true);
					bottomSprites[i].setVisible(false);
					bottomBlastIndex = i;
					bottomBulletIndex = j;
					midlet.score = midlet.score + 10;
					hitCount++;
					midlet.playSound(4);

					break;
				}
			}
		}

		// collision of bullet with jellies
		for (int i = 0; i <= 5; i++) {
			// No break here, so several bullets can hit jellies in one pass; only the last hit's
			// indices are kept. Each jelly hit scores 5 points.
			for (int j = 0; j <= 24; j++) {

				if (jellies[i].collidesWith(bullets[j], true)) {
					jellyBlastActive = true;
					randomX = random.nextInt(224) + 5;
					midlet.score = midlet.score + 5;
					jellies[i].setVisible(false);
					// register jelly hit bullet and jelly index
					jellyBulletIndex = j;
					jellyIndex = i;
					midlet.playSound(4);

				}
			}
		}

		// player jelly collision
		for (int i = 0; i <= 5; i++) {

			// The jelly respawns at once at a new random x, the player loses a life and is hidden,
			// and blasts slot i plays the explosion over the ship.
			if (jellies[i].collidesWith(player, true)) {
				midlet.stopSound(1);
				midlet.playSound(2);
				randomX = random.nextInt(224) + 5;
				jellies[i].setPosition(randomX, -30);
				midlet.menuCanvas.lives--;
				playerHitByJelly = true;

				blasts[i].setVisible(true);
				player.setVisible(false);
				playerJellyIndex = i;
			}

		}
		// player missile collision
		for (int i = 0; i <= 9; i++) {
			if (missiles[i].collidesWith(player, true)) {
				player.setVisible(false);
				midlet.stopSound(1);
				midlet.playSound(2);

				missiles[i].setVisible(false);
				playerHitByMissile = true;
				blasts[i].setVisible(true);
				playerMissileIndex = i;
				midlet.menuCanvas.lives--;

			}

		}
		// Adds a life and hides the icon, so the pickup counts only once.
		if (lifeIcon.collidesWith(player, true)) {

			midlet.menuCanvas.lives++;

			lifeIcon.setVisible(false);

		}
		// movement of jellies
		for (int i = 0; i <= 5; i++) {
			jellies[i].move(0, jellySpeeds[i]);

			// Wrapping lets a jelly that falls past the bottom reappear just above the top edge.
			wrapSprite(jellies[i], true);

			jellies[i].nextFrame();
		}
		} catch (Exception e) {
			System.out.println("error in update");
		}
	}

	/**
	 * With p_wrap true, a sprite that is fully off one edge moves just past the opposite edge: a
	 * 21 px sprite at y above the height goes to y -21. With p_wrap false, the sprite is clamped
	 * inside the canvas: at x 230 with a width of 21 on a 240 px canvas, it is moved to 219.
	 */
	private void wrapSprite(Sprite p_sprite, boolean p_wrap) {
		if (p_wrap) {
			if (p_sprite.getX() < -p_sprite.getWidth())
				p_sprite.setPosition(this.getWidth(), p_sprite.getY());
			else if (p_sprite.getX() > this.getWidth())
				p_sprite.setPosition(-p_sprite.getWidth(), p_sprite.getY());

			if (p_sprite.getY() < -p_sprite.getHeight())
				p_sprite.setPosition(p_sprite.getX(), this.getHeight());
			else if (p_sprite.getY() > this.getHeight())
				p_sprite.setPosition(p_sprite.getX(), -p_sprite.getHeight());
		} else {
			if (p_sprite.getX() < 0)
				p_sprite.setPosition(0, p_sprite.getY());
			else if (p_sprite.getX() > this.getWidth() - p_sprite.getWidth())
				p_sprite.setPosition(this.getWidth() - p_sprite.getWidth(),
						p_sprite.getY());

			if (p_sprite.getY() < 0)
				p_sprite.setPosition(p_sprite.getX(), 0);
			else if (p_sprite.getY() > this.getHeight() - p_sprite.getHeight())
				p_sprite.setPosition(p_sprite.getX(), this.getHeight()
						- p_sprite.getHeight());
		}
	}

}
