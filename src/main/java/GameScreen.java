/*
 * Runs one level of a vertical shooter on a GameCanvas. showNotify loads the images and sprites
 * and starts a thread whose run loop scrolls the background, fires bullets while the screen is
 * held, calls updateGame, sleeps frameDelay milliseconds and requests a repaint. updateGame moves
 * the two enemy formations and the falling jellies and tests collisions, but only records what was
 * hit in flags and index fields. paint then draws the frame, plays the blast animation for each
 * recorded hit, shows score and lives, and decides game over or level completion. The touch
 * handlers move the player and set pointerDown for the loop, and hideNotify stops the loop and
 * sets most sprites to null, so showNotify must run again before the next paint.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends GameCanvas implements Runnable {

    WarriorOfSpace midlet;
    /**
     * Upper and lower enemies are paired by index: updateGame tests upperEnemies[i] and
     * lowerEnemies[i] in the same pass, and both use blasts[i] for their explosion.
     */
    Sprite[] upperEnemies = new Sprite[14];
    Sprite[] lowerEnemies = new Sprite[14];
    Sprite player;
    /**
     * Bullet sprites are moved to bulletX and bulletY on every paint, so those arrays, not the
     * sprites, hold each bullet's real position.
     */
    Sprite[] bullets = new Sprite[25];
    /**
     * One blast per enemy index; the jelly and player-hit handlers reuse blasts[0] to blasts[5] by
     * jelly index.
     */
    Sprite[] blasts = new Sprite[14];
    Sprite[] jellies = new Sprite[6];
    boolean running = true;
    boolean pointerDown = false;
    /**
     * Hit flags are set by updateGame and cleared by paint once the matching blast reaches frame
     * 4; only the latest hit of each kind is kept in the index fields below.
     */
    boolean upperHit = false;
    boolean lowerHit = false;
    boolean levelComplete = false;
    boolean jellyHit = false;
    boolean playerHit = false;
    boolean gameOver;
    public int[] bulletX = new int[25];
    public int[] bulletY = new int[25];
    public int upperHitIndex;
    public int lowerHitIndex;
    public int upperBulletIndex;
    public int lowerBulletIndex;
    public int jellyBulletIndex;
    public int jellyHitIndex;
    /**
     * Milliseconds the run loop sleeps after each update, so 100 gives roughly ten ticks a second.
     */
    public int frameDelay = 100;
    public int lives = 3;
    /**
     * Counts enemy kills; paint treats 28, the 14 upper plus 14 lower enemies, as level complete.
     */
    public int hitCount = 0;
    /**
     * x at which a shot or colliding jelly re-enters, drawn from 5 to 238 by random.nextInt(234) +
     * 5.
     */
    public int jellyDropX;
    public int playerHitIndex;
    /**
     * Pixels each jelly falls per tick, set in showNotify; jelly 4 at 8 pixels with a 100 ms delay
     * falls about 80 pixels a second.
     */
    private int[] jellySpeeds = new int[6]; // Different speed for each jelly
    Random random;
    boolean active = true;
    Image background;
    Image gameOverImage;
    Image hudImage;
    Thread gameThread;
    /**
     * Two copies of the background, stacked 400 pixels apart, scroll down together; run snaps both
     * back when the upper copy passes y = 0.
     */
    int bgX = 0, bgY = 0; // Background positions
    int bg2X = 0, bg2Y = -400; // Background positions
    /**
     * Formation direction, flipped in paint from the positions of upperEnemies[0] and
     * upperEnemies[10] and applied in updateGame.
     */
    boolean scrollLeft = true;
    boolean scrollRight = false;

    public GameScreen(Display display, WarriorOfSpace midlet) {
        super(true);
        this.midlet = midlet;
        this.random = new Random(); // Initialize Random
    }

    public void paint(Graphics g) {

        // The same image is drawn twice so the gap opening above the first copy as it scrolls down
        // is filled by the second.
        g.drawImage(background, bgX, bgY, 0);
        g.drawImage(background, bg2X, bg2Y, 0);
        // Example: from start positions 30 and 160 moving left 5 per tick, upperEnemies[0] reaches
        // 0 after 6 ticks and the formation turns right; upperEnemies[10], then at 130, reaches
        // 210 after 16 more ticks and it turns back, so enemy 0 swings between 0 and 80.
        if (upperEnemies[0].getX() <= 0) {
            scrollLeft = false;
            scrollRight = true;
        }

        if (upperEnemies[10].getX() >= 210) {
            scrollLeft = true;
            scrollRight = false;
        }

        // Sprite.paint draws nothing for hidden sprites, so destroyed enemies vanish while still
        // moving with the formation.
        for (int i = 0; i <= 13; i++) {
            upperEnemies[i].paint(g);
        }
        for (int i = 0; i <= 13; i++) {
            lowerEnemies[i].paint(g);
        }
        player.paint(g);

        // Bullets rise 5 pixels per paint rather than per tick; the sprites are then moved to the
        // stored coordinates before drawing.
        for (int i = 0; i <= 24; i++) {
            bulletY[i] = bulletY[i] - 5;
        }
        for (int i = 0; i <= 24; i++) {
            bullets[i].setPosition(bulletX[i], bulletY[i]);
        }
        for (int i = 0; i <= 24; i++) {
            bullets[i].paint(g);
        }

        // Wraps the firing counter that run uses, so the 25-bullet volley starts over; run fires
        // the last bullet at 115.
        if (frameCount >= 115) {
            frameCount = 0;
        }
        for (int i = 0; i <= 5; i++) {
            jellies[i].paint(g);
        }

        //collision for upper enemies
        if (upperHit) {
            // Repeats on each paint until the blast reaches frame 4: the bullet is hidden so it
            // cannot collide again, and the blast follows the enemy as the formation moves.
            bullets[upperBulletIndex].setVisible(false);
            blasts[upperHitIndex].setPosition(upperEnemies[upperHitIndex].getX(), upperEnemies[upperHitIndex].getY());
            blasts[upperHitIndex].paint(g);
            blasts[upperHitIndex].nextFrame();
            // Frame 4 ends the animation; clearing the flag lets the next hit reuse the index
            // fields.
            if (blasts[upperHitIndex].getFrame() == 4) {
                blasts[upperHitIndex].setVisible(false);
                upperHit = false;
                midlet.stopSound(4);
            }

        }
        //collision for lower enemies
        if (lowerHit) {
            // Same sequence as for the upper enemies, placed at the lower enemy's position.
            bullets[lowerBulletIndex].setVisible(false);
            blasts[lowerHitIndex].setPosition(lowerEnemies[lowerHitIndex].getX(), lowerEnemies[lowerHitIndex].getY());
            blasts[lowerHitIndex].paint(g);
            blasts[lowerHitIndex].nextFrame();
            if (blasts[lowerHitIndex].getFrame() == 4) {
                blasts[lowerHitIndex].setVisible(false);
                lowerHit = false;
                midlet.stopSound(4);
            }
        }

        //Collision for jellies
        if (jellyHit) {
            bullets[jellyBulletIndex].setVisible(false); //hides bullet
            blasts[jellyHitIndex].setVisible(true);
            // The blast sits 10 pixels above the jelly; when it ends, the jelly is respawned at
            // jellyDropX above the top edge instead of staying hidden.
            blasts[jellyHitIndex].setPosition(jellies[jellyHitIndex].getX(), jellies[jellyHitIndex].getY() - 10);
            blasts[jellyHitIndex].paint(g);
            blasts[jellyHitIndex].nextFrame();
            if (blasts[jellyHitIndex].getFrame() == 4) {
                blasts[jellyHitIndex].setVisible(false);
                jellies[jellyHitIndex].setPosition(jellyDropX, -30); // to drop jelly from random position
                jellies[jellyHitIndex].setVisible(true);
                jellyHit = false;
                midlet.stopSound(4);
            }
        }
        if (playerHit) {
            // The player stays hidden during this blast, which also blocks further jelly hits
            // because collidesWith ignores invisible sprites; when it ends the player reappears
            // and sound 1 is restarted.
            blasts[playerHitIndex].setPosition(player.getX(), player.getY() - 10);
            blasts[playerHitIndex].paint(g);
            blasts[playerHitIndex].nextFrame();
            if (blasts[playerHitIndex].getFrame() == 4) {
                blasts[playerHitIndex].setVisible(false);
                playerHit = false;
                player.setVisible(true);
                midlet.stopSound(2);
                midlet.playSound(1); //for game background sound

            }
        }


        //score
        g.setColor(0xFF, 0xC8, 0x14);

        // Score is kept on the midlet, so it carries across screens until pointerPressed resets it
        // after game over.
        g.drawString("Score: " + midlet.score, 0, 0, 0);

        //player life

        g.setColor(0xFF, 0xC8, 0x14);

        g.drawString("Life: " + lives, 150, 0, 0);

        //draws hud for score and life
        g.drawImage(hudImage, 200, 0, 0);


        // On the last life everything is hidden, the score is saved and running is cleared, which
        // ends the run loop after its current tick; gameOver makes the next tap restart through
        // pointerPressed.
        if (lives <= 0) {
            for (int i = 0; i <= 5; i++) {
                jellies[i].setVisible(false);
            }
            for (int i = 0; i <= 24; i++) {
                bullets[i].setVisible(false);
            }
            for (int i = 0; i <= 13; i++) {
                upperEnemies[i].setVisible(false);
                lowerEnemies[i].setVisible(false);
            }
            for (int i = 0; i <= 13; i++) {
                blasts[i].setVisible(false);

            }

            midlet.saveScore(midlet.score);

            midlet.stopSound(1);
            midlet.stopSound(4);
            midlet.playSound(3);
            running = false;
            gameOver = true;
            g.drawImage(gameOverImage, 0, 90, 0);
        }
        // The image is loaded again on every paint while the count stays at 28.
        if (hitCount == 28) {
            try {
                Image levelCompleteImage = Image.createImage("/levelcomplete.png"); // Image path
                g.drawImage(levelCompleteImage, 40, ((getHeight() / 2) - 20), 0);
                for (int i = 0; i <= 5; i++) {
                    jellies[i].setVisible(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            levelComplete = true;
        }
        // Flies the player off the top at 20 pixels per paint: from its start y of 300 it takes 19
        // paints to pass -60, after which the loop stops and the play screen is shown.
        if (levelComplete) {
            player.setPosition(player.getX(), (player.getY() - 20));
            player.nextFrame();
            if (player.getY() < -60) {
                running = false;
                midlet.stopSound(3);
                midlet.showPlayScreen();

            }

        }
    }

    /**
     * Ticks since the current volley started; run increments it while the screen is held and paint
     * wraps it at 115.
     */
    long frameCount = 0;

    /**
     * Only x moves the player; drags past x = 200 leave it where it is, and any drag also counts
     * as holding for firing.
     */
    protected void pointerDragged(int x, int y) {

        if (x <= 200) {
            player.setPosition(x, player.getY());
        }
        pointerDown = true;
    }

    /**
     * Taps in the top-right area, x 150 to 240 and y 0 to 80, over the lives text and HUD image,
     * open the help screen.
     */
    public void pointerPressed(int x, int y) {
        pointerDown = true;
        if ((x >= 150 && x <= 240) && (y >= 0 && y <= 80)) {
            midlet.showHelpScreen();
        }
        // After game over any tap stops sounds 1 to 4, clears the midlet's helpCanvas, resets
        // lives and score and leaves through the help screen.
        if (gameOver)

        {
            midlet.stopSound(1);
            midlet.stopSound(3);
            midlet.stopSound(2);
            midlet.stopSound(4);
            midlet.helpCanvas = null;
            lives = 3;
            midlet.score = 0;
            midlet.showHelpScreen();
        }

    }

    /**
     * Clearing gameThread as well as running ends the run loop, whose condition compares
     * gameThread with the current thread; the nulled sprites are rebuilt by showNotify when the
     * canvas is shown again, while the blasts are kept.
     */
    protected void hideNotify() {
        running = false;
        gameThread = null;
        gameOverImage = null;
        player = null;
        for (int i = 0; i <= 5; i++) {
            jellies[i] = null;
        }
        for (int i = 0; i <= 24; i++) {
            bullets[i] = null;
        }
        for (int i = 0; i <= 13; i++) {
            upperEnemies[i] = null;
            lowerEnemies[i] = null;
        }
        background = null;
    }


    /**
     * With pointerDown false, run stops animating the player and firing bullets.
     */
    protected void pointerReleased(int x, int y) {
        pointerDown = false;
    }

    /**
     * Builds and places every sprite before starting the thread, since run, updateGame and paint
     * use them directly; an IOException from any image other than the enemies and blasts skips
     * everything after it, including starting the thread.
     */
    public void showNotify() {
        try {
            //load game bg
            background = Image.createImage("/4.jpg");
            //load player
            player = new Sprite(Image.createImage("/Space-adventure-user.png"), 70, 70);
            // This start y of 300 is what the level-complete fly-off counts from.
            player.setPosition(100, 300);
            //Load Player bullet
            for (int i = 0; i <= 24; i++) { //creates instance one by one only 25 bullets can be drawn at a time
                // Each bullet is its own 5 by 14 Sprite, and run reuses the slots by index rather
                // than creating new ones.
                bullets[i] = new Sprite(Image.createImage("/user-bullet3.png"), 5, 14);
            }
            //Load Jellies
            jellies[0] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
            // Jellies start 20 pixels above the top at spread-out x positions, each paired with
            // its own fall speed.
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

            //load gameover
            gameOverImage = Image.createImage("/gameover.jpg");
            //hud score
            hudImage = Image.createImage("/back-b.png");

            //load upper & lowerEnemy
            for (int i = 0; i <= 13; i++) {
                try { // instance upperEnemy and lowerEnemy instace one by one only 14 enemies can be created
                    upperEnemies[i] = new Sprite(Image.createImage("/c0.png"), 32, 45);
                    lowerEnemies[i] = new Sprite(Image.createImage("/c1.png"), 32, 45);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //load blast
            try {
                for (int i = 0; i <= 13; i++) {
                    // Blasts start hidden and are shown by updateGame when a hit is recorded.
                    blasts[i] = new Sprite(Image.createImage("/blast.png"), 55, 56);
                    blasts[i].setVisible(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            //positioning upperEnemies
            upperEnemies[0].setPosition(30, 100);
            upperEnemies[1].setPosition(50, 100);
            upperEnemies[2].setPosition(80, 100);
            upperEnemies[3].setPosition(100, 100);
            upperEnemies[4].setPosition(30, 140);
            upperEnemies[5].setPosition(50, 140);
            upperEnemies[6].setPosition(80, 140);
            upperEnemies[7].setPosition(100, 140);
            upperEnemies[8].setPosition(120, 100);
            upperEnemies[9].setPosition(140, 100);
            upperEnemies[10].setPosition(160, 100);
            upperEnemies[11].setPosition(100, 140);
            upperEnemies[12].setPosition(120, 140);
            upperEnemies[13].setPosition(140, 140);

            //positioning lowerEnemies
            lowerEnemies[0].setPosition(30, 175);
            lowerEnemies[1].setPosition(50, 175);
            lowerEnemies[2].setPosition(80, 175);
            lowerEnemies[3].setPosition(100, 175);
            lowerEnemies[4].setPosition(30, 210);
            lowerEnemies[5].setPosition(50, 210);
            lowerEnemies[6].setPosition(80, 210);
            lowerEnemies[7].setPosition(100, 210);
            lowerEnemies[8].setPosition(120, 175);
            lowerEnemies[9].setPosition(140, 175);
            lowerEnemies[10].setPosition(160, 175);
            lowerEnemies[11].setPosition(100, 210);
            lowerEnemies[12].setPosition(120, 210);
            lowerEnemies[13].setPosition(140, 210);

            // running is set true again so a canvas shown after hideNotify resumes with a fresh
            // thread.
            running = true;
            gameThread = new Thread(this);
            gameThread.start();
            midlet.playSound(1);
            midlet.stopSound(4);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Game loop: each tick scrolls the background, fires while the screen is held, updates, sleeps
     * and requests a repaint.
     */
    public void run() {
        while (running && gameThread == Thread.currentThread()) {
            bgY++;
            bg2Y++;
            // For any canvas taller than 21 pixels the next check fires first: bg2Y climbs from
            // -400 to 1 in 401 ticks and both copies snap back.
            if (bg2Y >= this.getHeight() - 20) {
                bgY = 0;
                bg2Y = -400;
            }
            if (bg2Y > 0) {
                bgY = 0;//start_y2
                bg2Y = -400;
            }

            // While the screen is held the player animates and a bullet leaves every 5 ticks from
            // the player's current spot, x offset by 32 so the 5-pixel bullet sits near the middle
            // of the 70-pixel sprite.
            if (pointerDown) {
                player.nextFrame();

                //first bullet dhakhauda background started tara jelly colide fire hunna coordinate number ma colide garna ko lagi
                if (frameCount == 0) {
                    // Bullet 0 fires at count 0, before the increment, so each volley starts at
                    // once.
                    bulletX[0] = player.getX() + 32;
                    bulletY[0] = player.getY();
                    bullets[0].setVisible(true);
                }
                bullets[0].nextFrame();
                frameCount++;
                System.out.println(frameCount);
                // From here on the slot follows the count: 5 fires bullet 1, 30 fires bullet 7 and
                // 115 fires bullet 24; a slot is moved back to the player even if its previous
                // shot is still flying.
                if (frameCount == 5) {
                    bulletX[1] = player.getX() + 32;
                    bulletY[1] = player.getY();
                    bullets[1].setVisible(true);
                }
                if (frameCount == 10) {
                    bulletX[2] = player.getX() + 32;
                    bulletY[2] = player.getY();
                    bullets[2].setVisible(true);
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
                }
                if (frameCount == 90) {
                    bulletX[19] = player.getX() + 32;
                    bulletY[19] = player.getY();
                    bullets[19].setVisible(true);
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
                }
            }
            try {
                // updateGame runs on this thread while paint is called by the display system, and
                // both read and write the same hit flags and sprites.
                updateGame();
                Thread.sleep(frameDelay);
            } catch (InterruptedException ie) {
                System.out.println("error in run");
                ie.printStackTrace();
            }

            repaint();
        }
    }

    /**
     * Moves the formations, then records bullet and jelly collisions for paint to animate; any
     * exception aborts the rest of this tick's update and is only logged.
     */
    public void updateGame() {

        try {
            if (scrollLeft) {
                for (int i = 0; i <= 13; i++)
                {
                    upperEnemies[i].move(-5, 0);
                    lowerEnemies[i].move(-5, 0);
                }
            }

            if (scrollRight) {
                for (int i = 0; i <= 13; i++) {
                    upperEnemies[i].move(+5, 0);
                    lowerEnemies[i].move(+5, 0);
                }
            }

            //collision for upper enemies
            for (int i = 0; i <= 13; i++) {
                for (int j = 0; j <= 24; j++) {
                    if (bullets[j].collidesWith(upperEnemies[i], true)) {
                        upperHit = true;
                        blasts[i].setVisible(true);
                        upperEnemies[i].setVisible(false);
                        upperHitIndex = i;
                        upperBulletIndex = j;
                        midlet.score = midlet.score + 10;
                        hitCount++;
                        midlet.playSound(4);
                        break;
                    } else if (bullets[j].collidesWith(lowerEnemies[i], true)) {
                        lowerHit = true;
                        blasts[i].setVisible(true);
                        lowerEnemies[i].setVisible(false);
                        lowerHitIndex = i;
                        lowerBulletIndex = j;
                        midlet.score = midlet.score + 10;
                        hitCount++;
                        midlet.playSound(4);
                        break;
                    }
                }
            }
            for (int i = 0; i <= 5; i++) {
                for (int j = 0; j <= 24; j++) {
                    if (jellies[i].collidesWith(bullets[j], true)) {

                        jellyHit = true;
                        // The jelly is hidden now and moved to jellyDropX by paint after its
                        // blast; it is worth 5 points against 10 for an enemy.
                        jellyDropX = random.nextInt(234) + 5;
                        midlet.score = midlet.score + 5;
                        jellies[i].setVisible(false);
                        jellyBulletIndex = j;
                        jellyHitIndex = i;
                        midlet.playSound(4);
                        break;
                    }
                }
            }
            for (int i = 0; i <= 5; i++) {
                // A jelly touching the player costs a life and respawns at once at a new random x;
                // that jelly's index picks the blast used for the player's explosion.
                if (jellies[i].collidesWith(player, true)) {
                    midlet.stopSound(1);
                    jellyDropX = random.nextInt(234) + 5;
                    jellies[i].setPosition(jellyDropX, -30);
                    lives--;

                    playerHit = true;
                    blasts[i].setVisible(true);
                    player.setVisible(false);
                    playerHitIndex = i;
                    midlet.playSound(2);

                }
            }
            // Jellies fall at their own speeds, and keepOnScreen wraps them from below the bottom
            // edge to above the top.
            for (int i = 0; i <= 5; i++) {
                jellies[i].move(0, jellySpeeds[i]); // Move with individual speed
                keepOnScreen(jellies[i], true);
                jellies[i].nextFrame();

            }

        } catch (Exception e) {
            System.out.println("error in update");
        }
    }

    /**
     * Moves a sprite to the opposite edge once it is fully off screen, or with wrap false clamps
     * it fully inside; for example a 21-pixel jelly past the bottom edge is moved to y = -21.
     */
    private void keepOnScreen(Sprite sprite, boolean wrap) {
        // wrap around the screen edges
        if (wrap) {
//            x
            if (sprite.getX() < -sprite.getWidth()) {
                sprite.setPosition(this.getWidth(), sprite.getY());
            } else if (sprite.getX() > this.getWidth()) {
                sprite.setPosition(-sprite.getWidth(), sprite.getY());
            }
//            y
            if (sprite.getY() < -sprite.getHeight()) {
                sprite.setPosition(sprite.getX(), this.getHeight());
            } else if (sprite.getY() > this.getHeight()) {
                sprite.setPosition(sprite.getX(), -sprite.getHeight());
            }
        }
        // keep the sprite inside the screen
        else {
            if (sprite.getX() < 0) {
                sprite.setPosition(0, sprite.getY());
            } else if (sprite.getX() > this.getWidth() - sprite.getWidth()) {
                sprite.setPosition(this.getWidth() - sprite.getWidth(), sprite.getY());
            }
//            y
            if (sprite.getY() < 0) {
                sprite.setPosition(sprite.getX(), 0);
            } else if (sprite.getY() > this.getHeight() - sprite.getHeight()) {
                sprite.setPosition(sprite.getX(), this.getHeight() - sprite.getHeight());
            }
        }
    }


}
