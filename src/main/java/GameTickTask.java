/*
 * Timer task whose every run passes its stored IntroScreen to IntroScreen.dismissIntro.
 */
import java.util.TimerTask;

class GameTickTask extends TimerTask {
	final IntroScreen owner;

	private GameTickTask(IntroScreen argOwner) {
		this.owner = argOwner;
	}

	public void run() {
		IntroScreen.dismissIntro(this.owner);
	}
}
