/*
 * Main menu screen of the game: it loads all menu and help images once in the constructor, keeps
 * the selection and overlay flags as fields, and repaints after each key press. keyPressed only
 * changes state (menuIndex with its matching cursorY, optionCursorY, level, helpY, the show flags
 * and the sound setting), and paint reads that state back. paint always draws the seven-item menu
 * first, then each overlay whose flag is set draws its own background over it, so an overlay drawn
 * later in paint covers an earlier one. Selecting items starts the game, opens the website prompt,
 * or exits through the midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends Canvas {
	BitmapTextRenderer textPainter ;
    public GameMidlet midlet;
	public HighScoreStore scoreManager;
    public ScoreStore levelStore;
	public Font smallFont;
	public Font largeFont;
	public Image menuBackImage;
	public Image backgroundImage;
	public Image logoImage;
	public Image optionsBackImage;
	public Image levelImage;
	public Image rtImage;
	public Image scoreIncImage;
	public Image lifeBoostImage;
	public Image rstImage;
	public Image minesImage;
	public Image stopperImage;
	
	/**
	 * Index 0 and index 1 are drawn on opposite sides of the cursor; drawOptions swaps their sides
	 * on the level row.
	 */
	public Image[] arrowImages = new Image[2];
	/**
	 * ballImages and ballAltImages are both indexed by level - 1, so level must stay in 1..15;
	 * drawOptions picks ballImages for levels up to levelCount and ballAltImages beyond it.
	 */
	public Image[] ballImages = new Image[15];
	public Image[] ballAltImages = new Image[15];
	/**
	 * Order matches menuIndex 0..6 and the rows drawn at y 80, 95, ... 170 in paint.
	 */
	public Image[] menuItemImages = new Image[7];
	/**
	 * Indexed by soundState: 0 shows the on image, 1 the off image.
	 */
	public Image[] soundImages = new Image[2];
	
	/**
	 * Fixed layout width; menu, score and help x positions use it, while the logo, options rows
	 * and score title are centred with getWidth().
	 */
	int screenWidth = 240;
	/**
	 * Vertical anchor of the help text; each help line is drawn at an offset from it, so changing
	 * it scrolls the whole page.
	 */
	private int helpY ;
	public int soundState ;
    public int menuIndex ;
    public boolean showAbout ;
    public boolean showScores ;
	public boolean showOptions ;
    public boolean showHelp ;
    public boolean showConfirm ;
    
    /**
     * Options row under the cursor: 100 is sound, 115 is level, 130 is back; keyPressed compares
     * against these exact values.
     */
    public int optionCursorY ;
    /**
     * Kept equal to 80 + 15 * menuIndex so the arrows line up with the selected item, e.g. index 6
     * gives 170.
     */
    public int cursorY ;
    public String[] names ;
    public long[] scores ;
    public int level ;
	public int levelCount ;
 
	MainCanvas( GameMidlet midlet ) {
		textPainter = new BitmapTextRenderer();
  	// Uses the parameter, because this.midlet is only assigned on the next line; the end sound
  	// must be loaded before selecting Play passes endPlayer to play.
  	midlet.soundManager.loadEndMusic();
 	  this.midlet = midlet;
		setFullScreenMode( true );
		scoreManager = new HighScoreStore( this );
		levelStore = new ScoreStore( this );
		smallFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
	    largeFont = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE );
  	

		// All images load in one try block, so the first resource that fails stops the rest: every
		// image after it stays null and the failure is only logged.
		try {
				  ballImages[0] = Image.createImage("/1.png");
				ballImages[1] = Image.createImage("/2.png");
				ballImages[2] = Image.createImage("/3.png");
				ballImages[3] = Image.createImage("/4.png");
				ballImages[4] = Image.createImage("/5.png");
				ballImages[5] = Image.createImage("/6.png");
				ballImages[6] = Image.createImage("/7.png");
				System.out.println(" lelelelelel1");
				ballImages[7] = Image.createImage("/8.png");
				ballImages[8] = Image.createImage("/9.png");
				ballImages[9] = Image.createImage("/10.png");
				ballImages[10] = Image.createImage("/11.png");
				ballImages[11] = Image.createImage("/12.png");
				ballImages[12] = Image.createImage("/13.png");
				ballImages[13] = Image.createImage("/14.png");
				ballImages[14] = Image.createImage("/15.png");
				
				ballAltImages[0] = Image.createImage("/1F.png");
				ballAltImages[1] = Image.createImage("/2F.png");
				ballAltImages[2] = Image.createImage("/3F.png");
				ballAltImages[3] = Image.createImage("/4F.png");
				ballAltImages[4] = Image.createImage("/5F.png");
				ballAltImages[5] = Image.createImage("/6F.png");
				ballAltImages[6] = Image.createImage("/7F.png");
				ballAltImages[7] = Image.createImage("/8F.png");
				ballAltImages[8] = Image.createImage("/9F.png");
				ballAltImages[9] = Image.createImage("/10F.png");
				ballAltImages[10] = Image.createImage("/11F.png");
				ballAltImages[11] = Image.createImage("/12F.png");
				ballAltImages[12] = Image.createImage("/13F.png");
				ballAltImages[13] = Image.createImage("/14F.png");
				ballAltImages[14] = Image.createImage("/15F.png");
				
				levelImage =  Image.createImage("/level.png");

				arrowImages[0] = Image.createImage( "/arrow1.png" );
				arrowImages[1] = Image.createImage( "/arrow2.png" );
				Image.createImage( "/UP.png" );
				Image.createImage( "/DOWN.png" );
				logoImage = Image.createImage( "/logo.png" );
				menuBackImage = Image.createImage( "/menuBack.png" );
				backgroundImage = Image.createImage( "/background.png" );
				optionsBackImage = Image.createImage( "/backopt.png" );
				soundImages[0] = Image.createImage( "/sound-on.png" );
				soundImages[1] = Image.createImage( "/sound-off.png" );
				
				menuItemImages[0] = Image.createImage( "/play.png" );
				menuItemImages[1] = Image.createImage( "/score.png" );
				menuItemImages[2] = Image.createImage( "/setting.png" );
				menuItemImages[3] = Image.createImage( "/more-apps.png" );
				menuItemImages[4] = Image.createImage( "/about.png" );
				menuItemImages[5] = Image.createImage( "/help.png" );
				menuItemImages[6] = Image.createImage( "/exit.png" );
				 rtImage = Image.createImage("/RT.png");
				Image.createImage("/ball.png");
				
				scoreIncImage = Image.createImage("/scoreInc.png");
				lifeBoostImage = Image.createImage("/lifeboost.png");
				rstImage = Image.createImage("/RST.png");
				minesImage = Image.createImage("/mines.png");
				stopperImage = Image.createImage("/stopper.png");
	                 }
		
		catch ( Exception imageError ) {
			System.out.println( "exception  Main_Canvas iamage load  :" );
		}
		 
		 // Six slots, though drawScores reads only indices 0..4.
		 names = new String[6];
        scores = new long[6];
		menuIndex = 0;
		soundState = 0;
		showAbout = false ;
        showScores = false ;
		showOptions = false ;
        showHelp = false ;
        showConfirm = false ;
        optionCursorY = 100 ;
        level = 1 ;
		 helpY = 140;
		cursorY =80;
		 levelStore.loadLevel();   
    }

	// Handle key presses from the user.
    protected final void keyPressed( final int keyCode ) {
		switch (keyCode) {
			// Clears the scores, about, help and confirm overlays; the options overlay stays open
			// and closes only by selecting its back row.
			case -7:
				showScores = false;
				if (showAbout) {
					showAbout = false;
				}

				if (showScores) {
					showScores = false;
				}

				if (showHelp) {
					showHelp = false;
				}

				if (showConfirm) {
					showConfirm = false;
				}

				break;

			case -6:
			case -5: {
					// While options are shown, select acts only on the options rows, and the break
					// below skips every menu action.
					if (showOptions) {
						if (optionCursorY == 100) {
							// soundState and soundEnabled are kept opposite: state 1 shows the off
							// image and sets soundEnabled to 0, which makes play do nothing.
							if (soundState == 0) {
								soundState = 1;
								midlet.soundManager.soundEnabled = 0;
							} else {
								soundState = 0;
								midlet.soundManager.soundEnabled = 1;
							}
						}

						if (optionCursorY == 130) {
							showOptions = false;
						}

						break;
					}

					// Confirming the website prompt opens it and then asks the midlet to quit.
					if (showConfirm) {
						midlet.openWebsite();
						midlet.quit();
					}

					// Determine the action depending upon which menu item the user has
					// selected.
					if (menuIndex == 0) {
						// Plays the end sound once, with loop count 1, before the game starts.
						midlet.soundManager.play(1,midlet.soundManager.endPlayer);
						midlet.startGame();
					}

					if (menuIndex == 1) {
						showScores = true;
					}

					if (menuIndex == 2) {
						 // Reloaded each time the options open, before drawOptions compares level
						 // with levelCount.
						 levelStore.loadLevel();   
						showOptions = true;
					}

					if (menuIndex == 3) {
						showConfirm = true;
						
					}

					if (menuIndex == 4) {
						showAbout = true;
					}

					if (menuIndex == 5) {
						// Reset so the help page always opens at its starting scroll position.
						helpY = 140;
						showHelp = true;
                         
					}

					// The exit option has been selected, so quit the application.
					if (menuIndex == 6) {
						// The return below skips the repaint at the end of keyPressed, since the
						// app is being destroyed.
						midlet.destroyApp(true) ;
               new VSERV_BCI_CLASS_000( midlet ).showAtEnd();
            return ;
					}

					break;
				}

			case -4:
			case '6': {
                
					// Acts only when the options cursor is on the level row; level wraps from 15
					// back to 1.
					if (optionCursorY == 115) {
						level++;
						
						if (level > 15) {
							level = 1;
						}
					}
					
                    break;
				}
			case -3:
			case '4': {
					// Mirror of the right key: level goes down and wraps from 1 to 15.
					if (optionCursorY == 115) {
						level--;

						if (level < 1) {
							level = 15;
						}
					}

					break;
				}

			// -2 or '8' moves down. The options cursor cycles 100, 115, 130 and back to 100, and
			// the menu wraps from item 6 to item 0. The menu cursor stays put under the scores,
			// about and confirm overlays.
			case -2:
			case '8': {
					if (showOptions) {
						if (optionCursorY == 130) {
							optionCursorY = 100;
						} else {
							optionCursorY += 15;
						}
					} else if (showHelp) {
						// helpY drops 7 per press while it is at least -70, so starting from 140
						// it can go down to -77 at most.
						if (helpY >= -70) {
							helpY -= 7;
						}
					} else if (!showScores && !showAbout && !showConfirm) {
						 
						if (menuIndex >= 6) {
							menuIndex = 0;
							cursorY = 80;
						} else {
							++menuIndex;
							cursorY += 15;
						}
					}

					// Clamps level to levelCount on each up or down press, so a level chosen
					// beyond levelCount with left or right is pulled back as soon as the cursor
					// moves.
					if (level > levelCount) {
						level = levelCount;
					}

					break;
				}

			case -1:
			case '2': {
					if (showOptions) {
						if (optionCursorY == 100) {
							optionCursorY = 130;
						} else {
							optionCursorY -= 15;
						}
					} else if (showHelp) {
						// helpY rises 7 per press while below 130; from -77 it stops at 133, so
						// right after opening at 140 this key does nothing.
						if (helpY < 130) {
							helpY += 7;
						}
					} else if (!showScores && !showAbout && !showConfirm) {
						// Wraps from the first item to the last, setting cursorY to 170, which is
						// 80 + 15 * 6.
						if (menuIndex <= 0) {
							menuIndex = 6;
							cursorY = 170;
						} else {
							--menuIndex;
							cursorY -= 15;
						}
					}

					if (level > levelCount) {
						level = levelCount;
					}

					break;
				}
		}
		// Every key, handled or not, ends in a repaint, except exit, which returns early.
		repaint();
     }

     protected final void paint(final Graphics graphics) {
		graphics.setFont( smallFont);
		// The menu is drawn on every paint, even under an overlay, because each overlay redraws
		// the background over it.
		graphics.drawImage( backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );
		graphics.drawImage( menuBackImage, 10, 22, Graphics.TOP|Graphics.LEFT );
		graphics.drawImage(menuItemImages[0], screenWidth / 2, 80,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[1], screenWidth / 2, 95,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[2], screenWidth / 2, 110,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[3], screenWidth / 2, 125,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[4], screenWidth / 2, 140,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[5], screenWidth / 2, 155,Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(menuItemImages[6], screenWidth / 2, 170,Graphics.TOP| Graphics.HCENTER );
		// The arrows sit 10 pixels outside the selected item's image: for an item 60 pixels wide,
		// the left arrow centres at 120 - 30 - 10 = 80 and the right one at 160.
		graphics.drawImage(arrowImages[1], (screenWidth / 2) - (menuItemImages[menuIndex].getWidth() / 2) - 10, cursorY,
				Graphics.TOP| Graphics.HCENTER );
		graphics.drawImage(arrowImages[0], (screenWidth / 2) + (menuItemImages[menuIndex].getWidth() / 2) + 10, cursorY,Graphics.TOP| Graphics.HCENTER  );
		
		// Overlays draw in this order, so if several flags were set, the one drawn last covers the
		// others.
		if (showScores) {
			drawScores(graphics) ;
		}

		if (showOptions) {
			drawOptions(graphics);
		}

		if (showAbout) {
			drawAbout(graphics);
		}

		if (showHelp) {
			drawHelp(graphics);
		}

		if (showConfirm) {
			drawConfirm(graphics);
		}
	}

	private void drawAbout(final Graphics canvasGraphics)
	{
	
			
		// Redraws the background so the menu underneath is hidden.
		canvasGraphics.drawImage( backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );
		canvasGraphics.drawImage( menuBackImage, 10, 22, Graphics.TOP|Graphics.LEFT );
		canvasGraphics.drawImage( logoImage, getWidth() / 2, 26,Graphics.TOP| Graphics.HCENTER );
		canvasGraphics.setColor( 0, 0, 0 );
		canvasGraphics.setFont( Font.getFont
				( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
	
		
		textPainter.drawText( canvasGraphics, "http://www.gamestudio.example", screenWidth / 2, 66,
				5, 1 );
		textPainter.drawText( canvasGraphics, "Symbian| Java Games ", screenWidth / 2,112,
				5, 1 );
		textPainter.drawText( canvasGraphics, "BREW | Win CE | Palm os ",screenWidth / 2, 127,
				5, 1 );
		textPainter.drawText( canvasGraphics, "E-mail:info@gamestudio.example ", screenWidth / 2, 142,
				5, 1 );
		textPainter.drawText( canvasGraphics, "Copyright 2007 ", screenWidth / 2, 202,
				5, 1 );
	}

	private void drawScores( Graphics canvasGraphics ) {
    	canvasGraphics.drawImage( backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );
        canvasGraphics.drawImage( menuBackImage, 10, 22,Graphics.TOP| Graphics.LEFT );
        Image image = null;
        Image image1 = null;
        Image image2 = null;

        try {
            // printScores runs before names and scores are read; any exception in it or in the
            // loop is caught below and stops the remaining rows.
            scoreManager.printScores();
            int scoreY = 90;

                      canvasGraphics.setColor( 0, 0, 0 );
            canvasGraphics.drawImage( menuItemImages[1], getWidth() / 2, 50,Graphics.TOP| Graphics.HCENTER
    				 );

            // Draw each of the top five entries
            	for ( int depth = 0; depth <= 4; depth++ )
		 		{

		 			// Converts the long score to its decimal text, e.g. 0 prints as "0".
		 			Long tempLong = new Long( scores[depth] );
		 			final String strScore = new String( tempLong.toString() );

                    final String strName = names[depth];
                  System.out.println( " Main_Canvas Strscore  :" + strScore + "  " + names[depth] );

                canvasGraphics.setColor( 0, 0, 0 );

               textPainter.drawText( canvasGraphics, strName, 35, scoreY,  3, 1 );
                System.out.println( " Main_Canvas loop n  :");
            textPainter.drawText( canvasGraphics, strScore, screenWidth - 35, scoreY,  4, 1  );

				System.out.println( " Main_Canvas loop s  :" );
            scoreY += 20;
			}

        }
        catch ( Exception e ) {

            System.out.println( " Main_Canvas printScore  :" + e );
        }
	}

		private void drawConfirm(Graphics canvasGraphics) {

		canvasGraphics.setColor(0, 0, 0);
		canvasGraphics.drawImage( backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );
		canvasGraphics.drawImage( menuBackImage, 10, 22, Graphics.TOP|Graphics.LEFT );
textPainter.drawText( canvasGraphics, "This URL will be opened", screenWidth / 2, 77, 5, 1 );
		textPainter.drawText( canvasGraphics, "New window.", screenWidth / 2, 92, 5, 1 );
		textPainter.drawText( canvasGraphics, "Are you Sure ?", screenWidth / 2,107, 5, 1 );
			// Yes and No are only labels; keyPressed treats select as yes and key -7 as no.
			textPainter.drawText( canvasGraphics, "Yes", 37, 212, 5, 1 );
		textPainter.drawText( canvasGraphics, "No", screenWidth - 35, 212, 5, 1 );
       }

	
	private void drawOptions(Graphics canvasGraphics) {
		canvasGraphics.setFont( largeFont );
    	canvasGraphics.drawImage( backgroundImage, 0, 0, Graphics.TOP| Graphics.LEFT );
        canvasGraphics.drawImage( menuBackImage, 10, 22, Graphics.TOP| Graphics.LEFT );
		// soundImages[soundState] shows the current sound setting on row 100.
		canvasGraphics.drawImage(soundImages[soundState], getWidth() / 2, 100, 
				Graphics.TOP | Graphics.HCENTER );
		 
		canvasGraphics.setColor(200, 248,7 );
		canvasGraphics.drawImage( levelImage,getWidth() / 2 - 5, 115, Graphics.TOP | Graphics.HCENTER  );
		 // level - 1 indexes both arrays, so level must be 1..15; e.g. level 3 with levelCount 2
		 // shows ballAltImages[2].
		 if(level <=levelCount)
		canvasGraphics.drawImage( ballImages[level - 1],getWidth() / 2 + 25, 115,  Graphics.TOP | Graphics.HCENTER  );
		else
			canvasGraphics.drawImage( ballAltImages[level - 1],getWidth() / 2 + 25, 115, Graphics.TOP | Graphics.HCENTER );

		canvasGraphics.drawImage( optionsBackImage,getWidth() / 2, 130,  Graphics.TOP | Graphics.HCENTER );

		// On the level row the two arrows swap sides compared with the other rows.
		if (optionCursorY == 115) {
			canvasGraphics.drawImage(arrowImages[0], (getWidth() / 2) - 40,  optionCursorY,Graphics.TOP| Graphics.HCENTER  );
			canvasGraphics.drawImage(arrowImages[1], (getWidth() / 2) + 40, optionCursorY,Graphics.TOP| Graphics.HCENTER  );
		} else {
			canvasGraphics.drawImage(arrowImages[1], (getWidth()/2) - 40,  optionCursorY, Graphics.TOP | Graphics.HCENTER  );
			canvasGraphics.drawImage( arrowImages[0], (getWidth()/2) + 40,  optionCursorY, Graphics.TOP | Graphics.HCENTER);
		}
	}
	private void drawHelp(final Graphics canvasGraphics) {
		canvasGraphics.setColor( 0, 0, 0 ); 
			// Limits drawing to x 30..199 and y 30..229, so help lines scrolled outside that box
			// are cut off; the clip stays in place for the rest of this paint.
			canvasGraphics.setClip( 30,30,170,200 );
			canvasGraphics.drawImage( menuBackImage, 10, 22, 
				Graphics.TOP | Graphics.LEFT );
		// Every line is placed relative to helpY: the title sits 100 pixels above it, so at the
		// start value 140 the title is at y 40 and the last control line at 405, below the clip
		// until scrolled.
		textPainter.drawText( canvasGraphics, "Game Help", screenWidth / 2, helpY - 100,  5, 1 );
		
		textPainter.drawText( canvasGraphics, "Demon Tanks means", screenWidth / 2, helpY - 70,  5, 1 );
		textPainter.drawText( canvasGraphics, "Many Tanks and enemies", screenWidth / 2,helpY - 55, 5, 1 );
		textPainter.drawText( canvasGraphics, "playing against you to", screenWidth / 2,helpY - 40, 5, 1 );
		textPainter.drawText( canvasGraphics, "to defeat your spirit.", screenWidth / 2,helpY - 25, 5, 1 );
		textPainter.drawText( canvasGraphics, "The challenge is to collect", screenWidth / 2,helpY - 10, 5, 1 );
		textPainter.drawText( canvasGraphics, "the balls within the time", screenWidth / 2,helpY + 5, 5, 1 );
		textPainter.drawText( canvasGraphics, "period while avoiding the", screenWidth / 2,helpY + 20, 5, 1 );
		// Each icon is drawn 45 pixels left of centre on the same row as its label.
		canvasGraphics.drawImage( stopperImage, screenWidth / 2 - 45, helpY + 35, 
				Graphics.TOP | Graphics.HCENTER );
		textPainter.drawText( canvasGraphics, "blockers.", screenWidth / 2,helpY + 35, 5, 1 );
		
		canvasGraphics.drawImage( minesImage, screenWidth / 2 - 45, helpY + 60, 
				Graphics.TOP | Graphics.HCENTER );
		textPainter.drawText( canvasGraphics, "Mines.", screenWidth / 2, helpY + 60,  5, 1 );
		
		canvasGraphics.drawImage( rtImage, screenWidth / 2 - 45, helpY + 95, 
				Graphics.TOP | Graphics.HCENTER );
		textPainter.drawText( canvasGraphics, "Tanks.",screenWidth / 2, helpY + 100, 5, 1 );
		
		canvasGraphics.drawImage( rstImage, screenWidth / 2 - 45, helpY + 130, 
				Graphics.TOP | Graphics.HCENTER );
		textPainter.drawText( canvasGraphics, "Cannons.", screenWidth / 2  + 5, helpY + 132, 5, 1 );
		
		
		textPainter.drawText( canvasGraphics, "and collecting the", screenWidth / 2,helpY + 160, 5, 1 );
	canvasGraphics.drawImage( scoreIncImage, screenWidth / 2 - 30, helpY + 183, 
				Graphics.TOP  |Graphics.HCENTER  );
		
		canvasGraphics.drawImage( lifeBoostImage, screenWidth / 2 - 60, helpY + 180, 
				Graphics.TOP |Graphics.HCENTER );
		textPainter.drawText( canvasGraphics, "powers.", screenWidth / 2 + 15,helpY + 185, 5, 1 );
		
		
		textPainter.drawText( canvasGraphics, "Game Controls", screenWidth / 2,helpY + 200, 5, 1 );
	
		textPainter.drawText( canvasGraphics,"LEFT/Key 4:move left", screenWidth / 2,helpY + 220, 5, 1 );
		textPainter.drawText( canvasGraphics,"RIGHT/Key 6:move right",screenWidth / 2,helpY + 235,  5, 1 );
		textPainter.drawText( canvasGraphics,"UP/ Key 2:move up", screenWidth / 2,helpY + 250, 5, 1 );
		textPainter.drawText( canvasGraphics,"DOWN/Key 8:move down", screenWidth / 2,helpY + 265, 5, 1 );
	}
}
