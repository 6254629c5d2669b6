/*
 * Runs a touch-controlled vertical shooter on a MIDP GameCanvas. showNotify loads every image,
 * builds and places all sprites, then starts a thread that runs run(). Each tick of that thread
 * scrolls the background and fires player bullets and enemy missiles on a fixed schedule while the
 * screen is touched. It then calls updateGame for movement and collisions, sleeps for frameDelay
 * and requests a repaint. paint draws the frame, moves bullets and missiles, plays the blast
 * animations that updateGame requests through hit flags and index fields, and ends the level or
 * the game. hideNotify stops the loop and drops the sprites, so showNotify must run again before
 * any further painting or updating.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SpaceGameCanvas extends GameCanvas implements Runnable{
/**
 * The run loop continues only while this field refers to the thread executing it, so setting it to
 * null or to a new thread ends the old loop after its current tick.
 */
Thread gameThread;
WarriorOfSpace game;
boolean ready=true;
/**
 * Set by pointerPressed and pointerDragged and cleared by pointerReleased; run fires bullets and
 * advances shotTimer only while it is true.
 */
boolean pointerHeld = false;
/**
 * Milliseconds run sleeps between ticks; it sets both the update rate and how often repaints are
 * requested.
 */
public int frameDelay = 120;
Image backgroundImage;
/**
 * The background image is drawn twice, with the second copy starting 400 px above the first; run
 * moves both down 1 px per tick and resets them together.
 */
int bgSecondX = 0;
int bgSecondY = -400;
int bgX = 0;
int bgY = 0;
/**
 * Bullet positions are kept in these arrays, parallel to playerBullets. paint moves them and then
 * copies them into the sprites, so the sprites' own coordinates are overwritten every frame.
 */
public int[] bulletX = new int[25];
public int[] bulletY = new int[25];
/**
 * Missile positions, parallel to missiles and handled in paint the same way as the bullet arrays.
 */
public int[] missileX = new int[10];
public int[] missileY = new int[10];
Image backImage;
Image gameOverImage;
/**
 * Hit flags like these are set in updateGame and read in paint. paint animates the matching blast
 * and clears the flag once the blast reaches frame 4.
 */
boolean topEnemyHit = false;
boolean bottomEnemyHit = false;
/**
 * Each index field holds only the most recent hit of its kind, because every new hit overwrites
 * it. Only that one blast is animated until its flag clears.
 */
public int topHitIndex;
public int bottomHitIndex;
public int topBulletIndex;
public int bottomBulletIndex;
public int jellyBulletIndex;
public int jellyIndex;
/**
 * Incremented once per formation enemy destroyed. 28 equals all 14 top plus 14 bottom enemies,
 * which makes paint show the formation again; 56 completes the level.
 */
public int hitCount=0;
boolean levelComplete = false;
boolean jellyHit=false;
boolean jellyCrash=false;
boolean missileHit = false;
/**
 * One random x shared by every respawn. Jelly, drone and meteor hits and crashes all write it, and
 * the life icon also spawns at its latest value.
 */
public int spawnX;
public int crashedJellyIndex;
public int crashedMissileIndex;
public int meteorBulletIndex;
public int meteorIndex;
public int crashedMeteorIndex;
public int crashedDroneIndex;
public int droneBulletIndex;
public int droneIndex;
boolean running =true;
 Random random;
/**
 * Counts ticks with the pointer held. Launches are keyed to exact values from 0 to 115, and paint
 * puts it back to 0 once it reaches 115.
 */
long shotTimer = 0;
/**
 * Set by paint when lives run out; pointerPressed checks it to restart through the help screen.
 */
boolean gameOver;
/**
 * While true, paint adds one life on every frame.
 */
boolean lifeBonusPending;
/**
 * Set when top enemy 5 finishes exploding; from then on paint moves the life icon down 5 px per
 * frame and draws it.
 */
boolean bonusActive;
boolean meteorHit = false;
boolean meteorCrash =false;
boolean droneCrash = false;
boolean droneHit=false;
Sprite player;
/**
 * Index i in either formation array also selects blasts[i] for its explosion.
 */
Sprite topEnemies[] = new Sprite[14];
Sprite bottomEnemies[] = new Sprite[14];
Sprite playerBullets[] = new Sprite[25];
Sprite missiles[] = new Sprite[10];
/**
 * One pool of 14 blast sprites serves every explosion type. Jelly, meteor, drone and missile slots
 * reuse blasts by their own index, which is always below 14.
 */
Sprite blasts[] = new Sprite[14];
Sprite jellies[] = new Sprite[6];
Sprite meteors[] = new Sprite[2];
Sprite drones[] = new Sprite[5];
Sprite lifeIcon;
/**
 * Downward step in pixels per update for each jelly, matched by index.
 */
private int jellyVelocities[] = new int[6];
/**
 * Direction of the whole formation. paint flips these flags at the screen edges, and updateGame
 * moves both rows by 5 px in the chosen direction.
 */
boolean movingLeft = true;
boolean movingRight = false;


/**
 * No sprites or images are created here. paint and updateGame depend on showNotify having built
 * them first.
 */
public SpaceGameCanvas(Display display, WarriorOfSpace game) {
	 // Passing true makes GameCanvas suppress game key events; input comes only from the pointer
	 // handlers.
	 super(true);
        this.game = game;
        random =new Random();
        
    	this.game.stopSound(1);
    	this.game.stopSound(3);
    	this.game.stopSound(2);
    	this.game.stopSound(4);
        
}
/**
 * Besides drawing, this method moves bullets and missiles, ends blast animations and triggers
 * respawns. Game speed therefore depends on both the update thread and how often the platform
 * actually paints.
 */
public void paint(Graphics g) {
	
	g.drawImage(backgroundImage, bgX, bgY, 0);
    g.drawImage(backgroundImage, bgSecondX, bgSecondY, 0);

    // the enemy formation bounces between the screen edges
	if (topEnemies[0].getX()<=0) {
		movingLeft = false;
		movingRight = true;
      }
      
     // topEnemies[10] starts at x 160, the rightmost position in the formation, so it marks the
     // right edge. At 5 px per update, enemy 0 starting at x 30 reaches 0 after 6 updates and
     // turns the formation right.
     if ( topEnemies[10].getX()>=210) {
    	 movingLeft = true;
    	 movingRight = false;
     }
   // Sprite.paint draws nothing for an invisible sprite, so destroyed enemies, hidden bullets and
   // unused missiles can all be painted without extra checks.
   for(int i=0;i<=13;i++) {
	   topEnemies[i].paint(g);
   }
    
    for (int i=0;i<=13;i++) {
 	   bottomEnemies[i].paint(g);
    }
   
    player.paint(g);
 
    
    // Every bullet slot rises 5 px per frame whether or not it has been fired, so an unfired
    // bullet drifts off the top until run re-seeds its coordinates.
    for (int i=0;i<=24;i++) {
 	   bulletY[i]-=5;
    }
    
    for (int i=0;i<=24;i++) {
 	   playerBullets[i].setPosition(bulletX[i],bulletY[i]);
    }
    
    for (int i=0;i<=24;i++) {
   	   playerBullets[i].paint(g);
      }
    
    // Missiles fall 5 px per frame and are positioned from missileX and missileY, just as bullets
    // are.
    for (int i=0;i<=9;i++) {
     	   missileY[i]+=5;
        }
        
        for (int i=0;i<=9;i++) {
     	   missiles[i].setPosition(missileX[i],missileY[i]);
        }
        
        for (int i=0;i<=9;i++) {
       	   // The missile sprite is pinned to frame 3 on every frame instead of being animated.
       	   missiles[i].setFrame(3);
       	   missiles[i].paint(g);
          }
    
        if (this.lifeBonusPending) {
        	game.menuCanvas.lives++;
        }
        
        // run increments shotTimer and then fires the slot for the new value. When it reaches 115
        // and the last volley fires, this reset makes the next tick fire slot 0 again.
        if (shotTimer >= 115) {
            shotTimer = 0;
            }
        
     
        
        for(int i = 0; i <= (jellies.length -1) ; i++) {
            jellies[i].paint(g);
        }
        
        for(int i = 0; i <= (meteors.length -1) ; i++) {
            meteors[i].paint(g);
        }
        
        for(int i = 0; i <= (drones.length -1) ; i++) {
            drones[i].paint(g);
        }
        
        
        // The bullet that made the hit is hidden here rather than in updateGame. The blast then
        // advances one frame per paint, so it is hidden after reaching frame 4.
        if (this.topEnemyHit) {
        	playerBullets[topBulletIndex].setVisible(false);
        	blasts[topHitIndex].setPosition(topEnemies[topHitIndex].getX(), topEnemies[topHitIndex].getY());
        	
        	blasts[topHitIndex].paint(g);

        	blasts[topHitIndex].nextFrame();
        	if ( blasts[topHitIndex].getFrame()==4) {
        		blasts[topHitIndex].setVisible(false);
        		topEnemyHit=false;
        		game.stopSound(4);
               // Only top enemy 5 drops the life icon. It starts just above the screen at spawnX,
               // which is 0 until a jelly, drone or meteor event has set a random value.
               if(topHitIndex==5) {
            	   lifeIcon.setVisible(true);
                   lifeIcon.setPosition(spawnX, -20);
                   bonusActive=true;
                   }
        	}
        	
        	
        	
        }
        	// Same blast sequence as for the top row, without the life bonus.
        	if (this.bottomEnemyHit) {
        	playerBullets[bottomBulletIndex].setVisible(false);
        	blasts[bottomHitIndex].setPosition(bottomEnemies[bottomHitIndex].getX(), bottomEnemies[bottomHitIndex].getY());
        	
        	blasts[bottomHitIndex].paint(g);

        	blasts[bottomHitIndex].nextFrame();
        	if ( blasts[bottomHitIndex].getFrame()==4) {
        		blasts[bottomHitIndex].setVisible(false);
        		bottomEnemyHit=false;
        		game.stopSound(4);
               
        	}
                }
        	
        	// The blast is drawn 10 px above the hidden jelly. After frame 4 the jelly reappears
        	// at spawnX, 30 px above the top edge, and keeps its own speed.
        	if (this.jellyHit) {
        		playerBullets[jellyBulletIndex].setVisible(false);
        		blasts[jellyIndex].setVisible(true);
        		blasts[jellyIndex].setPosition(jellies[jellyIndex].getX(),jellies[jellyIndex].getY()-10);
            	
        		blasts[jellyIndex].paint(g);

        		blasts[jellyIndex].nextFrame();
            	if ( blasts[jellyIndex].getFrame()==4) {
            		
            		blasts[jellyIndex].setVisible(false);
            		jellies[jellyIndex].setPosition(spawnX,-30);
            	
                   jellies[jellyIndex].setVisible(true);
                   jellyHit=false;
                   game.stopSound(4);
            	}
            	
            	
            	
            }
        	
        	// The player was hidden at the crash in updateGame. Sprite collisions ignore invisible
        	// sprites, so the player cannot be hit again until this blast ends and makes it
        	// visible.
        	if (this.jellyCrash) {
        		
        		blasts[crashedJellyIndex].setPosition(player.getX(), player.getY());
            	
        		blasts[crashedJellyIndex].paint(g);

        		blasts[crashedJellyIndex].nextFrame();
            	if ( blasts[crashedJellyIndex].getFrame()==4) {
            		
            		blasts[crashedJellyIndex].setVisible(false);
            		jellyCrash = false;
            		player.setVisible(true);
            		// Sound 2, started at the crash, is stopped and sound 1 is started again,
            		// reversing what updateGame did on impact.
            		game.stopSound(2);
                	game.playSound(1);
            	}
        	}
        	
        	
        	
        	// Same crash sequence as for jellies, with the blast following the player's position
        	// while it plays.
        	if (this.missileHit) {
        		
        		blasts[crashedMissileIndex].setPosition(player.getX(), player.getY());
            	
        		blasts[crashedMissileIndex].paint(g);

        		blasts[crashedMissileIndex].nextFrame();
            	if ( blasts[crashedMissileIndex].getFrame()==4) {
            		
            		blasts[crashedMissileIndex].setVisible(false);
            		missileHit = false;
            		player.setVisible(true);
            		game.stopSound(2);
                	game.playSound(1);
            	}
        	}
        	
        	
        	
        	// Meteor hit: the blast sits 10 px above the meteor, and afterwards the meteor returns
        	// at spawnX, which lies between -100 and 203 for meteor hits.
        	if (this.meteorHit) {
        		playerBullets[meteorBulletIndex].setVisible(false);
        		blasts[meteorIndex].setVisible(true);
        		blasts[meteorIndex].setPosition(meteors[meteorIndex].getX(),meteors[meteorIndex].getY()-10);
            	
        		blasts[meteorIndex].paint(g);

        		blasts[meteorIndex].nextFrame();
            	if ( blasts[meteorIndex].getFrame()==4) {
            		
            		blasts[meteorIndex].setVisible(false);
            		meteors[meteorIndex].setPosition(spawnX,-30);
            	
                   meteors[meteorIndex].setVisible(true);
                   meteorHit=false;
                   game.stopSound(4);
            	}
            	
            	
            	
            }
        	
        	// Meteor crash: the meteor was already moved back above the screen in updateGame. This
        	// block only plays the blast and restores the player.
        	if (this.meteorCrash) {
        		
        		blasts[crashedMeteorIndex].setPosition(player.getX(), player.getY());
            	
        		blasts[crashedMeteorIndex].paint(g);

        		blasts[crashedMeteorIndex].nextFrame();
            	if ( blasts[crashedMeteorIndex].getFrame()==4) {
            		
            		blasts[crashedMeteorIndex].setVisible(false);
            		meteorCrash = false;
            		player.setVisible(true);
            		game.stopSound(2);
                	game.playSound(1);
            	}
        	}
      
        	// Drone crash, handled like the other crashes.
        	if (this.droneCrash) {
        		
        		blasts[crashedDroneIndex].setPosition(player.getX(), player.getY());
            	
        		blasts[crashedDroneIndex].paint(g);

        		blasts[crashedDroneIndex].nextFrame();
            	if ( blasts[crashedDroneIndex].getFrame()==4) {
            		
            		blasts[crashedDroneIndex].setVisible(false);
            		droneCrash = false;
            		player.setVisible(true);
            		game.stopSound(2);
                	game.playSound(1);
            	}
        	}
        	
        	
        	// Drone hit: unlike jellies and meteors, the blast sits exactly on the drone, which
        	// then reappears at spawnX, 30 px above the top.
        	if (this.droneHit) {
        		playerBullets[droneBulletIndex].setVisible(false);
        		blasts[droneIndex].setVisible(true);
        		blasts[droneIndex].setPosition(drones[droneIndex].getX(),drones[droneIndex].getY());
            	
        		blasts[droneIndex].paint(g);

        		blasts[droneIndex].nextFrame();
            	if ( blasts[droneIndex].getFrame()==4) {
            		
            		blasts[droneIndex].setVisible(false);
            		drones[droneIndex].setPosition(spawnX,-30);
            	
                   drones[droneIndex].setVisible(true);
                   droneHit=false;
                   game.stopSound(4);
            	}
            	
            	
            	
            }
            
         
        	
        	// The icon keeps falling while this flag is true, and the flag is never cleared here.
        	// Picking it up in updateGame hides it, which stops it being drawn.
        	if (this.bonusActive) {
                lifeIcon.move(0, 5);
                lifeIcon.paint(g);
                }
        	
        	
    	for(int i = 0; i <= (meteors.length -1) ; i++) {
    		meteors[i].paint(g);
    	}
        
    	g.setColor(255, 200, 20);
		
        g.drawString("Score: " + game.score, 0, 0, 0);
        g.setColor(255, 200, 20);
        g.drawString("Life: " +game.menuCanvas.lives, 150, 0, 0 );
        // The image at x 200 lies inside the top-right area that pointerPressed treats as the help
        // button.
        g.drawImage(backImage, 200, 0, 0);
        
        // At 28 every formation sprite is made visible again, though enemies keep their current x
        // positions. Collision checks ignore invisible sprites, so revived enemies can be hit
        // again.
        if (hitCount==28) {
        	for (int i=0;i<=13;i++) {
                topEnemies[i].setVisible(true);
                bottomEnemies[i].setVisible(true);
            }
        }
        
        // hitCount stays at 56 once reached, so this block runs on every later frame. It reloads
        // the image from resources and hides all hazards each time until the loop stops.
        if (hitCount==56) {
        	try {
				g.drawImage(Image.createImage("/levelcomplete.png"),40,(this.getHeight()/2)-20,0 );
				for(int i = 0; i <= (jellies.length -1) ; i++) {
		            jellies[i].setVisible(false);
		        }
				for (int i=0;i<=9;i++) {
					missiles[i].setVisible(false);
				}
				for(int i = 0; i <= (meteors.length -1) ; i++) {
		    		meteors[i].setVisible(false);
		    	}
				
				for(int i = 0; i <= (drones.length -1) ; i++) {
		            drones[i].setVisible(false);
		        }
				
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
        	levelComplete = true;
        }
        
	        // The player climbs 20 px per frame. Starting from y 300 it needs 19 frames to reach y
	        // -80, the first value below -60, before the options screen is shown.
	        if (levelComplete) {
	            player.setPosition(player.getX(), player.getY() - 20);
	            player.nextFrame();
	            if (player.getY() < -60) {
				running = false;
				game.stopSound(3);
				game.showOptionsScreen();
	  	  }           
    }
	        
	        // When lives reach zero, every sprite is hidden, the game-over image is drawn and the
	        // thread loop is told to stop. gameOver then lets the next press restart the game.
	        if (game.menuCanvas.lives <= 0) {
	        	for (int i=0;i<=24;i++) {
					playerBullets[i].setVisible(false);
				}
	        	
	        	for(int i = 0; i <= (jellies.length -1) ; i++) {
		            jellies[i].setVisible(false);
		        }
	        	for (int i=0;i<=9;i++) {
					missiles[i].setVisible(false);
				}
	        	for(int i = 0; i <= (meteors.length -1) ; i++) {
		    		meteors[i].setVisible(false);
		    	}
	        	
	        	for(int i = 0; i <= (drones.length -1) ; i++) {
		            drones[i].setVisible(false);
		        }
	        	lifeIcon.setVisible(false);
	        	for (int i=0;i<=13;i++) {
	                topEnemies[i].setVisible(false);
	                bottomEnemies[i].setVisible(false);
	            }
	        	for (int i=0;i<=13;i++) {
	        		blasts[i].setVisible(false);
	        	}
	         
	        	
	  	    g.drawImage(gameOverImage,0,90,0);
	  	    running =false;
	  	    game.stopSound(1);
  	    	game.stopSound(3);
  	    	game.stopSound(4);
  	    	game.playSound(3);
  	    	this.gameOver = true;
	    	game.saveScore(game.score);
	    	 
	    	// The early return ends this frame's painting after the game-over image and score
	    	// save.
	    	return;
    }	        
    }

    /**
     * Only x follows the finger, and y stays fixed. Drags past x 200 are ignored, so the player
     * keeps its last position instead of being clamped.
     */
    protected void pointerDragged(int x, int y) {
    	if (x<=200) {
    		player.setPosition(x, player.getY());
    	}
    	
        this.pointerHeld = true;
        
}
    public void pointerPressed(int x, int y) {
    	
    	this.pointerHeld = true;
    	
    	// The top-right rectangle from x 150 to 240 and y 0 to 80 opens the help screen on any
    	// press, even during play.
    	if (x>=150 && x<=240 && y>=0 && y<=80) {
    		
    		game.showHelpScreen();
    	}
    	
    	 // A restart sets lives to 3 and score to 0, discards the help canvas and shows the help
    	 // screen. The next game starts when this canvas is shown again.
    	 if (gameOver) {
    	    	game.stopSound(1);
        	    game.stopSound(3);
        	    game.stopSound(2);
        	    game.stopSound(4);
        		
        		game.menuCanvas.lives=3;
        		game.score = 0;
        		game.helpCanvas = null;
        		game.showHelpScreen();
		        
			}
}
    
    /**
     * Stopping the loop relies on both fields: the loop ends once running is false or gameThread
     * no longer matches its thread. The sprite arrays are emptied, so the canvas cannot paint or
     * update again until showNotify rebuilds them.
     */
    protected void hideNotify() {
   	 this.running = false;
     this.gameThread = null;
    
     this.gameOverImage = null;
     this.player = null;
     for (int i=0;i<=5;i++) {
       	jellies[i] = null;
     }
     
     for (int i=0;i<=24;i++) {
       	playerBullets[i] = null;
     }
     
     for (int i=0;i<=13;i++) {
       	topEnemies[i] = null;
     }
     
     for (int i=0;i<=13;i++) {
       	bottomEnemies[i] = null;
     }
     
     for (int i=0;i<=9;i++) {
       	missiles[i] = null;
     }
     
     for (int i=0;i<=4;i++) {
       	drones[i] = null;
     }
     
     for (int i=0;i<=1;i++) {
       	meteors[i] = null;
     }
     
     backgroundImage = null;
     
        this.lifeIcon = null;
        this.game.pauseCanvas = null;
    }
    
    /**
     * Releasing stops firing and freezes shotTimer at its current value, so the schedule resumes
     * from there on the next touch.
     */
    protected void pointerReleased(int x, int y) {
    	this.pointerHeld= false;
}
    
    /**
     * Every sprite and position is rebuilt on each showing, but hitCount, shotTimer, the bullet
     * and missile arrays and the hit flags keep their old values. Any IOException in the outer
     * block skips everything after it, including starting the thread.
     */
    public void showNotify()          {
    	try {
    		backgroundImage = Image.createImage("/4.jpg");
    		// The player image is cut into 70x70 frames, and pointer drags change only its x.
    		player = new Sprite(Image.createImage("/Space-adventure-user.png"),70,70);
    		player.setPosition(100, 300);
    	  
    	  for (int i=0;i<=24;i++) {
      	    playerBullets[i] = new Sprite(Image.createImage("/user-bullet3.png"),5,14);
      	  }
    	  
    	  for (int i=0;i<=9;i++) {
        	    missiles[i] = new Sprite(Image.createImage("/Missiles.png"),11,11);
        	    missiles[i].setVisible(false);
        	  }
    	  
    	  lifeIcon = new Sprite(Image.createImage("/user-life-icon.png"));
    	  
    	  gameOverImage = Image.createImage("/gameover.jpg");
    	  
    	  backImage = Image.createImage("/back-b.png");
    	  
    	  // Both meteors start above the screen at different heights so they enter at different
    	  // times.
    	  meteors[0] = new Sprite(Image.createImage("/c2.png"),50,50);
    	  meteors[1] = new Sprite(Image.createImage("/c2.png"),50,50);
    	  meteors[0].setPosition(-1,-50);
    	  meteors[1].setPosition(221,-200);
    	  
    	  for (int i=0;i<=4;i++) {
        	    drones[i] = new Sprite(Image.createImage("/c3.png"),20,23);
        	  }

    	  // Drones start at staggered heights between -80 and -10, so they enter the screen at
    	  // different ticks.
    	  drones[0].setPosition(15,-40);
    	  drones[1].setPosition(45,-10);
    	  drones[2].setPosition(60,-40);
    	  drones[3].setPosition(130,-20);
    	  drones[4].setPosition(180,-80);
    	  
    	  
    	  // The jellies start spread across x 10 to 200 just above the screen, each with its own
    	  // speed.
    	  jellies[0] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[0].setPosition(10, -20);
    	  jellyVelocities[0] = 3;
    	  
    	  jellies[1] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[1].setPosition(20, -20);
    	  jellyVelocities[1] = 5;
    	  
    	  jellies[2] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[2].setPosition(50, -20);
    	  jellyVelocities[2] = 6;
    	 
    	  
    	  jellies[3] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[3].setPosition(100, -20);
    	  jellyVelocities[3] = 2;
    	 
    	  
    	  jellies[4] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[4].setPosition(150, -20);
    	  jellyVelocities[4] = 8;
    	 
    	  
    	  jellies[5] = new Sprite(Image.createImage("/Jelly.png"),21,21);
    	  jellies[5].setPosition(200, -20);
    	  jellyVelocities[5] = 4;
    	 
    	 
			// This block has its own IOException handler, so a failed image leaves that slot null
			// and loading continues. Positioning below would then throw on the null slot.
			for (int i=0;i<=13;i++)  {
			   try {
			     topEnemies[i] = new Sprite(Image.createImage("/c0.png"),32,45);
			     bottomEnemies[i] = new Sprite(Image.createImage("/c1.png"),32,45);
			   } catch (IOException e) {
			     e.printStackTrace();
			   }
			      }
    	  
    	 
         try {
				for (int i=0;i<=13;i++) {
			      blasts[i]=new Sprite(Image.createImage("/blast.png"),55,56);
			      blasts[i].setVisible(false);
				}
				}
				
				
			catch (IOException e) {
			e.printStackTrace();
				}
    	  
    	  
  	    // The top formation has rows at y 100 and 140 and the bottom formation rows at 175 and
  	    // 210, all spanning x 30 to 160.
  	    topEnemies[0].setPosition(30,100);
  	    topEnemies[1].setPosition(50,100);
  	    topEnemies[2].setPosition(80,100);
  	    topEnemies[3].setPosition(100,100);
  	    topEnemies[4].setPosition(30,140);
  	    topEnemies[5].setPosition(50,140);
  	    topEnemies[6].setPosition(80,140);
  	    topEnemies[7].setPosition(100,140);
  	    topEnemies[8].setPosition(120,100);
  	    topEnemies[9].setPosition(140,100);
  	    topEnemies[10].setPosition(160,100);
  	    topEnemies[11].setPosition(100,140);
  	    topEnemies[12].setPosition(120,140);
  	    topEnemies[13].setPosition(140,140);
  	    
  	    bottomEnemies[0].setPosition(30,175);
	    bottomEnemies[1].setPosition(50,175);
	    bottomEnemies[2].setPosition(80,175);
	    bottomEnemies[3].setPosition(100,175);
	    bottomEnemies[4].setPosition(30,210);
	    bottomEnemies[5].setPosition(50,210);
	    bottomEnemies[6].setPosition(80,210);
	    bottomEnemies[7].setPosition(100,210);
	    bottomEnemies[8].setPosition(120,175);
	    bottomEnemies[9].setPosition(140,175);
	    bottomEnemies[10].setPosition(160,175);
	    bottomEnemies[11].setPosition(100,210);
	    bottomEnemies[12].setPosition(120,210);
	    bottomEnemies[13].setPosition(140,210);
  		
  	  // The thread starts only after every sprite exists, so run and updateGame never see unbuilt
  	  // arrays on the first tick.
  	  this.running = true;
  	  this.gameThread = new Thread(this);
  	  this.gameThread.start();
  	  game.playSound(1);
      game.stopSound(4);

    	}
    	catch (IOException e) {
    		e.printStackTrace();
    		
    	}
    }
    /**
     * Each tick scrolls the background, fires weapons while the screen is held, updates the world,
     * sleeps and then requests a repaint.
     */
    public void run() {
    	while(this.running && this.gameThread == Thread.currentThread()) {
    		
    		// On any screen taller than 21 px the second check does the reset: after 401 ticks
    		// bgSecondY reaches 1 and bgY reaches 401, and both are set back.
    		bgY++;
            bgSecondY++;

            if (bgSecondY >= this.getHeight()-20) {
                bgY = 0;
                bgSecondY = -400;
            }
            if (bgSecondY > 0) {
                bgY = 0;
                bgSecondY = -400;
            }
    		if (this.pointerHeld) {
        		
        		player.nextFrame();
        		// bullets and enemy missiles are launched at fixed ticks of shotTimer
        		if (shotTimer == 0) {
                    // A bullet starts 32 px into the 70 px player frame at the player's top edge.
                    // A missile starts 17 px into its enemy's frame on both axes.
                    bulletX[0] = player.getX() + 32;
                    bulletY[0] = player.getY();
                    missileX[0]=topEnemies[0].getX()+17;
                    missileY[0]= topEnemies[0].getY()+17;
                    playerBullets[0].setVisible(true);
                    
                    // The missile position is reset even for a destroyed enemy, but the missile is
                    // shown only if that enemy is still visible.
                    if (topEnemies[0].isVisible()) {
                    missiles[0].setVisible(true);
                    }
                    
                     }
                
                playerBullets[0].nextFrame();

                // Slot 0 is checked before the increment and every other slot after it, so one
                // tick can fire slot 0 and never fires another slot with it.
                shotTimer++;
                
                System.out.println(shotTimer);
                
                if (shotTimer == 5) {
                    bulletX[1] = player.getX() + 32;
                    bulletY[1] = player.getY();
                    playerBullets[1].setVisible(true);
                    }
                
                if (shotTimer == 10) {
                    bulletX[2] = player.getX() + 32;
                    bulletY[2] = player.getY();
                    playerBullets[2].setVisible(true);
                    missileX[7]=topEnemies[10].getX()+17;
                    missileY[7]= topEnemies[10].getY()+17;
                    
                    if (topEnemies[10].isVisible()) {
                    missiles[7].setVisible(true);
                    }
                    }
                
                if (shotTimer == 15) {
                    bulletX[3] = player.getX() + 32;
                    bulletY[3] = player.getY();
                    playerBullets[3].setVisible(true);
                    }
                
                if (shotTimer == 20) {
                    bulletX[4] = player.getX() + 32;
                    bulletY[4] = player.getY();
                    playerBullets[4].setVisible(true);
                    missileX[8] =topEnemies[13].getX()+17;
                    missileY[8]=topEnemies[13].getY()+17;
                    
                    if (topEnemies[13].isVisible()) {
                    missiles[8].setVisible(true);
                    }
                    
                    
                    }
                
                if (shotTimer == 25) {
                    bulletX[5] = player.getX() + 32;
                    bulletY[5] = player.getY();
                    playerBullets[5].setVisible(true);
                    }
                
                if (shotTimer == 25) {
                    bulletX[6] = player.getX() + 32;
                    bulletY[6] = player.getY();
                    playerBullets[6].setVisible(true);
                    missileX[6] =topEnemies[8].getX()+17;
                    missileY[6] =topEnemies[8].getY()+17;
                    
                    if (topEnemies[8].isVisible()) {
                    missiles[6].setVisible(true);
                    }
                    
                    }
                
                if (shotTimer == 30) {
                    bulletX[7] = player.getX() + 32;
                    bulletY[7] = player.getY();
                    playerBullets[7].setVisible(true);
                	 }
                
                if (shotTimer == 35) {
                    bulletX[8] = player.getX() + 32;
                    bulletY[8] = player.getY();
                    playerBullets[8].setVisible(true);
                	 }
                
                if (shotTimer == 40) {
                    bulletX[9] = player.getX() + 32;
                    bulletY[9] = player.getY();
                    playerBullets[9].setVisible(true);
                	 }
                
                if (shotTimer == 45) {
                    bulletX[10] = player.getX() + 32;
                    bulletY[10] = player.getY();
                    playerBullets[10].setVisible(true);
                    missileX[1] =topEnemies[2].getX()+17;
                    missileY[1] =topEnemies[2].getY()+17;
                    
                    if (topEnemies[2].isVisible()) {
                    missiles[1].setVisible(true);
                    }
                    }
                
                if (shotTimer == 50) {
                    bulletX[11] = player.getX() + 32;
                    bulletY[11] = player.getY();
                    playerBullets[11].setVisible(true);
                	 }
                
                if (shotTimer == 55) {
                    bulletX[12] = player.getX() + 32;
                    bulletY[12] = player.getY();
                    playerBullets[12].setVisible(true);
                	 }
                
                if (shotTimer == 60) {
                    bulletX[13] = player.getX() + 32;
                    bulletY[13] = player.getY();
                    playerBullets[13].setVisible(true);
                	 }
                
                if (shotTimer == 65) {
                    bulletX[14] = player.getX() + 32;
                    bulletY[14] = player.getY();
                    playerBullets[14].setVisible(true);
                	 }
                
                if (shotTimer == 70) {
                    bulletX[15] = player.getX() + 32;
                    bulletY[15] = player.getY();
                    playerBullets[15].setVisible(true);
                    missileX[2] =topEnemies[4].getX()+17;
                    missileY[2] =topEnemies[4].getY()+17;
                    
                    if (topEnemies[4].isVisible()) {
                    missiles[2].setVisible(true);
                    }
                    }
                
                if (shotTimer == 75) {
                    bulletX[16] = player.getX() + 32;
                    bulletY[16] = player.getY();
                    playerBullets[16].setVisible(true);
                	 }
                
                if (shotTimer == 80) {
                    bulletX[17] = player.getX() + 32;
                    bulletY[17] = player.getY();
                    playerBullets[17].setVisible(true);
                	 }
                
                if (shotTimer == 85) {
                    bulletX[18] = player.getX() + 32;
                    bulletY[18] = player.getY();
                    playerBullets[18].setVisible(true);
                    missileX[5] =topEnemies[6].getX()+17;
                    missileY[5] =topEnemies[6].getY()+17;
                    
                    if (topEnemies[6].isVisible()) {
                    missiles[5].setVisible(true);
                    }
                    }
                
                if (shotTimer == 90) {
                    bulletX[19] = player.getX() + 32;
                    bulletY[19] = player.getY();
                    playerBullets[19].setVisible(true);
                    missileX[4] =topEnemies[4].getX()+17;
                    missileY[4] =topEnemies[4].getY()+17;
                    
                    if (topEnemies[4].isVisible()) {
                    missiles[4].setVisible(true);
                    }
                    }
                
                if (shotTimer == 95) {
                    bulletX[20] = player.getX() + 32;
                    bulletY[20] = player.getY();
                    playerBullets[20].setVisible(true);
                	 }
                
                if (shotTimer == 100) {
                    bulletX[21] = player.getX() + 32;
                    bulletY[21] = player.getY();
                    playerBullets[21].setVisible(true);
                    missileX[9] =topEnemies[11].getX()+17;
                    missileY[9] =topEnemies[11].getY()+17;
                    
                    if (topEnemies[11].isVisible()) {
                    missiles[9].setVisible(true);
                    }
                    }
                
                if (shotTimer == 105) {
                    bulletX[22] = player.getX() + 32;
                    bulletY[22] = player.getY();
                    playerBullets[22].setVisible(true);
                	 }
                
                if (shotTimer == 110) {
                    bulletX[23] = player.getX() + 32;
                    bulletY[23] = player.getY();
                    playerBullets[23].setVisible(true);
                	 }
                
                if (shotTimer == 115) {
                    bulletX[24] = player.getX() + 32;
                    bulletY[24] = player.getY();
                    playerBullets[24].setVisible(true);
                    missileX[3] =topEnemies[3].getX()+17;
                    missileY[3] =topEnemies[3].getY()+17;
                    
                    if (topEnemies[3].isVisible()) {
                    missiles[3].setVisible(true);
                    }
                    }

            }

            try {

                // An InterruptedException from the sleep is only printed. The loop still requests
                // a repaint and carries on.
                updateGame();

                Thread.sleep(frameDelay);

            } catch (InterruptedException ie) {

                ie.printStackTrace();

            }

            // repaint only queues a paint that runs later on the UI thread. That paint reads the
            // flags and indexes this thread has just written.
            repaint();

        }

    }

    /**
     * The whole update sits in one catch-all handler, so any exception, such as a null sprite
     * after hideNotify, skips the rest of this update and prints a message.
     */
    public void updateGame() {
    try {
    
    	if (movingLeft)  {
		for (int i=0;i<=13;i++) {
			topEnemies[i].move(-5,0);
			bottomEnemies[i].move(-5,0);
		}
    	}
		
		if (movingRight) {
		for (int i=0;i<=13;i++) {
			topEnemies[i].move(5,0);
			bottomEnemies[i].move(5,0);
		}
		}
		
		
		
		
		
		// Pixel-level checks are used, and collisions with invisible sprites are ignored, so a
		// destroyed enemy cannot be scored again. The break stops after the first bullet hitting
		// enemy i, but a bullet is hidden only in paint. Each kill adds 10 points.
		for (int i=0;i<=13;i++) {
			for (int j=0;j<=24;j++) {
				if (playerBullets[j].collidesWith(topEnemies[i], true)) {
					game.playSound(4);
					topEnemyHit = true;
					blasts[i].setVisible(true);
					topEnemies[i].setVisible(false);
					topHitIndex = i;
					topBulletIndex = j;
					game.score +=10;
					 hitCount++;
					break;
				}
				else 
				if (playerBullets[j].collidesWith(bottomEnemies[i], true)) {
					game.playSound(4);
					bottomEnemyHit = true;
					blasts[i].setVisible(true);
					bottomEnemies[i].setVisible(false);
					bottomHitIndex = i;
					bottomBulletIndex = j;
					game.score +=10;
					hitCount++;
					break;
				}
				
			}
		}
		
	
		// There is no break here, so every bullet touching a jelly sets the fields, and the last
		// match wins. nextInt(224) + 5 gives spawnX between 5 and 228.
		for (int i = 0; i <= (jellies.length -1); i++) {
            for (int j = 0; j <= (playerBullets.length -1);j++) {
                if (jellies[i].collidesWith(playerBullets[j], true)) {
                	game.playSound(4);
                    jellyHit = true;
                    spawnX = (random.nextInt(224) + 5);
                    game.score +=5;
                    jellies[i].setVisible(false);
                    jellyBulletIndex = j;
                    jellyIndex = i;
                   }}}
		
		// Drone hits work like jelly hits and score 5 points each.
		for(int i=0; i<=(drones.length -1);i++) {
		      	 for (int j = 0; j <= (playerBullets.length -1);j++)  {
		      		  if (drones[i].collidesWith(playerBullets[j],true)) {
		      			  droneHit = true;
		      			  spawnX = (random.nextInt(224)+ 5);
		      			  game.score += 5;
		      			  drones[i].setVisible(false);
		                    droneBulletIndex = j;
		                    droneIndex = i;
		                    game.playSound(4);
		      		  }
		      	 }
		}
		
		
		// nextInt(304) - 100 gives spawnX between -100 and 203, which can place a respawned meteor
		// partly off the left edge.
		for(int i=0; i<=(meteors.length -1);i++) {
	      	 for (int j = 0; j <= (playerBullets.length -1);j++)  {
	      		  if (meteors[i].collidesWith(playerBullets[j],true)) {
	      			  meteorHit = true;
	      			  spawnX = (random.nextInt(304)- 100);
	      			  game.score += 5;
	                    meteors[i].setVisible(false);
	                    meteorBulletIndex = j;
	                    meteorIndex = i;
	                    game.playSound(4);
	      		  }
	      	 }
		}
		
		// A hidden player does not collide, so only the first crash in a blast cycle costs a life.
		// The jelly is moved back above the screen at once, while its blast is drawn on the
		// player.
		for (int i=0; i<=(jellies.length -1) ; i++) {
            if (jellies[i].collidesWith(player, true)) {
            	game.stopSound(1);
            	game.playSound(2);
                spawnX = (random.nextInt(224) + 5);
                jellies[i].setPosition(spawnX, -30);
                game.menuCanvas.lives--;
                jellyCrash = true;
                blasts[i].setVisible(true);
                player.setVisible(false);
                crashedJellyIndex = i;
            }

        }
		
		for (int i=0; i<=(drones.length -1) ; i++) {
            if (drones[i].collidesWith(player, true)) {
            	game.stopSound(1);
            	game.playSound(2);
                spawnX = (random.nextInt(224)+ 5);
                drones[i].setPosition(spawnX, -30);
                game.menuCanvas.lives--;
                droneCrash = true;
                blasts[i].setVisible(true);
                player.setVisible(false);
                crashedDroneIndex = i;
                }
		}
		
		
		for (int i=0; i<=(meteors.length -1) ; i++) {
            if (meteors[i].collidesWith(player, true)) {
            	game.stopSound(1);
            	game.playSound(2);
                // For crashes, meteors respawn with x between -50 and 253 and 100 px above the top
                // edge.
                spawnX = (random.nextInt(304)-50);
                meteors[i].setPosition(spawnX, -100);
                game.menuCanvas.lives--;
                meteorCrash = true;
                blasts[i].setVisible(true);
                player.setVisible(false);
                crashedMeteorIndex = i;
            }
            
	    }	
		
		// The missile is hidden on impact, so it cannot hit again until run launches it from its
		// slot once more.
		for (int i=0;i<=9;i++) {
			
			if (missiles[i].collidesWith(player,true)) {
				player.setVisible(false);
				game.stopSound(1);
            	game.playSound(2);
				missiles[i].setVisible(false);
				missileHit = true;
				blasts[i].setVisible(true);
				crashedMissileIndex = i;
				game.menuCanvas.lives--;
			}
		}
		
		
		 // The icon is hidden on pickup, so the extra life is given only once per drop.
		 if (lifeIcon.collidesWith(player, true)) {
        	 game.menuCanvas.lives++;
             lifeIcon.setVisible(false);
         }
		 
		
		// Each jelly falls at its own speed and wraps from the bottom back above the top.
		for (int i=0; i<=5;i++) {
			jellies[i].move(0, jellyVelocities[i]);
			this.keepInBounds(jellies[i],true);
			jellies[i].nextFrame();
			}
		
		// meteors drift toward the player's column
		if (player.getX()>=meteors[0].getX()) {
			// The meteors use uneven steps. For example, meteor 0 moves 2 px right and 4 px down
			// when the player is level with it or to its right, and 3 px left and 3 px down
			// otherwise.
			meteors[0].move(2, 4);
		}
		
		if (player.getX()<meteors[0].getX()) {
			meteors[0].move(-3, 3);
		}
		
		if (player.getX()<=meteors[1].getX()) {
			meteors[1].move(-2, 5);
		}
		
		if (player.getX()>meteors[1].getX()) {
			meteors[1].move(4,2);
		}
		
		this.keepInBounds(meteors[0],true);
		meteors[0].nextFrame();

		this.keepInBounds(meteors[1],true);
		meteors[1].nextFrame();
		
		
		// Drones fall 10 px per update, faster than any jelly, and wrap like the jellies.
		for(int i=0; i<=4; i++) {
			drones[i].move(0, 10);
			drones[i].nextFrame();
			this.keepInBounds(drones[i],true);
		}
		
    } catch (Exception e) {
        System.out.println("error in update");
    }
    }

    // wrap == true: sprite reappears on the opposite edge; otherwise it is clamped to the screen
    private void keepInBounds(Sprite sprite,boolean wrap) {

        // With wrap, a sprite fully past an edge jumps just beyond the opposite edge. On a 240 px
        // wide canvas, a 21 px jelly at x -22 moves to x 240. Without wrap, the sprite is clamped
        // so it stays fully on the canvas.
        if (wrap) {

            if (sprite.getX() < -sprite.getWidth()) {

                sprite.setPosition(this.getWidth(), sprite.getY());

            } else if (sprite.getX() > this.getWidth()) {

                sprite.setPosition(-sprite.getWidth(), sprite.getY());

            }

            if (sprite.getY() < -sprite.getHeight()) {

                sprite.setPosition(sprite.getX(), this.getHeight());

            } else if (sprite.getY() > this.getHeight()) {

                sprite.setPosition(sprite.getX(), -sprite.getHeight());

            }

        } else {

            if (sprite.getX() < 0) {

                sprite.setPosition(0, sprite.getY());

            } else if (sprite.getX() > (this.getWidth() - sprite.getWidth())) {

                sprite.setPosition(this.getWidth() - sprite.getWidth(), sprite.getY());

            }

            if (sprite.getY() < 0) {

                sprite.setPosition(sprite.getX(), 0);

            } else if (sprite.getY() > this.getHeight() - sprite.getHeight()) {

                sprite.setPosition(sprite.getX(), this.getHeight() - sprite.getHeight());

            }

        }

}
}
