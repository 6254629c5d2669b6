/*
 * Runs one level of a touch-driven vertical shooter on a MIDP GameCanvas. showNotify loads the
 * images, builds the sprites and starts a thread. The thread's run loop scrolls the background,
 * launches player bullets and enemy missiles on a shot counter while the screen is held, calls
 * updateGame, sleeps and requests a repaint. updateGame moves the enemies and turns collisions
 * into hit flags, stored indices, score and life changes. paint moves bullets and missiles, plays
 * an explosion for each raised flag and clears it, then checks the win and game-over conditions.
 * hideNotify stops the loop and drops the sprites, so showNotify must run again before the next
 * paint.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen3 extends GameCanvas implements Runnable
{
	/**
	 * Host object whose score, menuCanvas.lives, sounds and screen switches this canvas reads and
	 * changes directly.
	 */
	WarriorOfSpace game;
	Image background;//background image
	Image gameOverImage;//gameover screen
	Image backButton;
	
	/**
	 * The two formations move in lockstep with the same x steps. Every top or bottom kill adds to
	 * kills, which drives the formation respawn at 28 and the win at 56.
	 */
	Sprite [] topEnemies = new Sprite[14];//14 enemy sprites
	Sprite [] bottomEnemies = new Sprite[14];//14 enemy sprites
	Sprite  player;//player sprite
	/**
	 * Bullet slots are reused in a fixed cycle. run relaunches one slot every 5 counts of
	 * shotCounter, and the positions live in bulletX and bulletY.
	 */
	Sprite[] playerBullets = new Sprite[25];//array of 25 sprites
	Sprite[] enemyMissiles = new Sprite[10];
	/**
	 * Indexed by the index of whatever was hit, so top enemy i, bottom enemy i, jelly i, drone i,
	 * cloud i and missile i all share explosions[i]. The boss uses slots 0 and 1.
	 */
	Sprite[] explosions = new Sprite[14];//array of 14 sprites
	Sprite[] jellies = new Sprite[6];
	Sprite[] clouds = new Sprite[2];
	Sprite[] drones = new Sprite[5];
	Sprite lifeIcon;
	Sprite boss;
	
	
	boolean running = true;
	boolean pointerHeld = false;
	
	/**
	 * Each hit flag is raised by updateGame on the game thread. paint clears it when that
	 * explosion reaches frame 4. The index fields next to each flag say which sprite and which
	 * bullet to animate.
	 */
	boolean topEnemyHit = false;
	boolean bottomEnemyHit = false;
	boolean won = false;
	boolean jellyHit = false,playerHitByJelly = false,playerHitByMissile=false;
	boolean gameEnded, extraLife;
	boolean lifeIconFalling = false; 
	boolean cloudHit = false,playerHitByCloud = false, playerHitByDrone = false,droneHit = false,bossHit = false,playerHitByBoss = false;
	boolean bossMovingRight = true;
	boolean bossMovingLeft = false;
	
	/**
	 * Positions are kept outside the sprites because paint subtracts 5 from every bulletY and adds
	 * 5 to every missileY, then copies them into the sprites. run overwrites a slot only when it
	 * relaunches it.
	 */
	public int[] bulletX = new int[25];
	public int[] bulletY = new int[25];
	public int[] missileX = new int[10];
	public int[] missileY = new int[10];
	
	
	/**
	 * Only the latest hit of each kind is remembered. A second hit of the same kind before the
	 * first explosion ends replaces these indices.
	 */
	public int hitTopIndex,hitBottomIndex;
	public int topHitBullet, bottomHitBullet, jellyBulletIndex;
	public int hitJellyIndex;
	
	/**
	 * Milliseconds the loop sleeps per tick. With one bullet per 5 ticks, launches are at least
	 * 650 ms apart.
	 */
	public int frameDelay = 130;
	public int kills = 0;
	/**
	 * randomX is a shared respawn x, overwritten by every jelly, drone or cloud hit and by boss
	 * contact. paint reads it only when an explosion ends, so a respawn can use the value from a
	 * later collision. The falling life icon also starts at it.
	 */
	public int randomX,playerJellyIndex,playerMissileIndex,cloudBulletIndex,hitCloudIndex,playerCloudIndex,playerDroneIndex,droneBulletIndex,hitDroneIndex;
	public int bossBulletIndex;
	/**
	 * Counts ticks only while the pointer is held, so firing pauses when it is released. paint
	 * sets it back to 0 once it reaches 115, which restarts the cycle at slot 0.
	 */
	long shotCounter = 0;
	/**
	 * Two copies of one image, the second starting 400 px above the first. Both move down 1 px per
	 * tick and are put back by run.
	 */
	int backgroundX = 0;
	int backgroundY = 0;
	int backgroundX2 = 0;
	int backgroundY2 = -400;
	/**
	 * Downward pixels per tick for each jelly, set to between 2 and 8 in showNotify.
	 */
	private int[] jellySpeeds = new int[6]; // Array to store speed for each jelly
	Random random;

	boolean threadActive = true;
	Thread gameThread;
	
	/**
	 * Formation direction flags. paint flips them at the edges and updateGame applies them on the
	 * next tick, 5 px per tick; the formation starts moving left.
	 */
	boolean movingLeft = true;
	boolean movingRight = false;

	

	/**
	 * Only keeps the host and creates the random source. The sprites do not exist until
	 * showNotify, so the canvas must be shown before paint runs.
	 */
	public GameScreen3(Display display, WarriorOfSpace game)
	{
		super(true);//suppresses key events
		this.game = game;
		random = new Random(); // Initialize the Random object
	}

	/**
	 * paint both draws and advances state: bullets and missiles move here, explosions step one
	 * frame per call, and respawns, the win and game over are applied here. Their speeds are
	 * therefore per repaint, not per loop tick.
	 */
	public void paint(Graphics g)
	{	
		//draws the background image
		g.drawImage(background, backgroundX, backgroundY, 0);
		g.drawImage(background, backgroundX2, backgroundY2, 0);
		
		// topEnemies[0] marks the left edge. topEnemies[10] starts 130 px to its right (160 vs
		// 30), so reaching 210 means [0] is at 80. The formation therefore sways [0] between 0 and
		// 80 in 5 px steps, and the checks apply even while those enemies are hidden.
		if(topEnemies[0].getX() <= 0)
		{
			movingLeft = false;
			movingRight = true;
		}
		if(topEnemies[10].getX() >= 210)
		{
			movingLeft = true;
			movingRight = false;
		}
		
		//display enemies in visbile area
				for(int i = 0;i <= 13;i++)
				{
					topEnemies[i].paint(g);
				}	
				for(int i = 0;i <= 13;i++)
				{
					bottomEnemies[i].paint(g);
				}	
				
				//display player's ship
				player.paint(g);
				
				//move the bullets up by decrementing the y-coordinates by 5
				for(int i = 0;i<=24;i++)
				{
					// Invisible bullets keep moving too. Only visible ones matter, because MIDP
					// collidesWith reports no collision when either sprite is hidden.
					bulletY[i] = bulletY[i] - 5;
				}
				//update the sprite's coordinates on the screen
				for(int i = 0;i<=24;i++)
				{
					playerBullets[i].setPosition(bulletX[i], bulletY[i]);
				}
				//draw the bullets
				for(int i = 0;i<= 24;i++)
				{
					playerBullets[i].paint(g);
				}
				
				//makes the missiles move downwards by incrementing the y coordinates by 5
				for(int i = 0;i<=9;i++)
				{
					missileY[i] = missileY[i] + 5;
				}
				for(int i = 0;i<=9;i++)
				{
					enemyMissiles[i].setPosition(missileX[i], missileY[i]);
				}
				for(int i = 0;i<=9;i++)
				{
					// Missiles are pinned to frame 3 on every paint, so they show one fixed image.
					enemyMissiles[i].setFrame(3);
					enemyMissiles[i].paint(g);
				}
				
				if(extraLife == true)
				{
					game.menuCanvas.lives = game.menuCanvas.lives + 1;
				}
			
				// run launches the last slot when the counter is 115. Resetting it here means the
				// next held tick relaunches slot 0.
				if (shotCounter >= 115) {
		            shotCounter = 0;
		        }
				for (int i = 0; i <= 5; i++) {
		            jellies[i].paint(g);
		        }
				
				
				//cloud enemies
				for(int i = 0;i<=1;i++)
				{
					clouds[i].paint(g);
				}
				//drone enemies
				for(int i = 0;i<=4;i++)
				{
					drones[i].paint(g);
				}
		    
				//if topEnemyHit is true
		    	if(topEnemyHit == true)
		    	{
		    		//set the player's bullet to not visible
		    		playerBullets[topHitBullet].setVisible(false);
		    		//place the explosion sprite at the top enemy's x-y coordinates
		    		explosions[hitTopIndex].setPosition(topEnemies[hitTopIndex].getX(), topEnemies[hitTopIndex].getY());
		    		//paint the explosion sprite
		    		explosions[hitTopIndex].paint(g);
		    		//go to the next image
		    		explosions[hitTopIndex].nextFrame();
		    		//if the current frame == 4
		    		if(explosions[hitTopIndex].getFrame()== 4)
		    		{
		    			//set explosion sprite to false
		    			explosions[hitTopIndex].setVisible(false);
		    			//set topEnemyHit to false
		    			topEnemyHit = false;
		    			//stop the sound
		    			game.stopSound(4);
		    	
		    		// Only the death of top enemy slot 5 releases the life icon, which starts at y
		    		// = -20 at randomX. randomX is 0 if no respawn value has been drawn yet.
		    		if(hitTopIndex == 5) {
			    	        lifeIcon.setVisible(true);
			    	        lifeIcon.setPosition(randomX, -20);
			    	        lifeIconFalling = true;
		    		}
		    	}
		    }
		    	
		    	//repeat the same for the bottom enemies
		    if(bottomEnemyHit == true)
		    {
		    	// Same sequence as the top formation: one explosion frame per paint, and at frame
		    	// 4 the explosion hides and the flag clears so a later hit can reuse it. The hit
		    	// enemy stays hidden until the kills reach 28.
		    	playerBullets[bottomHitBullet].setVisible(false);
		    	explosions[hitBottomIndex].setPosition(bottomEnemies[hitBottomIndex].getX(), bottomEnemies[hitBottomIndex].getY());
		    	explosions[hitBottomIndex].paint(g);
		    	explosions[hitBottomIndex].nextFrame();
		    	if(explosions[hitBottomIndex].getFrame() == 4)
		    	{
		    		explosions[hitBottomIndex].setVisible(false);
		    		bottomEnemyHit = false;
		    		game.stopSound(4);
		    	}
		    }
		    
		    // The respawn x is randomX, which is 5 to 228 from this jelly's hit unless a later
		    // collision in the meantime replaced it. The jelly reappears 30 px above the top.
		    if (jellyHit == true) {
		        playerBullets[jellyBulletIndex].setVisible(false); // Hide the bullet that hit the jelly
		        explosions[hitJellyIndex].setVisible(true); // Make the explosion visible at hit index
		        explosions[hitJellyIndex].setPosition(jellies[hitJellyIndex].getX(), jellies[hitJellyIndex].getY()-10); // Position explosion
		        explosions[hitJellyIndex].paint(g); // Paint the explosion
		        explosions[hitJellyIndex].nextFrame(); // Advance the explosion frame

		        if (explosions[hitJellyIndex].getFrame() == 4) { // End of explosion animation
		        	explosions[hitJellyIndex].setVisible(false); // Hide the explosion
		        	jellies[hitJellyIndex].setPosition(randomX, -30); // Set new X position for respawn
		        	jellies[hitJellyIndex].setVisible(true); // Make the jelly visible again
		        	jellyHit = false; // Reset jellyHit flag
		        	game.stopSound(4); // Stop the sound effect
		        }
		    }
		    // updateGame hid the player when it was hit. Because hidden sprites never collide, no
		    // further life is lost until the player is shown again here at frame 4, when sound 2
		    // stops and sound 1 resumes.
		    if(playerHitByJelly == true)
		    {
		    	explosions[playerJellyIndex].setPosition(player.getX(), player.getY());
		    	explosions[playerJellyIndex].paint(g);
		    	explosions[playerJellyIndex].nextFrame();
		    	if(explosions[playerJellyIndex].getFrame() == 4)
		    	{
		    		explosions[playerJellyIndex].setVisible(false);
		    		playerHitByJelly = false;
		    		player.setVisible(true);
		    		game.stopSound(2);
		    		game.playSound(1);
		    	}
		    }
		    if(playerHitByMissile == true)
		    {
		    	explosions[playerMissileIndex].setPosition(player.getX(), player.getY());
		    	explosions[playerMissileIndex].paint(g);
		    	explosions[playerMissileIndex].nextFrame();
		    	if(explosions[playerMissileIndex].getFrame() == 4)
		    	{
		    		explosions[playerMissileIndex].setVisible(false);
		    		playerHitByMissile = false;
		    		player.setVisible(true);
		    		game.stopSound(2);
		    		game.playSound(1);
		    	}
		    }
		    
		    // A cloud hit by a bullet respawns at randomX, drawn as -100 to 203 by the bullet
		    // collision.
		    if(cloudHit == true)
		    {
		    	playerBullets[cloudBulletIndex].setVisible(false);
		    	explosions[hitCloudIndex].setVisible(true);
		    	explosions[hitCloudIndex].setPosition(clouds[hitCloudIndex].getX(), clouds[hitCloudIndex].getY()-10);
		    	explosions[hitCloudIndex].paint(g);
		    	explosions[hitCloudIndex].nextFrame();
		    	
		    	if(explosions[hitCloudIndex].getFrame() == 4) {
		    		explosions[hitCloudIndex].setVisible(false);
		    		clouds[hitCloudIndex].setPosition(randomX,-30);
		    		clouds[hitCloudIndex].setVisible(true);
		    		cloudHit = false;
		    		game.stopSound(4);
		    	}
		    	
		    }
		    if(playerHitByCloud == true)
		    {
		    	explosions[playerCloudIndex].setPosition(player.getX(), player.getY());
		    	explosions[playerCloudIndex].paint(g);
		    	explosions[playerCloudIndex].nextFrame();
		    	if(explosions[playerCloudIndex].getFrame() == 4)
		    	{
		    		explosions[playerCloudIndex].setVisible(false);
		    		playerHitByCloud = false;
		    		player.setVisible(true);
		    		game.stopSound(2);
		    		game.playSound(1);
		    	}
		    }
		    if(playerHitByDrone == true)
		    {
		    	explosions[playerDroneIndex].setPosition(player.getX(), player.getY());
		    	explosions[playerDroneIndex].paint(g);
		    	explosions[playerDroneIndex].nextFrame();
		    	if(explosions[playerDroneIndex].getFrame() == 4)
		    	{
		    		explosions[playerDroneIndex].setVisible(false);
		    		playerHitByDrone = false;
		    		player.setVisible(true);
		    		game.stopSound(2);
		    		game.playSound(1);
		    	}
		    }
		    if(droneHit == true)
		    {
		    	playerBullets[droneBulletIndex].setVisible(false);
		    	explosions[hitDroneIndex].setVisible(true);
		    	explosions[hitDroneIndex].setPosition(drones[hitDroneIndex].getX(), drones[hitDroneIndex].getY());
		    	explosions[hitDroneIndex].paint(g);
		    	explosions[hitDroneIndex].nextFrame();
		    	if(explosions[hitDroneIndex].getFrame() == 4)
		    	{
		    		explosions[hitDroneIndex].setVisible(false);
		    		drones[hitDroneIndex].setPosition(randomX,-30);
		    		drones[hitDroneIndex].setVisible(true);
		    		droneHit = false;
		    		game.stopSound(4);
		    	}
		    }

		    // The boss always uses explosions[0] and respawns at randomX, 30 px above the top. It
		    // stays hidden, and therefore immune to bullets, until this animation ends.
		    if(bossHit == true)
		    {
		    	playerBullets[bossBulletIndex].setVisible(false);
		    	explosions[0].setVisible(true);
		    	explosions[0].setPosition(boss.getX(), boss.getY());
		    	explosions[0].paint(g);
		    	explosions[0].nextFrame();
		    	if(explosions[0].getFrame() == 4)
		    	{
		    		explosions[0].setVisible(false);
		    		boss.setPosition(randomX,-30);
		    		boss.setVisible(true);
		    		bossHit = false;
		    		game.stopSound(4);
		    	}
		    }
		    // Boss contact always animates explosions[1] over the player, since no index is stored
		    // for it.
		    if(playerHitByBoss == true)
		    {
		    	explosions[1].setPosition(player.getX(), player.getY());
		    	explosions[1].paint(g);
		    	explosions[1].nextFrame();
		    	if(explosions[1].getFrame() == 4)
		    	{
		    		explosions[1].setVisible(false);
		    		playerHitByBoss = false;
		    		player.setVisible(true);
		    		game.stopSound(2);
		    		game.playSound(1);
		    	}
		    }
		    
		    
		    // The icon falls 5 px per paint and is drawn only while falling. Touching the player
		    // adds a life and hides it in updateGame, but lifeIconFalling stays set.
		    if (lifeIconFalling) {
		        // Move the life icon downwards
		        lifeIcon.move(0, 5); // Adjust speed as needed
		        lifeIcon.paint(g);   // Redraw the life icon in its new position
		    } 
		    
		    // Clouds are drawn a second time here, so they appear over the explosions and the life
		    // icon.
		    for(int i = 0;i<=1;i++)
			{
				clouds[i].paint(g);
			}
		   
		    
		    // Boss bounce limits. updateGame moves it 4 px sideways and 2 px down per tick in the
		    // chosen direction, so it zigzags down and wraps vertically.
		    if(boss.getX() >= 220)
		    {
		    	bossMovingRight = false;
		    	bossMovingLeft = true;
		    }
		    if(boss.getX() <=0)
		    {
		    	bossMovingRight = true;
		    	bossMovingLeft = false;
		    }
		    boss.paint(g);
		    boss.nextFrame();
		        
			//display the score
			g.setColor(255,200,20);
			g.drawString("Score: "+game.score, 0, 0, 0);
			
			//display player's lives
			g.setColor(255,200,20);
			g.drawString("Life: "+ game.menuCanvas.lives, 150, 0, 0);
			// The back button occupies the top-right corner that pointerPressed treats as the
			// help-screen area (x 150 to 240, y 0 to 80).
			g.drawImage(backButton, 200, 0, 0);
			
			//if 28 kills have been made, make all top enemies and bottom enemies visible again
			if(kills == 28)
			{
				// 28 is one full clear of both formations (14 + 14). This reruns on every paint
				// while kills stays at 28; enemies reappear at the formation's current positions
				// and the next kill moves the count to 29.
				for(int i = 0;i<=13;i++)
				{
					topEnemies[i].setVisible(true);
					bottomEnemies[i].setVisible(true);
				}
			}
			//if 56 kills have been made the game ends
			if(kills == 56)
			{
				// 56 is two full clears. The congratulations image is loaded from resources on
				// every paint while kills stays at 56. running is not cleared, so the loop keeps
				// going; won only lets a tap leave the screen.
				try 
				{
					//display a screen with the congratulations txt
					g.drawImage(Image.createImage("/congrats.jpg"), 40, 100, 0);
					for (int i = 0; i <= 5; i++) {
						jellies[i].setVisible(false);
					}
					for(int i =0;i<=9;i++)
					{
						enemyMissiles[i].setVisible(false);
					}
					for(int i = 0;i<=1;i++)
					{
						clouds[i].setVisible(false);
					}
					
					boss.setVisible(false);
					player.setVisible(false);
				}
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				won = true;
			}
			//if player has no more lives end the game
			if(game.menuCanvas.lives <= 0)
			{
				// Any hit can bring lives to 0. This hides every sprite, ends the run loop through
				// running, plays sound 3 and sets gameEnded so the next tap restarts.
				for (int i = 0; i <= 5; i++) {
					jellies[i].setVisible(false);
				}
				for(int i =0;i<=9;i++)
				{
					enemyMissiles[i].setVisible(false);
				}
				for(int i = 0;i<=1;i++)
				{
					clouds[i].setVisible(false);
				}
				
				boss.setVisible(false);
				
				for(int i = 0;i<=24;i++)
				{
					playerBullets[i].setVisible(false);
				}
				lifeIcon.setVisible(false);
			    //hide the top and bottom enemies
				for(int i = 0;i<=13;i++)
				{
					topEnemies[i].setVisible(false);
					bottomEnemies[i].setVisible(false);
				}
				for(int i = 0;i<=13;i++)
				{
					explosions[i].setVisible(false);
				}
				for(int i = 0;i<=4;i++)
				{
					drones[i].setVisible(false);
				}
				//set running to false 
				running = false;
				//display the gameover image
				g.drawImage(gameOverImage, 0, 90, 0);
				//stop the running sounds and play sound 3
				game.stopSound(1);
				game.stopSound(4);
				game.playSound(3);
				gameEnded = true;
				// The final score is saved from inside paint, at the moment the game-over screen
				// is drawn.
				game.saveScore(game.score);
			}
	}
	
		//detect pointer drag events
		protected void pointerDragged(int x, int y)
		{
			// x becomes the player's left edge, and y never changes. Drags past x = 200 are
			// ignored, so the ship stays where the last accepted drag put it; with a 70 px frame
			// its right edge can reach 270.
			if(x<=200)
			{
			player.setPosition(x, player.getY());
			}
			// Dragging also counts as holding, so firing continues while the finger moves.
			pointerHeld = true;
		}
		
		public void pointerPressed(int x, int y)
		{
			pointerHeld = true;
			// The back-button corner opens the help screen. This check runs before the end-of-game
			// checks, so a tap there after the game ends also goes through those branches.
			if(x >= 150 && x<= 240 && y >= 0 && y <= 80)
			{
				game.showHelpScreen();
			}
			// Restart: stops sounds 1 to 4, restores 3 lives and a zero score, and discards the
			// host's help canvas before showing the help screen.
			if(gameEnded == true)
			{
				game.stopSound(1);
				game.stopSound(3);
				game.stopSound(2);
				game.stopSound(4);
				game.menuCanvas.lives = 3;
				game.score = 0;
				game.helpCanvas = null;
				game.showHelpScreen();
			}
			if(won == true)
			{
				game.showHelpScreen();
			}
		}	
	
		
	    protected void hideNotify()
	    {
	        // Clearing running and gameThread each end the loop, since run checks both the flag
	        // and the thread's identity. The sprites nulled below are rebuilt only by showNotify.
	        running = false; // Stop the game loop
	        gameThread = null; // Release the game thread

	        // Release all resources and objects used in the game screen
	        gameOverImage = null; // Release the game over image
	        player = null; // Release the player object
	        for(int i = 0;i<=5;i++)
	        {
	        	jellies[i] = null; // Release the jelly sprite
	        }
	        for(int i = 0;i<=24;i++) 
	        {
	            playerBullets[i] = null; // Release each player bullet sprite
	        }
	        for(int i = 0;i<=13;i++)
	        {
	        	topEnemies[i]= null;
	        }
	        for(int i = 0;i<=13;i++)
	        {
	        	bottomEnemies[i]= null;
	        }
	        for(int i = 0;i<=9;i++)
	        {
	        	enemyMissiles[i] = null;
	        }
	        for(int i = 0;i<=4;i++)
	        {
	        	drones[i] = null;
	        }
	        for(int i = 0;i<=1;i++)
	        {
	        	clouds[i] = null;
	        }
	        boss = null;
	        lifeIcon = null;
	        
	        background = null; // Release the background image
	        // Also drops the host's options canvas reference.
	        game.optionsCanvas = null; // Release the options canvas object
	    }
		    

		
		//pointerRelease()
		//event handler for when pointer is released from a position on the screen
		protected void pointerReleased(int x, int y)
		{
			// Stops firing on the next tick. shotCounter keeps its value, so firing resumes
			// mid-cycle.
			pointerHeld = false;
		}
		
		//loader for images and any other resources required
		public void showNotify()
		{
			// Rebuilds every sprite and resets their positions each time the canvas is shown.
			// kills, shotCounter, the hit flags and the background offsets keep whatever values
			// they had.
			try
			{
				//load all images
				background = Image.createImage("/1.png");
				// The player uses 70x70 frames and starts at (100, 300). Bullets launch 32 px in
				// from its left edge.
				player = new Sprite(Image.createImage("/Space-adventure-user.png"), 70, 70);
				player.setPosition(100, 300);
				
				for(int i = 0;i<=24;i++)
			{
				// Bullets are created visible at their stored coordinates and drift upward until
				// relaunched.
				playerBullets[i] = new Sprite(Image.createImage("/user-bullet3.png"),5,14);
			}
				for(int i = 0;i<=9;i++)
				{
					// Missiles stay hidden until run fires them from a visible enemy.
					enemyMissiles[i] = new Sprite(Image.createImage("/Missiles.png"), 11, 11);
					enemyMissiles[i].setVisible(false);
				}
				
				lifeIcon = new Sprite(Image.createImage("/user-life-icon.png"));
				
				gameOverImage = Image.createImage("/gameover.jpg");
				backButton = Image.createImage("/back-b.png");
				
				// Both clouds start above the screen, one at each side, and chase the player
				// horizontally in updateGame.
				clouds[0] = new Sprite(Image.createImage("/c2.png"), 50, 50);
				clouds[1] = new Sprite(Image.createImage("/c2.png"), 50, 50);
				clouds[0].setPosition(-1, -50);
				clouds[1].setPosition(221, -200);
				
				for(int i = 0;i<=4;i++)
				{
					drones[i] = new Sprite(Image.createImage("/c3.png"), 20, 23);
				}
				
				// Drones start at staggered heights above the screen so they enter at different
				// times while falling 10 px per tick.
				drones[0].setPosition(15,-40);
				drones[1].setPosition(45,-10);
				drones[2].setPosition(60,-40);
				drones[3].setPosition(130,-20);
				drones[4].setPosition(180,-80);
			
				boss = new Sprite(Image.createImage("/c12.png"),35, 30);
				boss.setPosition(10, 10);
				
				// Each jelly starts just above the screen with its own fall speed, stored in
				// jellySpeeds at the same index.
				jellies[0] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[0].setPosition(10, -20);
				jellySpeeds[0] = 3;
				
				jellies[1] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[1].setPosition(20, -20);
				jellySpeeds[1] = 5;
				
				jellies[2] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[2].setPosition(50, -20);
				jellySpeeds[2] = 6;
				
				jellies[3] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[3].setPosition(100, -20);
				jellySpeeds[3] = 2;
				
				jellies[4] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[4].setPosition(150, -20);
				jellySpeeds[4] = 8;
				
				jellies[5] = new Sprite(Image.createImage("/Jelly.png"), 21, 21);
				jellies[5].setPosition(200, -20);
				jellySpeeds[5] = 4;
				
				//load the top and bottom enemy sprites
				for(int i = 0;i<=13;i++)
				{
					try
					{
						// Each slot loads its own image copy. A failed load is printed and the
						// loop continues with the next slot.
						topEnemies[i] = new Sprite(Image.createImage("/c0.png"),32 ,45);
						bottomEnemies[i] = new Sprite(Image.createImage("/c1.png"),32,45);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}		
				try
				{
					for(int i = 0;i<=13;i++)
					{
						// Explosions start hidden; each hit handler shows the one it uses.
						explosions[i] = new Sprite(Image.createImage("/blast.png"),55,56);
						explosions[i].setVisible(false);
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				
				// Top enemies form rows at y 100 and 140, bottom enemies at y 175 and 210, with
				// matching x values in both formations.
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
				// running is set before the new thread starts. Replacing gameThread makes any
				// older loop exit on its next identity check.
				running = true;
				//create an instance of the thread
				gameThread = new Thread(this);
				//start the thread
				gameThread.start();
				game.playSound(1);
				game.stopSound(4);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		//main game loop
		public void run()
		{
			// The loop ends when running is cleared or when gameThread no longer refers to this
			// thread.
			while(running == true && gameThread == Thread.currentThread())
			{
			//Increment the background Y-coordinate
			backgroundY++;
			backgroundY2++;
			
			// Both copies move down 1 px per tick. With backgroundY2 starting at -400, after 401
			// ticks it is 1, and the check below returns both copies to their start positions.
			if(backgroundY2 >= getHeight()-20)
			{
				backgroundY = 0;
				backgroundY2 = -400;
			}
			//Check if the second background image has scrolled past the top of the screen
			if(backgroundY2 >0)
			{
				//Resets the background Y positions
				backgroundY = 0;
				backgroundY2 = -400;
			}
			
					//the animation happens when pointerHeld == true
					if(pointerHeld == true)
					{
						//move to the ship's next animation frame
						player.nextFrame();
						//if the shotCounter = 0
						if(shotCounter == 0)
						{
							//set the bullet's x-y coordinates to just above the player's x-y coordinates
							bulletX[0] = player.getX()+32;
							// Counter 0 relaunches bullet slot 0 at the player's top, 32 px in
							// from its left edge. Slot k launches at 5k up to slot 5 at 25; slot 6
							// also launches at 25, and each later slot k at 5(k-1), ending with
							// slot 24 at 115.
							bulletY[0] = player.getY();
							
							// Each missile aims 17 px right of and below its enemy's corner. The
							// coordinates are reset whether or not the enemy is alive, but the
							// missile is shown only if that enemy is visible.
							missileX[0] = topEnemies[0].getX()+17;
							missileY[0] = topEnemies[0].getY()+17;
							playerBullets[0].setVisible(true);
							if(topEnemies[0].isVisible())
							{
								enemyMissiles[0].setVisible(true);
							}
							
						}
						//move to the player bullet's next frame
						playerBullets[0].nextFrame();
						//increment the shotCounter
						shotCounter++;
						System.out.println(shotCounter);
					
						if(shotCounter == 5)
						{
							bulletX[1] = player.getX()+32;
							bulletY[1] = player.getY();
							playerBullets[1].setVisible(true);
						}
						if(shotCounter == 10)
						{
							bulletX[2] = player.getX()+32;
							bulletY[2] = player.getY();
							playerBullets[2].setVisible(true);
							
							// Missile slots are tied to fixed enemies: 7 from enemy 10 here, 8
							// from 13 at 20, 6 from 8 at 25, 1 from 2 at 45, 2 and 4 both from 4
							// at 70 and 90, 5 from 6 at 85, 9 from 11 at 100, and 3 from 3 at 115.
							missileX[7] = topEnemies[10].getX()+17;
							missileY[7] = topEnemies[10].getY()+17;
							if(topEnemies[10].isVisible())
							{
							enemyMissiles[7].setVisible(true);
							}
						}
						if(shotCounter == 15)
						{
							bulletX[3] = player.getX()+32;
							bulletY[3] = player.getY();
							playerBullets[3].setVisible(true);
						}
						if(shotCounter == 20)
						{
							bulletX[4] = player.getX()+32;
							bulletY[4] = player.getY();
							playerBullets[4].setVisible(true);
							missileX[8] = topEnemies[13].getX()+17;
						    missileY[8] = topEnemies[13].getY()+17;
						    if(topEnemies[13].isVisible()) {
						    enemyMissiles[8].setVisible(true);
						    }
						}
						if(shotCounter == 25)
						{
							bulletX[5] = player.getX()+32;
							bulletY[5] = player.getY();
							playerBullets[5].setVisible(true);
						}
						if(shotCounter == 25)
						{
							bulletX[6] = player.getX()+32;
							bulletY[6] = player.getY();
							playerBullets[6].setVisible(true);
							missileX[6] = topEnemies[8].getX()+17;
							missileY[6] = topEnemies[8].getY()+17;
							if(topEnemies[8].isVisible())
							{
								enemyMissiles[6].setVisible(true);
							}
						}
						if(shotCounter == 30)
						{
							bulletX[7] = player.getX()+32;
							bulletY[7] = player.getY();
							playerBullets[7].setVisible(true);
						}
						if(shotCounter == 35)
						{
							bulletX[8] = player.getX()+32;
							bulletY[8] = player.getY();
							playerBullets[8].setVisible(true);
						}
						if(shotCounter == 40)
						{
							bulletX[9] = player.getX()+32;
							bulletY[9] = player.getY();
							playerBullets[9].setVisible(true);
						}
						if(shotCounter == 45)
						{
							bulletX[10] = player.getX()+32;
							bulletY[10] = player.getY();
							playerBullets[10].setVisible(true);
							missileX[1] = topEnemies[2].getX()+17;
							missileY[1] = topEnemies[2].getY()+17;
							if(topEnemies[2].isVisible()) {
								enemyMissiles[1].setVisible(true);
								
							}
						}
						if(shotCounter == 50)
						{
							bulletX[11] = player.getX()+32;
							bulletY[11] = player.getY();
							playerBullets[11].setVisible(true);
						}
						if(shotCounter == 55)
						{
							bulletX[12] = player.getX()+32;
							bulletY[12] = player.getY();
							playerBullets[12].setVisible(true);
						}
						if(shotCounter == 60)
						{
							bulletX[13] = player.getX()+32;
							bulletY[13] = player.getY();
							playerBullets[13].setVisible(true);
						}
						if(shotCounter == 65)
						{
							bulletX[14] = player.getX()+32;
							bulletY[14] = player.getY();
							playerBullets[14].setVisible(true);
						}
						if(shotCounter == 70)
						{
							bulletX[15] = player.getX()+32;
							bulletY[15] = player.getY();
							playerBullets[15].setVisible(true);
							missileX[2] = topEnemies[4].getX()+17;
							missileY[2] = topEnemies[4].getY()+17;
							if(topEnemies[4].isVisible())
							{
								enemyMissiles[2].setVisible(true);
							}
						}
						if(shotCounter == 75)
						{
							bulletX[16] = player.getX()+32;
							bulletY[16] = player.getY();
							playerBullets[16].setVisible(true);
						}
						if(shotCounter == 80)
						{
							bulletX[17] = player.getX()+32;
							bulletY[17] = player.getY();
							playerBullets[17].setVisible(true);
						}
						if(shotCounter == 85)
						{
							bulletX[18] = player.getX()+32;
							bulletY[18] = player.getY();
							playerBullets[18].setVisible(true);
							missileX[5] = topEnemies[6].getX()+17;
							missileY[5] = topEnemies[6].getY()+17;
							if(topEnemies[6].isVisible())
							{
								enemyMissiles[5].setVisible(true);
							}
						}
						if(shotCounter == 90)
						{
							bulletX[19] = player.getX()+32;
							bulletY[19] = player.getY();
							playerBullets[19].setVisible(true);
							missileX[4] = topEnemies[4].getX()+17;
							missileY[4] = topEnemies[4].getY()+17;
							if(topEnemies[4].isVisible())
							{
								enemyMissiles[4].setVisible(true);
							}
						}
						if(shotCounter == 95)
						{
							bulletX[20] = player.getX()+32;
							bulletY[20] = player.getY();
							playerBullets[20].setVisible(true);
						}
						if(shotCounter == 100)
						{
							bulletX[21] = player.getX()+32;
							bulletY[21] = player.getY();
							playerBullets[21].setVisible(true);
							missileX[9] = topEnemies[11].getX()+17;
							missileY[9] = topEnemies[11].getY()+17;
							if(topEnemies[11].isVisible())
							{
								enemyMissiles[9].setVisible(true);
							}
						}
						if(shotCounter == 105)
						{
							bulletX[22] = player.getX()+32;
							bulletY[22] = player.getY();
							playerBullets[22].setVisible(true);
						}
						if(shotCounter == 110)
						{
							bulletX[23] = player.getX()+32;
							bulletY[23] = player.getY();
							playerBullets[23].setVisible(true);
						}
						if(shotCounter == 115)
						{
							bulletX[24] = player.getX()+32;
							bulletY[24] = player.getY();
							playerBullets[24].setVisible(true);
							missileX[3] = topEnemies[3].getX()+17;
							missileY[3] = topEnemies[3].getY()+17;
							if(topEnemies[3].isVisible())
							{
								enemyMissiles[3].setVisible(true);
							}
						}
					}
					// updateGame catches its own exceptions, so the InterruptedException handled
					// here can only come from the sleep.
					try
					{
						//call the updateGame() method
						updateGame();
						//pause the game loop
						Thread.sleep(frameDelay);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					// Asks for a paint after every tick. paint moves bullets and steps explosions,
					// so their speed follows how often repaints are actually serviced.
					repaint();
			}
		}
		
		//update the game logic
		public void updateGame()
		{
			// Any exception thrown partway through, such as from sprites that hideNotify has
			// nulled, is printed as "error in update" and skips the rest of this tick.
			try
			{
			
			
		    if (movingLeft) {
		        // Move all top and bottom enemies to the left
		        for(int i = 0;i<=13;i++)
		        {
		            topEnemies[i].move(-5, 0);
		            bottomEnemies[i].move(-5, 0);
		        }
		    }

		    if (movingRight) {
		        // Move all top and bottom enemies to the right
		    	for(int i = 0;i<=13;i++)
		    	{
		            topEnemies[i].move(5, 0);
		            bottomEnemies[i].move(5, 0);
		        }
		    }
			//check if any collision between the player's bullets and the enemies
			for(int i = 0;i <= 13;i++)
			{
				// Checks every enemy index against every bullet with pixel-level tests; hidden
				// sprites never collide. break stops scanning bullets for this index after the
				// first hit. The bullet is hidden only later in paint, so in the same tick it can
				// still count against another index.
				for(int j = 0;j<=24;j++)
				{
					//if a collision occurs between any player's bullets and top enemy
					if(playerBullets[j].collidesWith(topEnemies[i], true))
					{
						//set topEnemyHit to true
						topEnemyHit = true;
						//explosion sprite at same x-y coordinate is visible
						explosions[i].setVisible(true);
						//setVisible = false
						topEnemies[i].setVisible(false);
						//index = i
						hitTopIndex = i;
						topHitBullet = j;
						game.score = game.score + 10;
						kills++;
						game.playSound(4);
						break;
					}
					else if(playerBullets[j].collidesWith(bottomEnemies[i], true))
					{
						bottomEnemyHit = true;
						explosions[i].setVisible(true);
						bottomEnemies[i].setVisible(false);
						hitBottomIndex = i;
						bottomHitBullet = j;
						game.score = game.score + 10;
						kills++;
						game.playSound(4);
						break;
					}
				}
			}
			// Unlike the formation loop, there is no break, so when several pairs collide in one
			// tick the last pair checked sets the indices.
			for (int i = 0; i <= 5; i++) { // Iterate over all jelly enemies
				for (int j = 0; j <= 24; j++) { // Iterate over all player bullets
					if (jellies[i].collidesWith(playerBullets[j], true)) { // Check for collision between jelly and bullet
						jellyHit = true; // Mark jelly as hit
						// nextInt(224) gives 0 to 223, so respawn x is 5 to 228.
						randomX = random.nextInt(224) + 5; // Generate random X position to re-spawn
						game.score = game.score + 5; // Increase game score
						jellies[i].setVisible(false); // Hide the hit jelly
						jellyBulletIndex = j; // Store which bullet hit the jelly
						hitJellyIndex = i; // Store which jelly was hit
						game.playSound(4); // Play hit sound effect
					}
				}
			}
			
			for(int i = 0;i<=4;i++)
			{
				for(int j = 0;j<=24;j++)
				{
					if(drones[i].collidesWith(playerBullets[j], true))
					{
						droneHit= true;
						randomX = random.nextInt(224)+5;
						game.score = game.score + 5;
						drones[i].setVisible(false);
						droneBulletIndex = j;
						hitDroneIndex = i;
						game.playSound(4);
					}
				}
			}
			for(int i = 0;i<=1;i++)
			{
				for(int j = 0;j<= 24;j++)
				{
					if(clouds[i].collidesWith(playerBullets[j], true))
					{
						cloudHit = true;
						// Cloud respawn x from a bullet hit is -100 to 203.
						randomX = random.nextInt(304)-100;
						game.score = game.score+5;
						clouds[i].setVisible(false);
						cloudBulletIndex = j;
						hitCloudIndex = i;
						game.playSound(4);
					}
				}
			}
		    // A jelly that touches the player moves straight back to the top at once, instead of
		    // waiting for the explosion. Hiding the player means later contact checks in this tick
		    // find nothing.
		    for (int i = 0; i <= 5; i++) 
		    {
				if (jellies[i].collidesWith(player, true))
				{
					game.stopSound(1);
					randomX = random.nextInt(224) + 5;
					jellies[i].setPosition(randomX, -30);
					game.menuCanvas.lives = game.menuCanvas.lives-1;
					playerHitByJelly = true;	
					explosions[i].setVisible(true);
					player.setVisible(false);
					playerJellyIndex = i;
					game.playSound(2);
					   
				 }
		    }
		    for(int i = 0;i<=4;i++)
		    {
		    	if(drones[i].collidesWith(player, true))
		    	{
		    		game.stopSound(1);
		    		randomX = random.nextInt(224)+5;
		    		drones[i].setPosition(randomX, -30);
		    		game.menuCanvas.lives = game.menuCanvas.lives -1;
		    		playerHitByDrone = true;
		    		explosions[i].setVisible(true);
		    		player.setVisible(false);
		    		playerDroneIndex = i;
		    		game.playSound(2);
		    	}
		    }
		    
		    for(int i = 0;i<=1;i++)
		    {
		    	if(clouds[i].collidesWith(player, true))
		    	{
		    		game.stopSound(1);
		    		// Contact with a cloud sends it to x -50 to 253, 100 px above the top.
		    		randomX = random.nextInt(304)-50;
		    		clouds[i].setPosition(randomX, -100);
		    		game.menuCanvas.lives = game.menuCanvas.lives-1;
		    		playerHitByCloud = true;
		    		explosions[i].setVisible(true);
		    		player.setVisible(false);
		    		playerCloudIndex = i;
		    		game.playSound(2);
		    	}
		    }
		   
		    for(int i = 0;i<=9;i++)
		    {
		    	// Each missile hits only once: it is hidden on contact and reappears only when run
		    	// fires that slot again.
		    	if(enemyMissiles[i].collidesWith(player, true))
		    	{
		    		player.setVisible(false);
		    		game.stopSound(1);
		    		enemyMissiles[i].setVisible(false);
		    		playerHitByMissile = true;
		    		
		    		explosions[i].setVisible(true);
		    		playerMissileIndex = i;
		    		game.menuCanvas.lives = game.menuCanvas.lives -1;
		    		game.playSound(2);
		    	}
		    }
		    
		    for(int i = 0;i<=24;i++)
		    {
		    	// A bullet hit hides the boss immediately. paint moves it to the respawn position
		    	// after the explosion, and it takes no further hits until then.
		    	if(boss.collidesWith(playerBullets[i], true))
		    	{
		    		bossHit = true;
		    		game.score = game.score + 5;
		    		boss.setVisible(false);
		    		bossBulletIndex = i;
		    		game.playSound(4);
		    	}
		    }
		    // Boss contact costs a life and moves the boss to x -50 to 253, 100 px above the top.
		    // The explosion over the player is always slot 1.
		    if(boss.collidesWith(player, true))
		    {
		    	game.stopSound(1);
		    	randomX = random.nextInt(304)-50;
		    	boss.setPosition(randomX, -100);
		    	game.menuCanvas.lives = game.menuCanvas.lives-1;
		    	playerHitByBoss = true;
		    	explosions[1].setVisible(true);
		    		player.setVisible(false);
		    		game.playSound(2);
		    }
		    
		   // Only a visible icon can be collected, so each drop adds at most one life.
		   if(lifeIcon.collidesWith(player, true))
		    {
		    	game.menuCanvas.lives = game.menuCanvas.lives + 1;
		    	lifeIcon.setVisible(false);
		    }

		    // Each jelly falls at its own speed and wraps back to the top once it passes the
		    // bottom.
		    for(int i = 0;i<=5;i++)
		    {
		    	jellies[i].move(0, jellySpeeds[i]);
		    	keepInBounds(jellies[i], true);
		    	jellies[i].nextFrame();
		    }
		  
		        // Cloud 0 drifts 2 px right while the player is at or right of it, otherwise 3 px
		        // left, falling 4 or 3 px per tick. Cloud 1 does the same with 2 or 4 px sideways
		        // and 5 or 2 px down.
		        if (player.getX() >= clouds[0].getX()) {
		            clouds[0].move(2, 4);
		        }
		        if (player.getX() < clouds[0].getX()) {
		            clouds[0].move(-3, 3);
		        }
		        if(player.getX() <= clouds[1].getX()) {
		        	clouds[1].move(-2, 5);
		        }
		        if(player.getX() > clouds[1].getX())
		        {
		        	clouds[1].move(4, 2);
		        }
		        keepInBounds(clouds[0], true);
		        clouds[0].nextFrame();
		        keepInBounds(clouds[1],true);
		        clouds[1].nextFrame();
		  
		    
		        for(int i = 0;i<=4;i++)
		        {
		        	// Drones fall 10 px per tick in a straight line and wrap to the top.
		        	drones[i].move(0,10);
		        	drones[i].nextFrame();
		        	keepInBounds(drones[i], true);
		        }
		        
		        if(bossMovingRight)
		        {
		        	boss.move(4,2);
		        }
		        if(bossMovingLeft)
		        {
		        	boss.move(-4,2);
		        }
		        keepInBounds(boss, true);
		        
			}
			catch(Exception e)
			{
				System.out.println("error in update");
			}
		}
		
		 /**
		  * With wrap, a sprite fully past one edge reappears just outside the opposite one. For
		  * example, a 21 px jelly at y = height + 1 moves to y = -21, and one at x below -21 moves
		  * to x = width. Without wrap it is clamped inside the canvas; every caller in this class
		  * passes true.
		  */
		 private void keepInBounds(Sprite sprite, boolean wrap)
		 {
		    //keep the sprite on screen, wrapping around the edges or clamping to them
		    if(wrap == true) 
		    {
		    	if(sprite.getX() < -sprite.getWidth()) 
		    	{
		    		sprite.setPosition(getWidth(), sprite.getY());
		    	}	
		    	else if(sprite.getX() > getWidth()) 
		    	{
		    		sprite.setPosition(-sprite.getWidth(), sprite.getY());
		    	}
		    
		    	if(sprite.getY() < -sprite.getHeight()) 
		    	{
		    		sprite.setPosition(sprite.getX(),getHeight());

		    	} 
		    	else if(sprite.getY() > getHeight()) 
		    	{
		    		sprite.setPosition(sprite.getX(),-sprite.getHeight());

		    	}
		    }	
		    else 
		    {
		    	if(sprite.getX()<0) 
		    	{
		    		sprite.setPosition(0, sprite.getY());
		    	} 
		    	else if(sprite.getX() > getWidth() - sprite.getWidth()) 
		    	{
		    		sprite.setPosition(getWidth() - sprite.getWidth(), sprite.getY());
		    	}
		    	if(sprite.getY() < 0) 
		    	{
		    		sprite.setPosition(sprite.getX(),0);
		    	} 
		    	else if(sprite.getY() > getHeight() - sprite.getHeight()) 
		    	{
		    		sprite.setPosition(sprite.getX(),getHeight() - sprite.getHeight());

		    	}
		    }
		 }
			
}
