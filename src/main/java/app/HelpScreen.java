/*
 * Shows the instruction text as wrapped lines in a scrollable window, with a back button near the
 * bottom and optional ad banners at the top and bottom. layoutText wraps the text once in the
 * constructor and sets the scroll state that pointerDragged moves and paint reads. pointerPressed
 * records the touch and highlights the back button or presses an ad; pointerReleased leaves for a
 * menu screen when it lands on the back button. paint draws all of this only when the canvas
 * matches the size stored in Layout, and otherwise shows a message asking for portrait mode.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class HelpScreen extends Canvas
{
    public String instructionText = "The game is simple yet exciting, just follow the " +
            "simple rules - \n 1. A number will be shown at the top of the screen, " +
            "find it & tap to get a new number. \n 2. You will get 10 seconds to find " +
            "the number in the grid. Your game will be over if you run out of time. " +
            "\n 3. You can change the sound & vibration setting from the 'Options' " +
            "button in the main menu. \n  Note: Sound cannot be played in Silent mode. " +
            "\n  \n ";
    private TextWrapper        textWrapper;
    private int                topMargin = 30;
    private int                textX = 3, textY = topMargin + 10;
    /**
     * selectedLine is the bottom visible line, scrollOffset is the first line drawn, and maxScroll
     * is the largest scrollOffset. Dragging keeps selectedLine equal to scrollOffset +
     * visibleLines - 1.
     */
    private int                selectedLine, maxScroll, scrollOffset;
    private Vector             lines;
    private int                lineCount, visibleLines;   
    private StartMidlet        midlet;
    private int                backX = 0;
    public  int                backY = 0;
    private boolean pressed = false;
    private static Font        font;
    /**
     * Y of the last press. Drag direction is judged against it, and it is not updated while
     * dragging.
     */
    private int                pressY;
    
    
    
    
    
    public HelpScreen(StartMidlet midlet)
    {
        this.midlet = midlet;//reference to main midlet
        setFullScreenMode(true);
        font = midlet.layout.textFont;
        layoutText();
        backX = midlet.mainMenu.spacing + (midlet.images.menuSelectedImage.getWidth())/2;
        // Centres the back button 5 pixels above the bottom ad area, one spacing in from the left
        // edge.
        backY = Layout.screenHeight - (5+ midlet.mainMenu.bottomAdHeight +(midlet.images.menuSelectedImage.getHeight()/2));
    }
    
    
    
    public final void layoutText()
    {
        textWrapper = new TextWrapper();
        // Wraps to the screen width minus 80, which matches the 40-pixel left start used in paint
        // and leaves 40 pixels on each side.
        textWrapper.wrap(instructionText, Layout.screenWidth - 80, font);
        lines       =  textWrapper.getLines();
        lineCount   =  lines.size();
        textY = 100;
        // visibleLines is how many rows of font height plus 2 fit after leaving textY pixels at
        // the top and the same at the bottom. For a 320-pixel screen and a 16-pixel font that is
        // 120 / 18 = 6 lines. maxScroll is negative when every line fits.
        visibleLines=  (Layout.screenHeight-(textY<<1))/(font.getHeight()+2);
        selectedLine=  visibleLines - 1;
        maxScroll   =  lineCount - visibleLines;
        scrollOffset=  0;
    }
    
    
    
    protected final void sizeChanged(int w, int h)
    {
        repaint();
    }
    
    
    
    public final void paint(Graphics g)
    {
        // Content is drawn when either dimension matches the stored screen size; otherwise the
        // landscape message in the else branch is shown.
        if (getWidth() == Layout.screenWidth || getHeight() == Layout.screenHeight)
        {
            g.drawImage(midlet.images.backgroundImage,Layout.screenWidth/2,Layout.screenHeight/2,Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(midlet.images.helpScreenTextImage,Layout.screenWidth/2, midlet.mainMenu.topAdHeight + midlet.mainMenu.spacing +
             midlet.images.helpScreenTextImage.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.setFont(font);
            
            textX = 40;      //left x position
            textY = 100;     //y position.
            
            //no. of lines to be displayed as y position incremented by 
            //line height.
             int loopCount = Math.min(visibleLines, lineCount);
             int top=scrollOffset;

             
            //first draw the scroll bar
          if (maxScroll>0)
            {
                int h2=visibleLines*(font.getHeight()+2);
                // The track height is split into maxScroll + 1 steps, and the remainder r is added
                // to the thumb so that at the last step it reaches the track end. With h2 = 108
                // and maxScroll = 4, the thumb is 21 + 3 pixels tall and starts at 0, 21 and so on
                // up to 84.
                int scrollBarHeight    = h2 / (maxScroll + 1);
                int r = h2 % (maxScroll + 1);
                g.setColor(0x00D8DDF9);
                g.fillRect(Layout.screenWidth-4-3,textY,4,h2); 
                g.setColor(0x00D2D2D2);
                g.drawRect(Layout.screenWidth - 4 - 3,textY,4,h2); 
                g.setColor(0x00000000);
                g.fillRect(Layout.screenWidth - 4 - 3,textY + top * scrollBarHeight,4,scrollBarHeight + r); 
            } 
            //now draw remaining portion of text
            g.setColor(0x00000000);
            // Draws up to visibleLines lines starting from scrollOffset, each one font height plus
            // 2 below the last.
            for (int i = 0; i < loopCount;i++) 
            {
                g.drawString((String)lines.elementAt(top),textX,textY,Graphics.LEFT|Graphics.TOP);
                textY=textY+font.getHeight()+2;
                top++;
            }
            
            if (pressed)
            {
                g.drawImage(midlet.images.menuSelectedImage,backX,backY,Graphics.VCENTER | Graphics.HCENTER);
            }
            else
            {
                g.drawImage(midlet.images.menuUnselectedImage,backX,backY,Graphics.VCENTER | Graphics.HCENTER);
            }  
            //if an ad is present, place it on the top and/or bottom
            if (AdManager.isAvailable()) 
            {
                // Ads are placed and drawn last, so they cover the text and the button.
                AdManager.setBounds(Layout.screenWidth, Layout.screenHeight,0, Layout.screenHeight);
                // reposition the ad at current canvas bounds
                AdManager.placeTop(AdManager.topHeight(),midlet.mainMenu.topAdHeight);
                AdManager.placeBottom(AdManager.bottomHeight(),midlet.mainMenu.bottomAdHeight);
                AdManager.drawTop(g);  // draw the top ad on this canvas
                AdManager.drawBottom(g); // draw the bottom ad on this canvas
            }            
        }
        else
        {
            g.setColor(0x00FFFFFF);
            g.setFont(font);
            g.setColor(0x00000000);
            g.fillRect(0,0,getWidth(),getHeight());
            g.setColor(255, 255, 255);
            g.drawString("This application does not", getWidth()/2, getHeight()/2 - font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
            g.drawString(" support Landscape mode.", getWidth()/2, getHeight()/2, Graphics.BASELINE|Graphics.HCENTER);
            g.drawString("Please shift your device", getWidth()/2, getHeight()/2+font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
            g.drawString(" to Portrait mode.", getWidth()/2, getHeight()/2+2*font.getHeight(), Graphics.BASELINE|Graphics.HCENTER);
        }
    }
    

      
    public final void pointerDragged (int x, int y)
    {
        if (pressY>y)
        {
            // Scrolling happens only when the text has more lines than fit. While the pointer
            // stays above the press point, each drag event moves one line further down, until the
            // last line becomes the bottom visible line and scrollOffset equals maxScroll.
            if (lineCount>visibleLines)
            {
                if (selectedLine==lineCount-1)
                {
                    selectedLine=lineCount-1;
                }
                else 
                {
                    ++selectedLine;
                    if (selectedLine>=scrollOffset+visibleLines)
                    {
                        ++scrollOffset;
                    }
                }
            }
        }
        else if (pressY<y)
        {
            // Below the press point, each drag event scrolls back one line. After the decrement,
            // selectedLine is always below scrollOffset + visibleLines, so scrollOffset falls with
            // it and stops at 0 once selectedLine is back at visibleLines - 1.
            if (lineCount>visibleLines)
            {
                if (selectedLine==visibleLines-1)
                {
                    selectedLine=visibleLines-1;
                }
                else 
                {
                    --selectedLine;
                    if (selectedLine<scrollOffset+visibleLines)
                    {
                        --scrollOffset;
                    }
                }
            }
        }
    repaint();
    }
    
    
    public final void pointerReleased(int x, int y)
    {
        // A release ends any ad press, whether or not it landed on an ad.
        if (AdManager.isAvailable()) 
        {
            // lift the pressed states of the ads
            AdManager.setTopPressed(false);
            AdManager.setBottomPressed(false);
        }
        //if back button was pressed
        if (   (x > backX - (midlet.images.menuSelectedImage.getWidth() / 2)) &&
               (x < backX + (midlet.images.menuSelectedImage.getWidth() / 2)) &&
               (y > backY - (midlet.images.menuSelectedImage.getHeight() / 2)) &&
               (y < backY + (midlet.images.menuSelectedImage.getHeight() / 2)))
        {
        //then remove all entries from the Buttonlist and set control to mainMenu screen
            midlet.buttonList.clearItems();
            
            // Returns to screen 2 when the main menu's screen field is the settingScreen string,
            // and to screen 4 otherwise.
            if (midlet.mainMenu.screen == "settingScreen")
            {
                midlet.mainMenu.showScreen(2);
            }
            else
            {
                midlet.mainMenu.showScreen(4);
            }
            midlet.display.setCurrent(midlet.mainMenu);
            pressed=false;
        }
        repaint();
    }
    
    
    
    public final void pointerPressed(int x, int y)
    {
        // Stored first, so that later drag events compare against this point.
        pressY = y;   
        if (AdManager.isAvailable()) 
        {
            // The top ad strip spans the full width from y 0 to topAdHeight; the bottom strip
            // covers the last bottomAdHeight pixels.
            if ((x > 0) && 
                (x < Layout.screenWidth) &&
                (y > 0) && 
                (y < midlet.mainMenu.topAdHeight))
            {
                AdManager.setTopPressed(true);
                AdManager.press();
                AdManager.setBottomPressed(false);
            }
            else if ((x > 0) && 
                (x < Layout.screenWidth) &&
                (y > Layout.screenHeight-midlet.mainMenu.bottomAdHeight) && 
                (y < Layout.screenHeight))
            {
                AdManager.setTopPressed(false);
                AdManager.setBottomPressed(true);
                AdManager.press();
            }
        }
        //check if back button was pressed
        if (    (x > backX - (midlet.images.menuSelectedImage.getWidth() / 2)) &&
                (x < backX + (midlet.images.menuSelectedImage.getWidth() / 2)) &&
                (y > backY - (midlet.images.menuSelectedImage.getHeight() / 2)) &&
                (y < backY + (midlet.images.menuSelectedImage.getHeight() / 2))
            )
        {
            // A press only highlights the button; leaving the screen waits for the release.
            pressed = true;
            //play sound
            if (midlet.mainMenu.soundEnabled)
            {
                Sound.play(0);
            }
              //vibrate if enabled
            if (midlet.mainMenu.vibrationEnabled)
            {
                midlet.mainMenu.runInBackground();
            }
        }
        repaint();
    }
    
        protected final void showNotify()
    {
        // A newly shown screen starts with the back button unhighlighted.
        pressed = false;
        MenuCanvas.active = true;
    }


    
    protected final void hideNotify()
    {
        // MenuCanvas.active is cleared only when no ad is visible.
        if (!AdManager.isVisible())
        {
            MenuCanvas.active = false;  
        } 
        pressed = false;
    }    
}
