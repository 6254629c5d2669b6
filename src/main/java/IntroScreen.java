/*
 * Shows a title image centred on the canvas, then moves the game on after a delay. The image is
 * loaded when the canvas is shown and released when it is hidden. Showing the canvas also
 * schedules a one-shot timer task that, three seconds later, cancels the timer and asks the game
 * to show its help screen.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The intro screen showing the title image.
 */
public class IntroScreen extends Canvas {

    private Timer timer = new Timer();
    private WarriorOfSpace game;

    /**
     * Loaded in showNotify and set back to null in hideNotify, so the image is only held while the
     * screen is visible.
     */
    private Image backgroundImage;

    /**
     * Create a new intro screen.
     */
    public IntroScreen(Display display, WarriorOfSpace game) {

        this.game = game;
    }

    /**
     * Paints the intro screen.
     */
    protected void paint(Graphics g) {
      	g.drawImage(backgroundImage, getWidth() / 2, getHeight()/2,
    			Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Finishes the intro screen.
     */
    private void finishIntro() {
        // Cancelling ends the timer's thread once the intro is over.
        timer.cancel();
        game.showHelpScreen();
    }

    protected void showNotify() {
        System.out.println("in acme shoe notify");
        try {
         	if (backgroundImage == null)
    		backgroundImage = Image.createImage("/Worrior-of-space.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs once after 3000 ms on the timer's own thread, not the UI thread.
        timer.schedule(new GameTickTask(this), 3000);
    }

    protected void hideNotify() {
        System.out.println("in acme hide notify");
        backgroundImage = null;
    }

    private class GameTickTask extends TimerTask {

        private IntroScreen introScreen;

        public GameTickTask(IntroScreen introScreen) {
            this.introScreen = introScreen;
        }

        public void run() {
            IntroScreen.dismissIntro(introScreen);
        }
    }

    static void dismissIntro(IntroScreen intro) {
        intro.finishIntro();
    }
}
