/*
 * Shows the stored high score over a background image and returns to the help screen on a touch.
 * The background is loaded each time the screen is shown and dropped when it is hidden. The score
 * is read from the record store on every repaint, through the SaveStore made in the constructor.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class HighScoreScreen extends GameCanvas {

	Image backgroundImage,spareImage;
	WarriorOfSpace game;
	String placeholderText="nothing";
	SaveStore saveStore;
	int highScore=0;
	Display display;

	public HighScoreScreen(Display display,WarriorOfSpace game) {
		super(true);
		System.out.println("in Score class");
		this.game=game;
		this.display=display;
		saveStore=new SaveStore(this.display, this.game);
	}

	public void showNotify() {
		try {
			backgroundImage = Image.createImage("/1.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void hideNotify() {
		game.helpCanvas = null;
		backgroundImage = null;
		spareImage=null;
	}
	
	public void pointerPressed(int x, int y) {
		if(x>=0&&x<=240&&y>=0&&y<=400){
			System.out.println("bbbbbbbbbbbbb");
			game.showHelpScreen();
		}
	}

	public void paint(Graphics g) {
		g.drawImage(backgroundImage, getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(255, 255, 255);
		// Reads the slot chosen by game.scoreSlot; a missing or unparsable record yields 0.
		highScore=saveStore.readScore(game.scoreSlot).score;
		g.drawString("High Score " +highScore, 60, 50, Graphics.TOP|Graphics.LEFT);
	}
	
	
}
