import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts WarriorOfSpace in MicroEmulator without a display, once per test JVM, and touches its screens
 * through the emulator's display as a phone would.
 */
public abstract class RunningMidlet {

    static WarriorOfSpace midlet;
    /** The screen classes shown from the start until the main menu, in order. */
    static final List<Class<?>> startScreens = new ArrayList<Class<?>>();

    @BeforeClass
    public static void startMidlet() {
        // All test classes share one running MIDlet, so it is started only once.
        if (midlet != null) {
            return;
        }
        // The system class loader lets the cast below see the same WarriorOfSpace class. The
        // in-memory record store starts empty in each JVM. The 240 by 400 screen matches the
        // tapped coordinates.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "400",
                "WarriorOfSpace"});
        waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof WarriorOfSpace);
        midlet = (WarriorOfSpace) MIDletBridge.getCurrentMIDlet();
        waitFor("the main menu", () -> {
            Displayable shown = current();
            // Only a change of class is added, so a screen seen on many polls counts once.
            if (shown != null && (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != shown.getClass())) {
                startScreens.add(shown.getClass());
            }
            return shown instanceof MenuScreen;
        });
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // 30 seconds at most, polled every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    static <T> T waitForScreen(Class<T> type) {
        waitFor(type.getName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits until the events posted so far have been handled. */
    static void settle() {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the count drops once they are
        // handled.
        midlet.display.callSerially(handled::countDown);
        try {
            assertTrue("events handled", handled.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Touches and drags the finger to (x, y), and keeps it down. */
    static void drag(int x, int y) {
        display().pointerPressed(x, y);
        // Dragging onto the pressed point moves the finger without lifting it.
        display().pointerDragged(x, y);
        settle();
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    /** Waits until the screen just handed to the display is shown. */
    static <T extends Displayable> T shown(T screen) {
        waitFor(screen.getClass().getName(), () -> current() == screen);
        // Lets the events the new screen caused be handled before the test goes on.
        settle();
        return screen;
    }

    /** Shows a new main menu, as every screen's way back does. */
    static MenuScreen menu() {
        // showHelpScreen shows helpCanvas, which is the main menu.
        midlet.showHelpScreen();
        return shown(midlet.helpCanvas);
    }
}
