/*
 * Timer task that, each time its timer fires it, passes its owning splash screen to
 * SplashScreen.dismissSplash.
 */
import java.util.TimerTask;

class TickTask extends TimerTask {
    
       public void run() {
           SplashScreen.dismissSplash(owner);
       }
       final SplashScreen owner;
       /**
        * Private, so code outside this class must use the two-argument constructor.
        */
       private TickTask(SplashScreen owner) {
           this.owner = owner;
       }

       // The second parameter is not used
       TickTask(SplashScreen owner, TickTask unused) {
           this(owner);
       }
       
   }
