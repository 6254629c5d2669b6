/*
 * Checks the order of the start-up screens and the main menu's help overlay, high score, about and
 * sound options, tapping the menu at fixed points through the emulator. Expected scores build on
 * the best already saved in record 2, because one running MIDlet and its in-memory store serve
 * every test in the JVM.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest extends RunningMidlet {

    @Test
    public void startShowsTheSplashThenTheTitleThenTheMenu() {
        assertEquals(Arrays.asList(SplashScreen.class, IntroScreen.class, MenuScreen.class), startScreens);
    }

    @Test
    public void helpShowsItsOverlayAndTheNextTapOnlyReturnsToTheMenu() {
        MenuScreen menu = menu();
        tap(100, 150);
        waitFor("the help overlay", () -> menu.helpDrawn);
        // The first tap after the overlay, even at the point that otherwise starts level 1, must
        // bring up only a new menu screen.
        tap(100, 60);
        waitFor("a screen after the overlay", () -> current() != menu);
        assertTrue(current() instanceof MenuScreen);
    }

    @Test
    public void highScoreShowsTheSavedBestAndATapReturns() {
        menu();
        int best = midlet.scoreStore.readScore(2).score + 70;
        midlet.saveScore(best);
        tap(100, 230);
        HighScoreScreen scores = waitForScreen(HighScoreScreen.class);
        waitFor("the saved best", () -> scores.highScore == best);
        tap(100, 200);
        waitForScreen(MenuScreen.class);
    }

    @Test
    public void aLowerScoreNeverReplacesTheSavedBest() {
        int best = midlet.scoreStore.readScore(2).score + 100;
        midlet.saveScore(best);
        midlet.saveScore(best - 50);
        assertEquals(best, midlet.scoreStore.readScore(2).score);
    }

    @Test
    public void aboutUsWrapsTheTextScrollsAndGoesBack() {
        menu();
        tap(100, 300);
        InfoCanvas about = waitForScreen(InfoCanvas.class);
        // The about text is split into lines, each of which must fit 220 pixels in the bitmap
        // font.
        assertEquals("Copyright 2013", about.lines[0].trim());
        for (int i = 0; i < about.lineTotal; i++) {
            assertTrue(about.lines[i], BitmapFont.getStringWidth(about.lines[i].trim()) <= 220);
        }
        // A tap at (50, 370) scrolls down by one line and a tap at (160, 370) scrolls back up;
        // scrolling up stops at 0.
        tap(50, 370);
        assertEquals(1, about.scrollOffset);
        key(about.getKeyCode(Canvas.DOWN));
        assertEquals(2, about.scrollOffset);
        key(about.getKeyCode(Canvas.UP));
        tap(160, 370);
        assertEquals(0, about.scrollOffset);
        tap(160, 370);
        assertEquals(0, about.scrollOffset);

        // Pressing down once per line is more than enough to reach the end, where visibleEnd must
        // equal lineTotal.
        for (int i = 0; i < about.lineTotal; i++) {
            key(about.getKeyCode(Canvas.DOWN));
            display().serviceRepaints();
        }
        assertEquals("the last line is shown and scrolling stops", about.lineTotal, about.visibleEnd);

        tap(220, 380);
        waitForScreen(MenuScreen.class);
    }

    @Test
    public void soundButtonIsStoredDrawnAndReadAtTheNextStart() {
        MenuScreen menu = menu();
        assertTrue(midlet.isSoundEnabled());
        tap(30, 370);
        assertFalse(midlet.isSoundEnabled());
        assertEquals("0", midlet.scoreStore.readSoundSetting());
        assertEquals("sound-off icon", 0xC02020, iconColour(menu));
        // A newly constructed MIDlet must pick up the stored "0" and start with sound off.
        assertFalse(new WarriorOfSpace().isSoundEnabled());

        tap(30, 370);
        assertTrue(midlet.isSoundEnabled());
        assertEquals("1", midlet.scoreStore.readSoundSetting());
        assertEquals("sound-on icon", 0x20C020, iconColour(menu));
    }

    /**
     * Paints the menu onto an off-screen 240 by 400 image and returns the colour of the pixel at
     * (20, 370) without its alpha byte.
     */
    private static int iconColour(MenuScreen menu) {
        Image screen = Image.createImage(240, 400);
        menu.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 20, 370, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }
}
