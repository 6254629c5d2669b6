/*
 * Shows a centered logo, then after two seconds hands control to the loading screen. showNotify
 * loads the logo and schedules a one-shot TickTask on the Timer. Its run calls dismissSplash,
 * which cancels the Timer and asks the game for the loading screen.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

    private Timer timer = new Timer();
    private WarriorOfSpace game;
    private Image logoImage;

    public SplashScreen(Display display,WarriorOfSpace game) {

        this.game = game;
    }

    protected void paint(Graphics g) {
        g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void finishSplash() {
        // Cancelling ends the timer's thread once the splash has done its job.
        timer.cancel();
       
        game.showLoadingScreen();
    }

    protected void showNotify() {
        System.out.println("in acme shoe notify");
        try {
            // hideNotify clears the image, so it is loaded again whenever the screen is shown
            // anew.
            if (logoImage == null) {
                logoImage = Image.createImage("/mapps_lab_logo.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        timer.schedule(new TickTask(this), 2000);
    }

    protected void hideNotify() {
        System.out.println("in acme hide notify");
        logoImage = null;
    }

    private class TickTask extends TimerTask {

        private SplashScreen splash;

        public TickTask(SplashScreen splash) {
            this.splash = splash;
        }

        public void run() {
            SplashScreen.dismissSplash(splash);
        }
    }

    static void dismissSplash(SplashScreen splash) {
        splash.finishSplash();
    }
}
