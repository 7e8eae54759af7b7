/*
 * Draws and drives the game's menu screens on one full-screen canvas: main menu, level choice,
 * settings, game over, pause and a yes/no prompt, and hands the play screen to the game board.
 * showScreen fills parallel arrays of labels, images, icons and positions for the chosen screen
 * and loads them into the midlet's button list. paint draws the current screen's background and
 * the list's buttons, then places the top and bottom ads. Touches go to the game board on the play
 * screen and to the button list elsewhere; on release the selected label picks the next screen,
 * starts a game or changes the display. tick keeps ad heights and refresh state current, a timer
 * task is scheduled in showNotify, and hideNotify moves a running game to the pause screen.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class MenuCanvas extends Canvas {
	StartMidlet midlet; // the application's StartMidlet object instance
	private ImageAssets resources; // object to hold the images which were loaded earlier
	/**
	 * Index order matters: showScreen takes an index into this array, and every screen test
	 * compares screen with these entries by reference (==), so screen must always hold one of
	 * these strings or an equal literal, which the JVM interns to the same instance.
	 */
	private String[] screenNames;
	public String screen; // name of the screen which user is viewing
	private String selectedLabel; // holds the label of the button which has been
								  // selected by the user
	private String[] labels; // button labels
	/**
	 * The largest count set in showScreen is 7 (settings with ad removal), which fits the arrays
	 * of 10 made in the constructor.
	 */
	private int itemCount; // holds the number of items in a button group
	/**
	 * Filled with 0..itemCount-1 before each screen is built, so each button's index equals its
	 * position in the arrays.
	 */
	private int[] itemIndices; // indices of button items in the list
	private int[] itemX; // x coordinate position of buttons
	private int[] itemY; // y coordinate position of buttons
	
	private Image[] selectedImages;
	private Image[] normalImages;
	private Image[] icons; // icon images drawn on the buttons

	public boolean soundEnabled; // boolean flag to indicate whether sound effect is enabled or not
	public boolean vibrationEnabled; // boolean flag to indicate whether vibration effect is enabled or not

	private int screenWidth = 0; // width of canvas
	private int screenHeight = 0; // height of canvas
	private boolean freeAppsEnabled = false; // boolean flag to indicate whether free apps service is enabled or not
	private boolean adsRemovable = false; // boolean flag to indicate whether the user can remove the ads or not
	private Font font; // font for displaying text by canvas
	
	/**
	 * Used in every layout formula; with spacing 10, a gap of spacing/2 is 5 pixels and
	 * 3*spacing/2 is 15.
	 */
	public int spacing = 10; // space between buttons of a group
	
	public boolean aboutShown = false; // boolean flag to indicate whether about has been requested or not
	public boolean adsRemovalRequested = false;
	// boolean flag to indicate whether ads removal has been requested by the user or not

	public boolean dirty;
	
	/**
	 * Overwritten on every tick with the ad system's reported height, capped at 30.
	 */
	public int bottomAdHeight = 30; // bottom ads height
	public int topAdHeight = 30; // top ads height
	/**
	 * topAdY and bottomAdY are computed in paint and read in pointerPressed, so a tap is tested
	 * against the ad positions of the last paint.
	 */
	private int topAdY = 0; // y coordinate of top ad
	private int bottomAdY = 0; // y coordinate of bottom ad

	/**
	 * Static, so it is shared by every instance; showScreen sets it true and hideNotify sets it
	 * false when the ad manager reports itself inactive.
	 */
	public static boolean active = true; // boolean flag to indicate whether the application is active or not
	/**
	 * Counts tick calls since the last ad refresh; it is reset only when ads are available and the
	 * count reaches the manager's refresh tick count.
	 */
	private int adTicks = 0; // counter for refreshing the ads

	private static boolean shown = false;
	private Timer timer;
	
	public boolean transitioning = false; // boolean flag indicating whether user is changing the screens or not
	
	/**
	 * Constructor for the MenuCanvas class
	 * @param midlet StartMidlet object reference
	 * @param resources object holding the loaded images
	 */
	public MenuCanvas(StartMidlet midlet, ImageAssets resources) {
		super();
		// Full-screen mode is set first so the canvas covers the whole display, which the width
		// and height check in paint relies on.
		setFullScreenMode(true);

		screenNames = new String[] {"menuScreen", "levelScreen", "settingScreen",
				"gameOverScreen", "pauseScreen", "promptScreen", "playScreen"};
	
		this.midlet = midlet;
		this.resources = resources;
		
		soundEnabled = true;
		vibrationEnabled = true;
		
		font = midlet.layout.font;
		
		// The layout's size is copied once here; paint compares the live canvas size against these
		// values to detect a rotated screen.
		screenWidth = Layout.screenWidth;
		screenHeight = Layout.screenHeight;
		
		labels = new String[10];
		itemIndices = new int[10];
		itemX = new int[10];
		itemY = new int[10];
		icons = new Image[10];
		normalImages = new Image[10];
		selectedImages = new Image[10];
		
		System.out.println("end of menu canvas constructor");
	}

	/**
	 * show menu screen specified by the parameter
	 * @param screenIndex index of the screen to show
	 */
	public final void showScreen(int screenIndex) {

		// screenIndex must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException here
		// before anything else changes.
		screen = screenNames[screenIndex];
		transitioning = true;
		
		if(midlet.gameBoard.gameOver)
			midlet.gameBoard.gameOver = false;
		// Clearing the board's back and pause taps and sending a release means a touch begun on
		// the board does not carry into the new screen.
		midlet.gameBoard.backTapped = false;
		midlet.gameBoard.pauseTapped = false;
		midlet.gameBoard.onRelease();
		active = true;

		// Ad check points
		if(AdManager.isAvailable()) {

			if(AdManager.isRemovable())
				adsRemovable = true;
			else
				adsRemovable = false;
			if(AdManager.hasFreeApps())
				freeAppsEnabled = true;
			else
				freeAppsEnabled = false;
		}
		
		else  {
			
			if(AdManager.hasFreeApps())
				freeAppsEnabled = true;
			else
				freeAppsEnabled = false;
			
			adsRemovable  = false;
		}

		// The item count is chosen before the arrays are filled, so the final loop adds exactly
		// the buttons this screen uses; optional buttons (Free Apps, Remove Ads) add one to the
		// count.
		if(screen == screenNames[0]) {

			if(freeAppsEnabled == true)
				itemCount = 4;
			else
				itemCount = 3;
		}
		else if(screen == screenNames[1]) {
			itemCount = 4;
		}
		else if(screen == screenNames[2]) {

			if(adsRemovable == true)
				itemCount = 7;
			else
				itemCount = 6;
		}
		else if(screen == screenNames[3]) {
			itemCount = 2;
		}
		else if(screen == screenNames[4]) {
			itemCount = 5;
		}
		else if(screen == screenNames[5]) {
			itemCount = 2;
		}

		// Entries past itemCount keep whatever a previous screen put there; only the first
		// itemCount are passed to the button list.
		for (int i = 0; i < itemCount; i++)
			itemIndices[i] = i;

		if (screen == screenNames[0]) {
			labels[0] = "Play";
			labels[1] = "Setting";
			labels[2] = "Exit";

			normalImages[0] = normalImages[1] = resources.buttonSelectedImage;
			selectedImages[0] = selectedImages[1] = resources.buttonUnselectedImage;
			normalImages[2] = resources.exitSelectedImage;
			selectedImages[2] = resources.exitUnselectedImage;
			
			icons[0] = resources.playImage;
			icons[1] = resources.optionsImage;
			icons[2] = null;
			
			// The x value is the screen width minus half the image width, so these buttons share
			// the right edge.
			itemX[0] = itemX[1] = screenWidth - (resources.buttonSelectedImage.getWidth() / 2);
			itemX[2] = screenWidth - (resources.exitSelectedImage.getWidth() / 2);
			
			if(freeAppsEnabled) {
				labels[3] = "Free Apps";
				normalImages[3] = resources.buttonSelectedImage;
				selectedImages[3] = resources.buttonUnselectedImage;
				
				icons[3] = resources.freeAppsImage;
				itemX[3] = screenWidth - (resources.buttonSelectedImage.getWidth() / 2);
				
				// Rows are stacked from just below the top ad: row k (counting from 0) sits at
				// topAdHeight + (2k+1)*spacing/2 + (2k+1)*height/2. With topAdHeight 30, spacing
				// 10 and height 40, Exit is at 55, Play at 105, Setting at 155 and Free Apps at
				// 205, so Exit is the top row.
				itemY[2] = topAdHeight + (spacing / 2)
						+ (normalImages[0].getHeight() / 2);
				itemY[0] = topAdHeight + (3 * spacing / 2)
						+ (3 * normalImages[0].getHeight() / 2);
				itemY[3] = topAdHeight + (7 * spacing / 2)
						+ (7 * normalImages[0].getHeight() / 2);
				itemY[1] = topAdHeight + (5 * spacing / 2)
						+ (5 * normalImages[0].getHeight() / 2);
			}
			else {
				itemY[2] = topAdHeight + (spacing / 2)
						+ (normalImages[0].getHeight() / 2);
				itemY[0] = topAdHeight + (3 * spacing / 2)
						+ (3 * normalImages[0].getHeight() / 2);
				itemY[1] = topAdHeight + (5 * spacing / 2)
						+ (5 * normalImages[0].getHeight() / 2);
			}
		}
			
		else if (screen == screenNames[1]) {
			 labels[0] = "Easy";
			 labels[1] = "Medium";
			 labels[2] = "Hard";
			 labels[3] = "Main Menu";
			 
			 normalImages[2] = normalImages[1] = normalImages[0] = resources.aboutButtonSelectedImage;
			 selectedImages[2] = selectedImages[1] = selectedImages[0] = resources.aboutButtonUnselectedImage;
			 normalImages[3] = resources.menuSelectedImage;
			 selectedImages[3] = resources.menuUnselectedImage;
			 
			 icons[0] = resources.easyImage;
			 icons[1] = resources.mediumImage;
			 icons[2] = resources.hardImage;
			 icons[3] = null;
			 
			 itemX[2] = itemX[1] = itemX[0] = normalImages[0].getWidth() / 2;
			 itemX[3] = screenWidth - (spacing/2 + normalImages[3].getWidth() / 2);
			 
			 // Three level buttons are centred on the middle row, one button height plus spacing
			 // apart. With screenHeight 320, button height 40, spacing 10 and bottomAdHeight 30:
			 // Easy 110, Medium 160, Hard 210, and Main Menu 290, pushed down by an extra spacing
			 // and the bottom ad's height.
			 itemY[0] = screenHeight / 2 - resources.buttonSelectedImage.getHeight() - spacing;
			 itemY[1] = screenHeight / 2;
			 itemY[2] = screenHeight / 2 + resources.buttonSelectedImage.getHeight() + spacing;
			 itemY[3] = screenHeight / 2 + 2 * resources.buttonSelectedImage.getHeight() + 2 * spacing + bottomAdHeight;
		}
		
		else if (screen == screenNames[2]) {

			// The icon follows the current flag: while soundEnabled is true the sound-off image is
			// used, and the sound-on image otherwise; vibration below works the same way.
			if(soundEnabled)
				icons[0] = resources.soundOffImage;
			else
				icons[0] = resources.soundOnImage;
			
			if(vibrationEnabled)
				icons[1] = resources.vibrationOffImage;
			else
				icons[1] = resources.vibrationOnImage;
			
			 labels[0] = "Sound";
			 labels[1] = "Viberation";
			 labels[2] = "About";
			 labels[3] = "High Score";
			 labels[4] = "Help";
			 labels[5] = "Main Menu";
			 
			 normalImages[5] = normalImages[4] = normalImages[3] = normalImages[2] = normalImages[1] =
				 normalImages[0] = resources.aboutButtonSelectedImage;
			 
			 selectedImages[5] = selectedImages[4] = selectedImages[3] = selectedImages[2] =
				 selectedImages[1] = selectedImages[0] = resources.aboutButtonUnselectedImage;
			 
			 icons[2] = resources.aboutImage;
			 icons[3] = resources.highScoreImage;
			 icons[4] = resources.helpImage;
			 icons[5] = resources.mainMenuImage;



			 itemX[5] = itemX[4] = itemX[3] = itemX[2] = itemX[1] = itemX[0] =
				 (normalImages[0].getWidth() / 2);

			 if (adsRemovable) {
				 labels[6] = "Remove Ads";

				 normalImages[6] = resources.aboutButtonSelectedImage;
				 selectedImages[6] = resources.aboutButtonUnselectedImage;
				 icons[6] = resources.removeAdsImage;
				 itemX[6] = (normalImages[0].getWidth() / 2);

				 // Seven rows step by spacing plus button height around the centre. Remove Ads
				 // takes the middle-plus-one slot (index 6) and pushes Help and Main Menu down, so
				 // the on-screen order differs from the array order.
				 itemY[0] = screenHeight / 2 - 3 * (spacing + normalImages[0].getHeight());
				 itemY[1] = screenHeight / 2 - 2 * (spacing + normalImages[0].getHeight());
				 itemY[2] = screenHeight / 2 - (spacing + normalImages[0].getHeight());
				 itemY[3] = screenHeight / 2;
				 itemY[6] = screenHeight / 2 + (spacing + normalImages[0].getHeight());
				 itemY[4] = screenHeight / 2 + 2 * (spacing + normalImages[0].getHeight());
				 itemY[5] = screenHeight / 2 + 3 * (spacing + normalImages[0].getHeight());
			 }
			 else {

				 // With six rows there is no centre row, so rows sit at odd half steps from the
				 // middle. With screenHeight 320, spacing 10 and height 40 (a step of 50): 35, 85,
				 // 135, 185, 235, 285.
				 itemY[0] = screenHeight / 2 - 5
						 * (spacing + normalImages[0].getHeight()) / 2;
				 itemY[1] = screenHeight / 2 - 3
						 * (spacing + normalImages[0].getHeight()) / 2;
				 itemY[2] = screenHeight / 2 - (spacing + normalImages[0].getHeight())
						 / 2;
				 itemY[3] = screenHeight / 2 + (spacing + normalImages[0].getHeight())
						 / 2;
				 itemY[4] = screenHeight / 2 + 3
						 * (spacing + normalImages[0].getHeight()) / 2;
				 itemY[5] = screenHeight / 2 + 5
						 * (spacing + normalImages[0].getHeight()) / 2;
			 }
		}
			 
		 else if (screen == screenNames[3]) {

			 labels[0] = "Replay";
			 labels[1] = "Back";
			 
			 normalImages[0] = resources.replaySelectedImage;
			 normalImages[1] = resources.gameOverBackSelectedImage;
			 
			 selectedImages[0] = resources.replayUnselectedImage;
			 selectedImages[1] = resources.gameOverBackUnselectedImage;

			 icons[0] = icons[1] = null;
			 
			 // The two buttons sit at one quarter and three quarters of the width, side by side on
			 // the same row.
			 itemX[0] = screenWidth / 4;
			 itemX[1] = 3 * screenWidth / 4;

			 // Both share a y placed half a spacing plus half a button height above the lower edge
			 // of the game-over panel, which is centred on the screen.
			 itemY[0] = itemY[1] = screenHeight / 2 + resources.gameOverBackground.getHeight() / 2 - spacing / 2
								  - normalImages[0].getHeight() / 2;
		 }
			 
		 else if (screen == screenNames[4]) {

			 // The pause screen puts Sound in slot 2 and Vibration in slot 1, the reverse of the
			 // settings screen, so icon indices differ between the two.
			 if (soundEnabled)
				 icons[2] = resources.soundOffImage;
			 else
				 icons[2] = resources.soundOnImage;

			 if (vibrationEnabled)
				 icons[1] = resources.vibrationOffImage;
			 else
				 icons[1] = resources.vibrationOnImage;

			 labels[0] = "Resume";
			 labels[1] = "Viberation";
			 labels[2] = "Sound";
			 labels[3] = "Help";
			 labels[4] = "Main Menu";

			 normalImages[4] = normalImages[3] = normalImages[2] = normalImages[1] =
				 normalImages[0] = resources.aboutButtonSelectedImage;

			 selectedImages[4] = selectedImages[3] = selectedImages[2] = selectedImages[1] =
				 selectedImages[0] = resources.aboutButtonUnselectedImage;


			 icons[0] = resources.resumeImage;
			 icons[3] = resources.helpImage;
			 icons[4] = resources.mainMenuImage;
			 
			 itemX[4] = itemX[3] = itemX[2] = itemX[1] = itemX[0] = normalImages[0].getWidth() / 2;
			 
			 // Five rows step by spacing plus button height with Sound (index 2) on the centre
			 // line; with screenHeight 320, spacing 10 and height 40: 60, 110, 160, 210, 260.
			 itemY[0] = screenHeight / 2 - 2 * (spacing + normalImages[0].getHeight());
			 itemY[1] = screenHeight / 2 - spacing - normalImages[0].getHeight();
			 itemY[2] = screenHeight / 2;
			 itemY[3] = screenHeight / 2 + (spacing + normalImages[0].getHeight());
			 itemY[4] = screenHeight / 2 + 2 * (spacing + normalImages[0].getHeight());
		 }
			 
		 else if (screen == screenNames[5]) {
			 
			 labels[0] = "Yes";
			 labels[1] = "No";
			 
			 normalImages[0] = resources.yesSelectedImage;
			 normalImages[1] = resources.noSelectedImage;
			 
			 selectedImages[0] = resources.yesUnselectedImage;
			 selectedImages[1] = resources.noUnselectedImage;
			 
			 icons[0] = icons[1] = null;
			 
			 itemX[0] = screenWidth / 4;
			 itemX[1] = 3 * screenWidth / 4;

			 // Same placement as the game-over buttons, measured against the prompt panel's height
			 // instead.
			 itemY[0] = itemY[1] = screenHeight / 2 + resources.promptBackground.getHeight() / 2 - spacing / 2
								  - normalImages[0].getHeight() / 2;
		 }
			 
		 // load buttons into the button list
		 for (int i = 0; i < itemCount; i++) {
			 // Every item is added in array order; callers clear the button list first
			 // (pointerReleased does before each showScreen), otherwise buttons from the previous
			 // screen would stay in the list.
			 midlet.buttonList.addItem(labels[i], itemIndices[i], normalImages[i],
					 selectedImages[i], icons[i], itemX[i], itemY[i]);
		 }
		 
		 // Called once after all items are added, so the list sees the full set for this screen.
		 midlet.buttonList.buildArrays();
	}
	
	/**
	 * Only a repaint is requested; paint rechecks the live size against the stored one and shows
	 * the rotation message if both differ.
	 */
	protected final void sizeChanged(int w, int h) {
		repaint();
	}
	
	protected final void paint(Graphics g) {

		// Screens are drawn only when at least one live dimension equals the stored size; when
		// both differ the else branch shows a portrait-only notice and returns before any ad is
		// drawn.
		if(getWidth() == screenWidth || getHeight() == screenHeight) {
			if (screen == screenNames[0]) { // if Main Menu is selected

				g.drawImage(resources.splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				midlet.buttonList.drawButtons(g);

			} else if (screen == screenNames[1]) { // if Level Screen is selected

				g.drawImage(resources.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				midlet.buttonList.drawButtons(g);

			} else if (screen == screenNames[2]) {

				g.drawImage(resources.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				midlet.buttonList.drawButtons(g);

			} else if (screen == screenNames[3]) {

				// The game-over and prompt screens draw the board and cells first, then a
				// translucent layer and the panel on top, so the finished game stays visible
				// underneath.
				midlet.gameBoard.drawBoard(g);
				midlet.gameBoard.drawCells(g);

				g.drawImage(resources.transparentImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(resources.gameOverBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				
				g.drawImage(resources.gameOverTitleImage, screenWidth / 2, screenHeight / 2 - resources.gameOverBackground.getHeight()/2 + spacing + resources.gameOverTitleImage.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(resources.gameOverScoreImage, screenWidth / 4, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				
				// Digits are drawn left to right from the screen centre, each one the width of
				// digit image 0 further right; each value in digits indexes scoreNumberImages, so
				// it must be 0 to 9.
				for(int i = 0; i < midlet.gameBoard.digitCount; i++){
					g.drawImage(resources.scoreNumberImages[midlet.gameBoard.digits[i]], screenWidth / 2 + i * resources.scoreNumberImages[0].getWidth(), screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				}
				
				midlet.buttonList.drawButtons(g);
				
			} else if (screen == screenNames[4]) {

				g.drawImage(resources.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				midlet.buttonList.drawButtons(g);
				
			} else if (screen == screenNames[5]) {
				
				midlet.gameBoard.drawBoard(g);
				midlet.gameBoard.drawCells(g);
				 
				 g.drawImage(resources.transparentImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				 g.drawImage(resources.promptBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				 
				 g.drawImage(resources.promptTextImage, screenWidth / 2, screenHeight / 2 - resources.promptBackground.getHeight()/2 + spacing + resources.promptTextImage.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				 
				 midlet.buttonList.drawButtons(g);
				 
			} else if (screen == screenNames[6]) {

				// Reaching a paint of the play screen ends the transition, which lets hideNotify
				// send a later hide to the pause screen.
				transitioning = false;
				midlet.gameBoard.paint(g);
			}
		}
		
		else {
			
			// This first color is replaced by the black fill before any drawing, so the text ends
			// up white on black.
			g.setColor(0xffffff);
			g.setFont(font);
			
			g.setColor(0x000000);
			g.fillRect(0,0,getWidth(), getHeight());
			
			g.setColor(0xffffff);

			g.drawString("This application does not", getWidth()/2, getHeight()/2 - font.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
			g.drawString(" support Landscape mode.", getWidth()/2, getHeight()/2, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("Please shift your device", getWidth()/2, getHeight()/2 + font.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
			g.drawString(" to Portrait mode.", getWidth()/2, getHeight()/2 + 2 * font.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
			
			return;
		}

		// Display ad
		
		if (AdManager.isAvailable()) {

			// Each screen puts the top ad just above its first button or panel and the bottom ad
			// just below its last. On the main menu with topAdHeight 30, spacing 10 and height 40:
			// 30 + 7*50/2 + (5 + 20) = 230, right under the fourth row even when only three
			// buttons are shown.
			if (screen == screenNames[0]) {

				topAdY = 0;
				bottomAdY = topAdHeight
						+ 7 * (spacing + normalImages[0].getHeight()) / 2
						+ (spacing / 2 + normalImages[0].getHeight() / 2);

			} else if (screen == screenNames[1]) {

				topAdY = itemY[0] - normalImages[0].getHeight()/2 - topAdHeight
						- spacing / 2;
				// With screenHeight 320, height 40 and spacing 10 this is 160 + 60 + 15 = 235,
				// below the Hard button.
				bottomAdY = screenHeight / 2 + 3 * resources.buttonSelectedImage.getHeight()/2 + 3 * spacing/ 2;

			} else if (screen == screenNames[2]) {

				topAdY = itemY[0] - normalImages[0].getHeight()/2 - topAdHeight
						- spacing / 2;
				bottomAdY = itemY[5] + spacing / 2 + normalImages[0].getHeight()/2;

			} else if (screen == screenNames[3]) {

				topAdY = screenHeight/2 - resources.gameOverBackground.getHeight()/2 - topAdHeight;
				bottomAdY = screenHeight/2 + resources.gameOverBackground.getHeight()/2;

			} else if (screen == screenNames[4]) {

				topAdY = itemY[0] - normalImages[0].getHeight()/2 - topAdHeight
						- spacing / 2;
				bottomAdY = itemY[4] + normalImages[0].getHeight()/2 + spacing / 2;

			} else if (screen == screenNames[5]) {

				topAdY = screenHeight/2 - resources.promptBackground.getHeight()/2 - topAdHeight;
				bottomAdY = screenHeight/2 + resources.promptBackground.getHeight()/2;
				
			} else if (screen == screenNames[6]) {
				
				topAdY = 0;
				// On the play screen the bottom ad is held 5 pixels above the bottom edge.
				bottomAdY = screenHeight - this.bottomAdHeight - 5;
			}
			
			// The bounds run from the top ad's y down to the bottom ad's lower edge, so
			// bottomAdHeight is added to bottomAdY.
			AdManager.setBounds(screenWidth, screenHeight, topAdY,
					bottomAdY + bottomAdHeight);
			AdManager.setTopSize(AdManager.getTopWidth(), topAdHeight);
			AdManager.setBottomSize(AdManager.getBottomWidth(), bottomAdHeight);
			AdManager.drawTop(g);
			AdManager.drawBottom(g);
		}
	}
	
	/**
	 * Change the appearance of selected button
	 * @param x x coordinate of pointer
	 * @param y y coordinate of pointer
	 */
	public final void pointerPressed(int x, int y) {
		
		// On the play screen the press goes only to the board; elsewhere the button list finds the
		// button under the pointer and sets its selected label.
		if(screen == screenNames[6])
			midlet.gameBoard.onPress(x,y);
		else {
			midlet.buttonList.updatePointer(x, y);

			// "N/A" is the list's label for no selection, so sound and vibration only play when a
			// button was hit.
			if(midlet.buttonList.selectedLabel != "N/A") {
				if(soundEnabled)
					Sound.play(0);
				if(vibrationEnabled) 
					runInBackground();
			}
		}

		if (AdManager.isAvailable()) {

			if (AdManager.isAvailable()) {
				// A tap counts as an ad click when x falls inside a band of the ad's width centred
				// on the screen and y is strictly between the ad's top and bottom as placed by the
				// last paint; the top ad is tested first.
				if (x > screenWidth / 2 - AdManager.getTopWidth() / 2
						&& x < screenWidth / 2 + AdManager.getTopWidth() / 2
						&& y > topAdY && y < topAdY + topAdHeight) {

					System.out.println("in top ads of menu canvas");
					AdManager.onTopClicked();
				} else if (x > screenWidth / 2 - AdManager.getBottomWidth() / 2
						&& x < screenWidth / 2 + AdManager.getBottomWidth() / 2
						&& y > bottomAdY && y < bottomAdY + bottomAdHeight) {

					System.out.println("in bottom ads of menu canvas");
					AdManager.onBottomClicked();
				}
			}
		}
		
		repaint();
	}
	
	/**
	 * Change the appearance of deselected button
	 * @param x x coordinate of pointer
	 * @param y y coordinate of pointer
	 */
	public final void pointerDragged(int x, int y) {
		
		if( screen == screenNames[6] ){
			// dragging has no effect on the play screen
		}
		
		else{

			// Any drag cancels the selection, so the following release finds "N/A" and matches no
			// label.
			midlet.buttonList.selectedId = -1;
			midlet.buttonList.selectedLabel = "N/A";
		}
		repaint();
	}
	
	/**
	 * Determine the tasks to be performed depending on specific button selected by user
	 * @param x x coordinate of pointer
	 * @param y y coordinate of pointer
	 */
	public final void pointerReleased(int x, int y) {
		
		if( screen == screenNames[6] ){
			
			midlet.gameBoard.onRelease();
		}
		else {
			
			// The label read here was set by the press, and a drag in between clears it; the chain
			// below compares it by reference to literals, which match the list's labels because
			// equal literals are interned.
			selectedLabel = midlet.buttonList.selectedLabel;

			if (selectedLabel == "Play") { // if the button "Play" has been selected

				midlet.buttonList.clearItems();				
				showScreen(1);
			}
				
			else if (selectedLabel == "Easy" || selectedLabel == "Medium" || selectedLabel == "Hard") {
				// if the player selects any of the Easy, Medium, Hard labels
				midlet.buttonList.clearItems();

				// The board is reset, difficulty stored and the game started before the score is
				// zeroed; the button list is cleared and screen set to play, so the next paint
				// hands drawing to the board.
				midlet.gameBoard.reset();
				System.gc();
				midlet.gameBoard.difficulty = selectedLabel;
				midlet.gameBoard.startGame(selectedLabel);
				midlet.gameBoard.score = 0;
				midlet.buttonList.clearItems();
				screen = screenNames[6];

				if (AdManager.isAvailable()) {
					// The canvas is re-attached to the ad system when switching to play.
					AdManager.attach(this);
				}
			}
			
			else if (selectedLabel == "Setting") {
				midlet.buttonList.clearItems();
				showScreen(2);
			}
			
			else if (selectedLabel == "Remove Ads") {
				adsRemovalRequested = true;
				StartMidlet.showAds();
			}
			else if (selectedLabel == "Free Apps")
				StartMidlet.pauseAds();
			else if (selectedLabel == "Main Menu" || selectedLabel == "Back") {
				midlet.buttonList.clearItems();

				// Only Back, from the game-over screen, records a score above zero in the high
				// scores; Main Menu from other screens does not.
				if (selectedLabel == "Back") {
					if (midlet.gameBoard.score > 0) {
						midlet.highScores.add(midlet.gameBoard.score);
					}
				}
				showScreen(0);
			} else if (selectedLabel == "Replay") {
				midlet.buttonList.clearItems();

				midlet.gameBoard.reset();
				System.gc();
				midlet.gameBoard.startGame(midlet.gameBoard.difficulty);
				midlet.buttonList.clearItems();
				// The last game's score is recorded before it is zeroed below.
				if (midlet.gameBoard.score > 0) {
					midlet.highScores.add(midlet.gameBoard.score);
				}
				midlet.gameBoard.score = 0;
				screen = screenNames[6];

				if (AdManager.isAvailable()) {
					AdManager.attach(this);
				}
			}

			else if (selectedLabel == "Sound") {

				// The flag flips, then the current screen is rebuilt so its icon shows the new
				// state; screen is still the settings or pause name here, which picks the screen
				// to rebuild.
				if (soundEnabled)
					soundEnabled = false;
				else
					soundEnabled = true;

				midlet.buttonList.clearItems();

				if (screen == "settingScreen") {
					showScreen(2);
				}
				else {
					showScreen(4);
				}
			}
			
			else if (selectedLabel == "Viberation") {

					// Works like Sound: flip the flag, clear the list and rebuild the current
					// settings or pause screen.
					if (vibrationEnabled)
						vibrationEnabled = false;
					else
						vibrationEnabled = true;

					midlet.buttonList.clearItems();

					if (screen == "settingScreen") {
						showScreen(2);
					}
					else {
						showScreen(4);
					}

			}
			
			else if (selectedLabel == "About") {

				aboutShown = true;
				midlet.refreshAds();
			}
			
			else if (selectedLabel == "Exit") {
				
				// Setting transitioning before leaving keeps hideNotify from treating the exit as
				// a pause.
				transitioning = true;
				if(AdManager.isAvailable())
					AdManager.exit(AdManager.getExitScreen());
				else
					midlet.display.setCurrent(AdManager.getExitScreen());
			}
			
			else if (selectedLabel == "Help") {
				midlet.buttonList.clearItems();
				// Text layout is done before the help screen is made current, and both ads are
				// hidden while it shows; High Score below hides them the same way.
				midlet.helpScreen.layoutText();
				
				midlet.display.setCurrent(midlet.helpScreen);

				if (AdManager.isAvailable()) {
					AdManager.setBottomVisible(false);
					AdManager.setTopVisible(false);
				}
			}
			else if (selectedLabel == "Resume") {
				midlet.buttonList.clearItems();
				// Resume returns to play by setting the play screen and making this canvas current
				// again.
				screen = screenNames[6];
				midlet.display.setCurrent(this);
			}
			
			else if (selectedLabel == "Yes") {
				
				// Yes resets the board and opens the level screen through midlet.mainMenu, so a
				// new game can be chosen.
				midlet.gameBoard.reset();
				midlet.buttonList.clearItems();
				midlet.mainMenu.showScreen(1);
				midlet.display.setCurrent(midlet.mainMenu);
	
			}
			
			else if (selectedLabel == "No") {
				midlet.buttonList.clearItems();
				// No only drops the prompt's buttons and goes back to the play screen on
				// midlet.mainMenu, leaving the game as it was.
				screen = screenNames[6];
				
				midlet.display.setCurrent(midlet.mainMenu);
	
			}
			else if (selectedLabel == "High Score") {
				midlet.buttonList.clearItems();
				midlet.display.setCurrent(midlet.highScoreScreen);

				if (AdManager.isAvailable()) {
					AdManager.setBottomVisible(false);
					AdManager.setTopVisible(false);
				}
			}
		 
			// After the label is handled the list's selection state is reset so a stale selection
			// is not acted on again.
			repaint();
			midlet.buttonList.reset();
		}
		repaint();
	}
	
	/**
	 * Refresh the display and ads after specific time intervals
	 */
	public final void tick() {
			// cap the ad heights at 30
		 if (AdManager.getBottomHeight() > 30)
			 bottomAdHeight = 30;
		 else
			 bottomAdHeight = AdManager.getBottomHeight();

		 // Both ad heights are capped at 30 pixels; a manager that reports 50 yields 30, while one
		 // that reports 20 yields 20 and shifts the layout computed from these fields.
		 if (AdManager.getTopHeight() > 30)
			 topAdHeight = 30;
		 else
			 topAdHeight = AdManager.getTopHeight();

			// The back button of the help and high score screens is placed above the bottom ad:
			// screen height minus 5, the bottom ad height and half the menu button image's height.
			midlet.helpScreen.backY = midlet.highScoreScreen.buttonY = Layout.screenHeight - ( 5 + bottomAdHeight + resources.menuSelectedImage.getHeight()/2 );
		 
			adTicks++;
		 
		 if (AdManager.isAvailable()) {
			 
			 // Once enough ticks have passed, ad refresh is unpaused and the count starts again
			 // from zero.
			 if (adTicks >= AdManager.getRefreshTicks()) {
	
				 AdManager.setRefreshPaused(false);
				 adTicks = 0;
			 }
		 }
		
		repaint();
		// serviceRepaints makes the repaint happen before tick returns, so each tick ends with a
		// drawn frame.
		serviceRepaints();
	}
	/**
	 * Creates a new thread to perform the vibration effect in background
	 */
	public final void runInBackground() {

		try {
			// Vibration runs on its own thread so the touch handler returns at once; if creating
			// or starting the thread throws an Exception, it is dropped and no vibration happens.
			new Thread(new InBackgroundTask(this)).start();
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Checks whether the phone is Symbian-based or not
	 * @return <code>true</code> if it is Symbian-based else <code>false</code>
	 */
	public static boolean isSymbian() {

		// The property may be missing on some devices, so null is turned into an empty string
		// before searching it.
		String platform = System.getProperty("microedition.platform");
		if (platform == null)
			platform = "";

		// Either platform marker must appear after the first character of the property; if neither
		// does, loading a Symbian-only class is the last check, and a ClassNotFoundException means
		// false.
		if (platform.indexOf("sw_platform=S60") > 0)
			return true;
		if (platform.indexOf("/S60_") > 0)
			return true;
		try {
			Class.forName("com.symbian.gcf.NativeInputStream");
			return true;
		} catch (ClassNotFoundException cnfe) {

		}
		return false;
	}
	
	protected final void showNotify() {
		
		shown = false;

		// Only one timer exists at a time: it is made on the first show and again only after
		// hideNotify has cancelled and cleared it. Its task runs every 100 ms after a 100 ms
		// delay.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AdTimerTask(this), 100, 100);
		}
		
		// Showing the canvas on the play screen ends any transition; on a menu screen the
		// transition stays set until the play screen is painted.
		if(screen == screenNames[6]){
			transitioning = false;
		}
		else{
			transitioning = true;
		}
	}
	
	protected final void hideNotify() {
		
		System.out.println("hide notify of menu canvas");
		System.out.println("selected screen is :"+screen);
		// When the canvas is hidden during play with no screen change under way, control moves to
		// the pause screen (4). Setting transitioning afterwards stops this from repeating on the
		// next hide. MicroEmulator also calls hideNotify when the shown canvas is set current
		// again; it is still shown then, and play goes on.
		if(!transitioning && screen == screenNames[6] && !isShown()){
			midlet.mainMenu.showScreen(4);
			midlet.display.setCurrent(midlet.mainMenu);
			
			transitioning = true;
			midlet.buttonList.reset();
			
		}
		// The shared active flag is cleared only when the ad manager reports itself inactive;
		// showScreen sets it back to true.
		if(!AdManager.isActive())
			active = false;
		
		// The timer is stopped only when ads are unavailable; with ads available it keeps running
		// while the canvas is hidden, and showNotify then reuses it.
		if (!AdManager.isAvailable()) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
}
