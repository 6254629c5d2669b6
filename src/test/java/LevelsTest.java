/*
 * Plays the MIDlet's four game levels through the emulator's touch events and checks scoring, lost
 * lives, hand-over to the next level, game over, recovery after a throwing update, hiding and
 * showing again, enemy missiles and the HUD exit. Each test reaches a level through the MIDlet's
 * show methods and waits until that screen is current. Helpers then set the level's fields
 * directly, such as kill counts, to force outcomes that real play would reach only slowly. Lives
 * are read and set on midlet.menuCanvas for every level, and are pinned at 99 before play so that
 * collisions cannot end a test early.
 */
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LevelsTest extends RunningMidlet {

    @Before
    public void fromTheMenu() {
        menu();
    }

    @Test
    public void level1MovesFiresScoresLosesALifeAndHandsOnToLevel2() {
        // On the menu, the tap at (100, 60) must lead to the first level's screen.
        tap(100, 60);
        GameScreen level = waitForScreen(GameScreen.class);
        playUntilAHitAndALostLife();
        // The held drag ended at x 20, so the player sprite is expected at exactly x 20.
        assertEquals(20, level.player.getX());
        // Twenty-eight kills complete level 1 and must bring up a GameScreen2.
        handOn(() -> level.hitCount = 28, GameScreen2.class);
    }

    @Test
    public void level2AddsMissilesAndAFallingExtraLifeAndHandsOnToLevel3() {
        midlet.showMenu();
        GameScreen level1 = shown(midlet.menuCanvas);
        GameScreen2 level = handOn(() -> level1.hitCount = 28, GameScreen2.class);
        playUntilAHitAndALostLife();
        waitFor("an enemy missile", () -> anyVisible(level.missiles));

        // Lifts the finger that drag left down.
        display().pointerReleased(20, 300);
        settle();
        hide(level.jellies);
        // Jellies are hidden again after the blast, because they may have been shown during the
        // wait.
        waitFor("a jelly's blast to end", () -> !level.jellyBlastActive);
        hide(level.jellies);
        hide(level.missiles);
        int lives = midlet.menuCanvas.lives;
        // Forces a top blast at index 5 with randomX 40, which must set the life icon falling.
        level.randomX = 40;
        level.topBlastIndex = 5;
        level.topBlastActive = true;
        // Caught means the icon is still marked as falling but is no longer visible; the catch
        // must add exactly one life.
        waitFor("the extra life to be caught", () -> level.lifeIconFalling && !level.lifeIcon.isVisible());
        assertEquals(lives + 1, midlet.menuCanvas.lives);

        handOn(() -> level.hitCount = 28, SpaceGameCanvas.class);
    }

    @Test
    public void level3BringsTheEnemiesBackAfter28KillsAndHandsOnToLevel4After56() {
        midlet.showPlayScreen();
        GameScreen2 level2 = shown(midlet.playCanvas);
        SpaceGameCanvas level = handOn(() -> level2.hitCount = 28, SpaceGameCanvas.class);
        playUntilAHitAndALostLife();

        level.topEnemies[0].setVisible(false);
        // The kill count is set to 28 on every poll, so the level cannot move it on before the
        // hidden enemy returns.
        waitFor("the enemies to return", () -> {
            level.hitCount = 28;
            return level.topEnemies[0].isVisible();
        });
        // Fifty-six kills hand level 3 on to GameScreen3.
        handOn(() -> level.hitCount = 56, GameScreen3.class);
    }

    @Test
    public void level4EndsWithTheCongratulationsAfter56KillsAndATapReturnsToTheMenu() {
        midlet.showPauseScreen();
        SpaceGameCanvas level3 = shown(midlet.pauseCanvas);
        GameScreen3 level = handOn(() -> level3.hitCount = 56, GameScreen3.class);
        playUntilAHitAndALostLife();

        // Kills are set to 56 on every poll until the level reports a win.
        waitFor("the congratulations", () -> {
            level.kills = 56;
            return level.won;
        });
        tap(100, 300);
        waitForScreen(MenuScreen.class);
    }

    @Test
    public void gameOverInEachLevelSavesABetterScoreAndATapReturnsToTheMenu() {
        midlet.showMenu();
        GameScreen level1 = shown(midlet.menuCanvas);
        // Level 4 signals the end through gameEnded rather than gameOver.
        endGame(() -> level1.gameOver);
        midlet.showPlayScreen();
        GameScreen2 level2 = shown(midlet.playCanvas);
        endGame(() -> level2.gameOver);
        midlet.showPauseScreen();
        SpaceGameCanvas level3 = shown(midlet.pauseCanvas);
        endGame(() -> level3.gameOver);
        midlet.showOptionsScreen();
        GameScreen3 level4 = shown(midlet.optionsCanvas);
        endGame(() -> level4.gameEnded);
    }

    @Test
    public void levels2To4PlayOnWhenTheirUpdateThrows() {
        midlet.showPlayScreen();
        GameScreen2 level2 = shown(midlet.playCanvas);
        // A null lifeIcon makes the level's update throw; the level must still score a hit
        // afterwards.
        level2.lifeIcon = null;
        scoresAHit();
        midlet.showPauseScreen();
        SpaceGameCanvas level3 = shown(midlet.pauseCanvas);
        level3.lifeIcon = null;
        scoresAHit();
        midlet.showOptionsScreen();
        GameScreen3 level4 = shown(midlet.optionsCanvas);
        level4.lifeIcon = null;
        scoresAHit();
    }

    @Test
    public void eachLevelPlaysOnAfterItIsHiddenAndShownAgain() {
        midlet.showMenu();
        hideAndShowAgain(midlet.menuCanvas);
        midlet.showPlayScreen();
        hideAndShowAgain(midlet.playCanvas);
        midlet.showPauseScreen();
        hideAndShowAgain(midlet.pauseCanvas);
        midlet.showOptionsScreen();
        hideAndShowAgain(midlet.optionsCanvas);
    }

    @Test
    public void levels2To4LaunchMissilesOnlyFromLiveEnemies() {
        midlet.showPlayScreen();
        GameScreen2 level2 = shown(midlet.playCanvas);
        // Each level counts frames in its own field, so its counter is passed in as a supplier.
        onlyTheLiveEnemyFires(level2.topSprites, level2.missiles, () -> level2.frameCount);
        midlet.showPauseScreen();
        SpaceGameCanvas level3 = shown(midlet.pauseCanvas);
        onlyTheLiveEnemyFires(level3.topEnemies, level3.missiles, () -> level3.shotTimer);
        midlet.showOptionsScreen();
        GameScreen3 level4 = shown(midlet.optionsCanvas);
        onlyTheLiveEnemyFires(level4.topEnemies, level4.enemyMissiles, () -> level4.shotCounter);
    }

    @Test
    public void aTapOnTheHudInEachLevelReturnsToTheMenu() {
        midlet.showMenu();
        leaveByTheHud(midlet.menuCanvas);
        midlet.showPlayScreen();
        leaveByTheHud(midlet.playCanvas);
        midlet.showPauseScreen();
        leaveByTheHud(midlet.pauseCanvas);
        midlet.showOptionsScreen();
        leaveByTheHud(midlet.optionsCanvas);
    }

    /** Sets the kill count that completes a level until the level has handed on to the next. */
    private static <T extends Displayable> T handOn(Runnable completeKills, Class<T> next) {
        // Pinned lives keep the game going while the level is waiting to hand on.
        midlet.menuCanvas.lives = 99;
        // The kill count is set again on every poll, in case the level changes it between polls.
        waitFor(next.getName(), () -> {
            completeKills.run();
            return next.isInstance(current());
        });
        return shown(next.cast(current()));
    }

    private static void playUntilAHitAndALostLife() {
        midlet.menuCanvas.lives = 99;
        int score = midlet.score;
        // The finger stays down at the bottom left, so play goes on until both waits succeed.
        drag(20, 300);
        waitFor("a hit to score", () -> midlet.score > score);
        waitFor("a collision to cost a life", () -> midlet.menuCanvas.lives < 99);
    }

    /** The level must still score, after its update throws or after it was hidden. */
    private static void scoresAHit() {
        midlet.menuCanvas.lives = 99;
        int score = midlet.score;
        drag(20, 300);
        waitFor("a hit to score", () -> midlet.score > score);
    }

    /** Another screen covers the level, as an incoming call does, and the level is shown again. */
    private static void hideAndShowAgain(Displayable level) {
        shown(level);
        midlet.display.setCurrent(new Form("call"));
        waitFor("the level to be hidden", () -> current() instanceof Form);
        midlet.display.setCurrent(level);
        shown(level);
        scoresAHit();
    }

    /** All top enemies but the eleventh are destroyed: of the missiles launched by frame 30, only its one flies. */
    private static void onlyTheLiveEnemyFires(Sprite[] topEnemies, Sprite[] missiles, LongSupplier frame) {
        midlet.menuCanvas.lives = 99;
        for (int i = 0; i < topEnemies.length; i++) {
            // Only the enemy at index 10 is left visible.
            topEnemies[i].setVisible(i == 10);
        }
        drag(20, 300);
        waitFor("frame 30", () -> frame.getAsLong() >= 30);
        for (int i = 0; i < missiles.length; i++) {
            // Missile 7 is the one expected from that enemy; every other missile must be hidden.
            assertEquals("missile " + i, i == 7, missiles[i].isVisible());
        }
    }

    private static void endGame(BooleanSupplier over) {
        // Aiming ten above the saved best in record 2 makes the score a new best, whatever earlier
        // tests saved.
        int better = midlet.scoreStore.readScore(2).score + 10;
        midlet.score = better;
        waitFor("game over", () -> {
            // two hits in one update can take the last life and one more
            midlet.menuCanvas.lives = -1;
            return over.getAsBoolean();
        });
        // At least, because hits scored during the wait can raise the score further.
        assertTrue("the better score is saved", midlet.scoreStore.readScore(2).score >= better);
        tap(100, 300);
        waitForScreen(MenuScreen.class);
        // Returning to the menu resets the score to 0 and the lives to 3.
        assertEquals(0, midlet.score);
        assertEquals(3, midlet.menuCanvas.lives);
    }

    private static void leaveByTheHud(Displayable level) {
        shown(level);
        // (220, 20) is the top-right HUD point that must lead back to the menu.
        tap(220, 20);
        waitForScreen(MenuScreen.class);
    }

    /**
     * An empty array counts as none visible.
     */
    private static boolean anyVisible(Sprite[] sprites) {
        for (Sprite sprite : sprites) {
            if (sprite.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static void hide(Sprite[] sprites) {
        for (Sprite sprite : sprites) {
            sprite.setVisible(false);
        }
    }
}
