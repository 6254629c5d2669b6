/*
 * Presses one point on a freshly shown main menu and waits until the emulator no longer runs this
 * MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class CloseTest extends RunningMidlet {

    @Test
    public void closeDestroysTheMidlet() {
        menu();
        display().pointerPressed(200, 370);
        waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
