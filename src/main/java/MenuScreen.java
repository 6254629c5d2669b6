/*
 * Shows the main menu: paint draws the menu image and a sound on or off icon taken from the stored
 * sound setting, and taps are mapped to horizontal bands that call the midlet's showMenu,
 * showHighScores and showAboutUs, show help, toggle sound or exit. Help is two-step: a tap in the
 * help band sets showHelp and repaints, paint draws the text and sets helpDrawn, and from then on
 * every other band is ignored and any tap goes to the help screen. The sound toggle is written
 * through SaveStore so that paint reads it back.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class MenuScreen extends Canvas {
    private Timer timer = new Timer();
    private Image menuImage;
    private WarriorOfSpace midlet;
    public SaveStore settings;
    /**
     * showHelp asks the next paint to draw the help text; helpDrawn stays set afterwards and
     * routes every tap to the help screen.
     */
    boolean showHelp;
    boolean helpDrawn;
    int soundState;

    public MenuScreen(Display display, WarriorOfSpace midlet) {
        settings = new SaveStore(display, midlet);

        this.midlet = midlet;
    }

    /**
     * menuImage is null on first show and after each hideNotify, so sound 1 is stopped, sound 5
     * started and the image reloaded every time the menu becomes visible.
     */
    protected void showNotify() {
        try {
            //Load background image
            if (menuImage == null) {
                midlet.stopSound(1);
                midlet.playSound(5);
                menuImage = Image.createImage("/UI/menu.jpg");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    protected void hideNotify() {
        // Dropping the image and stopping sound 5 lets showNotify reload both; a cancelled Timer
        // cannot take new tasks.
        timer.cancel();
        midlet.stopSound(5);
        menuImage = null;


    }

    protected void paint(Graphics g) {

        g.drawImage(menuImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        try {
            // A stored "1" or "0" sets the midlet's sound flag and icon; if reading or parsing
            // throws, the exception is swallowed and the checks below draw the icon from the
            // midlet's current flag.
            soundState = Integer.parseInt(settings.readSoundSetting());
            if (soundState == 1) {
                midlet.playSound(5);
                midlet.setSoundEnabled(true);
                g.drawImage(Image.createImage("/UI/sound-on.png"), 3, 353, 0);
                System.out.println("true");
            }
            if (soundState == 0) {

                midlet.stopSound(5);
                midlet.setSoundEnabled(false);
                g.drawImage(Image.createImage("/UI/sound-off.png"), 3, 353, 0);
                System.out.println("false");
            }

        } catch (Exception e) {

        }
        if (midlet.isSoundEnabled()) {
            //load sound icon
            try {
                g.drawImage(Image.createImage("/UI/sound-on.png"), 3, 353, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!midlet.isSoundEnabled()) {
            try {
                g.drawImage(Image.createImage("/UI/sound-off.png"), 3, 353, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (showHelp) {
            try {
                g.drawImage(Image.createImage("/1.png"), 0, 0, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }


            g.setColor(255, 255, 255);
            g.drawString("For moving fighter plane -", 0, 20, 0);
            g.drawString("drag left &right", 0, 60, 0);
            g.drawString("For firing -drag left &right", 0, 100, 0);
            g.drawString(" or touch on sceen", 0, 140, 0);
            g.drawString("you  have three life to", 0, 200, 0);
            g.drawString("complete  the game", 0, 240, 0);
            helpDrawn = true;
            showHelp = false;
        }

    }

    protected void pointerPressed(int x, int y) {
        if (helpDrawn) {
            midlet.showHelpScreen();
        }
        // Menu bands span the full 240-pixel width: y 30 to 109, 110 to 191 for help, 192 to 271
        // for high scores and 272 to 340 for about.
        if ((x >= 0 && x < 240) && (y >= 30 && y <= 109) && !helpDrawn) {
            midlet.showMenu();
        }

        if ((x >= 0 && x < 240) && (y >= 110 && y <= 191) && !helpDrawn) {
            showHelp = true;
            repaint();

        }
        if ((x >= 0 && x < 240) && (y >= 192 && y <= 271) && !helpDrawn) {
            midlet.showHighScores();
        }
        if ((x >= 0 && x < 240) && (y >= 272 && y <= 340) && !helpDrawn) {
            midlet.showAboutUs();
        }
        // sound
        if ((x >= 0 && x < 65) && (y >= 343 && y <= 400) && !helpDrawn) {
            // Flips the flag and stores "0" or "1" under "sound" so the repaint below reads the
            // new state.
            if (midlet.isSoundEnabled()) {
                midlet.setSoundEnabled(false);

                settings.writeRecord("sound", "0", 1);
            } else {
                midlet.setSoundEnabled(true);
                settings.writeRecord("sound", "1", 1);

            }
            repaint();

        }
        // close
        if ((x >= 170 && x <= 230) && (y >= 343 && y <= 400) && !helpDrawn) {
            try {
                midlet.destroyApp(true);
            } catch (MIDletStateChangeException e) {
                e.printStackTrace();
            }
        }

    }


}
