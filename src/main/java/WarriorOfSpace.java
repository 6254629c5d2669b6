/*
 * Top-level MIDlet that builds the game's screens, switches the display between them, plays and
 * stops the game's five sound clips, and keeps the sound setting and best score through a
 * SaveStore. The constructor reads the saved sound flag, creates the screens, loads the bitmap
 * font and shows the splash canvas, so the first screen is up before startApp runs. Other screens
 * reach this object through the reference each is given and call its show methods to move on; most
 * of those methods build a new canvas each time. playSound and stopSound share one Player field
 * per sound type, and a null field is what lets a sound be created and started again.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class WarriorOfSpace extends MIDlet implements CommandListener {

    /**
     * Obtained once in the constructor; every screen receives this same Display and it is the only
     * one used to switch canvases.
     */
    public Display display;
    public GameScreen menuCanvas;
    public GameScreen2 playCanvas;
    public SpaceGameCanvas pauseCanvas;
    public GameScreen3 optionsCanvas;
    /**
     * Holds the sound setting and the score records; it must exist before the sound flag is read,
     * so it is created first in the constructor.
     */
    SaveStore scoreStore;
    InfoCanvas aboutDialog;
    public HighScoreScreen highScoreCanvas;
    public int score = 0;
    public SplashScreen gameCanvas;
    private Player loopPlayer;
    private Player lifeLoseSound;
    private Player gameOverSound;
    private Player blastSound;
    private Player menuSound;
    private IntroScreen loadingCanvas;
    public MenuScreen helpCanvas;
    /**
     * Defaults to on, and stays on when the stored setting is missing, unreadable or neither 1 nor
     * 0.
     */
    public boolean soundEnabled = true;
    /**
     * Record index passed to SaveStore for both reading and writing the best score.
     */
    int scoreSlot = 2;

    public WarriorOfSpace() {
        display = Display.getDisplay(this);
        scoreStore = new SaveStore(display, this);
        try {
            // The setting is stored as text, so a parse failure lands in the catch below and
            // leaves the default in place.
            int value = Integer.parseInt(scoreStore.readSoundSetting());
            if (value == 1) {
                setSoundEnabled(true);
                System.out.println("true");
            }
            if (value == 0) {
                setSoundEnabled(false);
                System.out.println("false");
            }
        } catch (Exception e) {
            System.out.println("intttttttttttttttttttttt");
        }
        // Screens are created with this MIDlet as owner; the font is loaded after these four and
        // before the intro, splash and high-score screens are built.
        menuCanvas = new GameScreen(display, this);

        playCanvas = new GameScreen2(display, this);
        pauseCanvas = new SpaceGameCanvas(display, this);

        optionsCanvas = new GameScreen3(display, this);

        BitmapFont.loadFont();

        loadingCanvas = new IntroScreen(display, this);
        gameCanvas = new SplashScreen(display, this);
        highScoreCanvas = new HighScoreScreen(display, this);
        System.out.println("jjjjj");

        // Full-screen mode is set before the canvas is made current so it first appears without
        // the title and command area.
        gameCanvas.setFullScreenMode(true);
        display.setCurrent(gameCanvas);
    }

    /**
     * Plays one of five clips chosen by type: 1 background loop, 2 life lost, 3 game over, 4
     * blast, 5 menu music; other values do nothing. Nothing happens while sound is disabled, and
     * any media error is caught and printed, leaving the field null if creation failed.
     */
    public void playSound(int type) {
        try {
            if (soundEnabled) {
                switch (type) {
                    case 1:
                        if (loopPlayer == null) {
                            loopPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/Galaxia BG sound.wav")), "audio/wav");

                        }
                        // Only type 1 checks the player state, so calling it again while the loop
                        // plays does not restart it; a count of -1 makes it repeat until stopped.
                        if (loopPlayer.getState() != Player.STARTED) {
                            loopPlayer.setLoopCount(-1);
                            loopPlayer.prefetch();
                            loopPlayer.realize();
                            loopPlayer.start();
                        }
                        break;
                    case 2:
                        // Types 2 to 5 create and start a player only when the field is null, so a
                        // second call before stopSound with the same type plays nothing. For
                        // example, two blasts in a row give one sound unless stopSound(4) runs in
                        // between.
                        if (lifeLoseSound == null) {
                            lifeLoseSound = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/Life Lose.wav")), "audio/wav");
                            lifeLoseSound.prefetch();
                            lifeLoseSound.realize();

                            lifeLoseSound.start();
                        }
                        break;

                    case 3:
                        if (gameOverSound == null) {
                            gameOverSound = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/Game Over.wav")), "audio/wav");
                            gameOverSound.prefetch();
                            gameOverSound.realize();

                            gameOverSound.start();
                        }
                        break;
                    case 4:
                        if (blastSound == null) {
                            blastSound = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/Blast Sound.wav")), "audio/wav");
                            blastSound.prefetch();
                            blastSound.realize();

                            blastSound.start();

                        }
                        break;
                    case 5:
                        if (menuSound == null) {
                            menuSound = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/Menu BG.wav")), "audio/wav");
                            // Looping for the menu music is set once at creation, before start,
                            // because the count cannot be changed while the player is running.
                            menuSound.setLoopCount(-1);
                            menuSound.prefetch();
                            menuSound.realize();

                            menuSound.start();

                        }
                        break;
                }
            }
        } catch (Exception ex) {
            System.out.println("eeeeee-----" + ex);
        }

    }

    /**
     * Ends the MIDlet at once whatever the unconditional flag says.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        System.out.println("ddddddddddd");
        notifyDestroyed();

    }

    /**
     * Releases the player for a sound type in the order stop, deallocate, close, then clears the
     * field so the next playSound call for that type builds a fresh player. It works even when
     * sound is disabled, and any exception is ignored, so a failure partway can leave the field
     * set.
     */
    public void stopSound(int type) {
        try {
            switch (type) {

                case 1:
                    if (loopPlayer != null) {
                        loopPlayer.stop();
                        loopPlayer.deallocate();
                        loopPlayer.close();
                        loopPlayer = null;
                        System.gc();
                    }
                    break;
                case 2:
                    if (lifeLoseSound != null) {
                        lifeLoseSound.stop();
                        lifeLoseSound.deallocate();
                        lifeLoseSound.close();
                        lifeLoseSound = null;
                        System.gc();
                    }
                    break;
                case 3:
                    if (gameOverSound != null) {
                        gameOverSound.stop();
                        gameOverSound.deallocate();
                        gameOverSound.close();
                        gameOverSound = null;
                        System.gc();
                    }
                    break;
                case 4:
                    if (blastSound != null) {
                        blastSound.stop();
                        blastSound.deallocate();
                        blastSound.close();
                        blastSound = null;
                        System.gc();
                    }
                    // falls through: stopping the blast sound also stops the menu music
                case 5:
                    // This last case has no break, but nothing follows it in the switch.
                    if (menuSound != null) {
                        menuSound.stop();
                        menuSound.deallocate();
                        menuSound.close();
                        menuSound = null;
                        System.gc();
                    }

            }
        } catch (Exception ex) {
        }
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * Changes only the in-memory flag; players already started keep playing until stopSound is
     * called.
     */
    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    protected void pauseApp() {
        System.out.println("ppppppppppp");
    }

    /**
     * Left empty because the constructor has already chosen and shown the first screen.
     */
    protected void startApp() {
    }

    /**
     * Replaces the previous menu canvas with a new one each time, so the menu starts from its
     * initial state rather than where it was left.
     */
    public void showMenu() {
        System.out.println("nnnn");
        menuCanvas = new GameScreen(display, this);
        menuCanvas.setFullScreenMode(true);
        display.setCurrent(menuCanvas);
    }

    public void showPlayScreen() {
        System.out.println("nnnn");
        // A new play canvas each time means any game state kept in the old instance is not carried
        // over.
        playCanvas = new GameScreen2(display, this);
        playCanvas.setFullScreenMode(true);
        display.setCurrent(playCanvas);

    }

    public void showPauseScreen() {
        System.out.println("nnnn");

        pauseCanvas = new SpaceGameCanvas(display, this);
        pauseCanvas.setFullScreenMode(true);
        display.setCurrent(pauseCanvas);

    }

    public void showOptionsScreen() {
        System.out.println("nnnn");

        optionsCanvas = new GameScreen3(display, this);
        optionsCanvas.setFullScreenMode(true);
        display.setCurrent(optionsCanvas);

    }

    /**
     * Unlike the other show methods, this one reuses the intro canvas made in the constructor, so
     * any state it holds stays from its last use.
     */
    public void showLoadingScreen() {

        loadingCanvas.setFullScreenMode(true);
        display.setCurrent(loadingCanvas);
    }

    public void showHelpScreen() {
        helpCanvas = new MenuScreen(display, this);
        helpCanvas.setFullScreenMode(true);
        display.setCurrent(helpCanvas);
    }

    /**
     * Writes only when the new score is strictly greater than the one stored in scoreSlot. With
     * 120 stored, 150 is written as the text "150", while 120 or less leaves the record unchanged.
     * The stored record is read again on every call.
     */
    public void saveScore(int curScore) {
        if (curScore > scoreStore.readScore(scoreSlot).score) {
            System.out.println("savescore");
            scoreStore.updateRecord("jordan", Integer.toString(curScore), scoreSlot);
            System.out.println("savescore1");
        }
    }

    public void showHighScores() {

        highScoreCanvas = new HighScoreScreen(display, this);
        highScoreCanvas.setFullScreenMode(true);
        display.setCurrent(highScoreCanvas);
    }

    public void showAboutUs() {
        if (aboutDialog == null) {
            // The dialog is created only once, but its text is passed again on every visit.
            aboutDialog = new InfoCanvas(this, "ABOUT US", this);
        }
        aboutDialog.wrapText("Copyright 2013 \n Nova Forge Studio \n Division of Nova Forge \n Group Sampletown,Country \n For more details please \n contact us at \n www.novaforge.example \n Warrior of Space Version 1.0.0 \n Disclaimer: \n This application is purely \n for fun & Entertainment. \n Any resemblances with \n our application should be \n considered  as  merely \n coincident and unintentional. \nPrivacy Policy \nwhat information do we collect? \nWe collect information from you when you complete your game we take your name for displaying score by your name.\nWhat do we use information for?\n We use information only for saving the score of user by his name \n How do we protect your information?\n Even though we only take user’s name then too we take variety of measures to protect the information of user\n Do we use cookies?\n No, we do not use cookies\nDo we disclose information to outside parties?\nNo we don’t sell, trade or otherwise transfer to outside parties your personally identifiable information.\nThis does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential.We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\nHowever non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\nThird Party Links\nOccasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\nOnline (game/ app) privacy policy only\nThis privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\nTerms and Conditions.\nPlease also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.novaforge.example  \nYour consent\n By downloading our app/ game on your handset you consent to our Privacy Policy.\nChanges to our privacy policy.\nIf we decide to change our privacy policy, we will post those changes on these pages.\nThese policies were last modified on 8/03/13\nContacting Us\nIf there are any questions regarding privacy policies you may contact us using the information below.\nNova Forge Studio \n1st floor 12 Example Road Sampletown. Country.\nCont: +00- 000-0000000, 000\nEmail: ceo@novaforge.example\nWeb: www.novaforge.example ");
        display.setCurrent(aboutDialog);
    }

    /**
     * Empty handler: a command delivered to this listener changes nothing, because screens switch
     * only through the show methods.
     */
    public void commandAction(Command command, Displayable displayable) {
    }
}
