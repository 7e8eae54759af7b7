/*
 * A plain stand-in for the ad SDK, which is not rebuilt here. It answers as an ad network with an
 * ad ready and draws each ad strip as a plain rectangle in the colours set. A tap on a strip is
 * only printed, Remove Ads answers unpaid and the ads stay, and the exit screen ends the game
 * through StartMidlet.destroyApp(true).
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import app.StartMidlet;

public class AdManager
{
    private static final int TOP = 0, BOTTOM = 1;
    private static StartMidlet midlet;
    private static Canvas canvas;
    private static Form exitScreen;
    private static int screenWidth, screenHeight, topY, bottomLimit;
    private static int[] widths = {0, 0}, heights = {30, 30};
    private static boolean[] visible = {true, true}, pressed = {false, false};
    private static int background, text, border;
    private static boolean refreshPaused, showing;
    
    // canvas is the screen the ads belong to: a hidden strip still shows there
    public AdManager(StartMidlet midlet, Canvas canvas)
    {
        AdManager.midlet = midlet;
        AdManager.canvas = canvas;
    }
    
    public static boolean isAvailable() { return true; }
    public static boolean isReady() { return isAvailable(); }
    public static boolean isRemovable() { return true; }
    public static boolean hasFreeApps() { return true; }
    // true while one of the SDK's own screens shows
    public static boolean isShowing() { return showing; }
    public static boolean isActive() { return isShowing(); }
    public static boolean isVisible() { return visible[TOP] || visible[BOTTOM]; }
    
    public static void setBackgroundColor(int color) { background = color; }
    public static void setTextColor(int color) { text = color; }
    public static void setBorderColor(int color) { border = color; }
    
    // the screen size; both strips span its full width
    public static void setSize(int width, int height)
    {
        screenWidth = width;
        screenHeight = height;
        widths[TOP] = widths[BOTTOM] = width;
    }
    
    // the top strip starts at top, the bottom strip ends at bottom
    public static void setBounds(int width, int height, int top, int bottom)
    {
        screenWidth = width;
        screenHeight = height;
        topY = top;
        bottomLimit = bottom;
    }
    public static void setViewport(int width, int height, int top, int bottom) { setBounds(width, height, top, bottom); }
    
    // the strips are centred: a strip's left edge x leaves the same margin on its right
    public static void setTopSize(int width, int height) { widths[TOP] = width; heights[TOP] = height; }
    public static void setBottomSize(int width, int height) { widths[BOTTOM] = width; heights[BOTTOM] = height; }
    public static void setTopBounds(int x, int height) { setTopSize(screenWidth - 2 * x, height); }
    public static void setBottomBounds(int x, int height) { setBottomSize(screenWidth - 2 * x, height); }
    public static void placeTop(int height, int maxHeight) { heights[TOP] = Math.min(height, maxHeight); }
    public static void placeBottom(int height, int maxHeight) { heights[BOTTOM] = Math.min(height, maxHeight); }
    public static int topAdX() { return (screenWidth - widths[TOP]) / 2; }
    public static int bottomAdX() { return (screenWidth - widths[BOTTOM]) / 2; }
    public static int getTopWidth() { return widths[TOP]; }
    public static int getBottomWidth() { return widths[BOTTOM]; }
    public static int getTopHeight() { return heights[TOP]; }
    public static int getBottomHeight() { return heights[BOTTOM]; }
    public static int topHeight() { return getTopHeight(); }
    public static int bottomHeight() { return getBottomHeight(); }
    
    public static void setTopVisible(boolean shown) { visible[TOP] = shown; }
    public static void setBottomVisible(boolean shown) { visible[BOTTOM] = shown; }
    public static void setTopPressed(boolean down) { pressed[TOP] = down; }
    public static void setBottomPressed(boolean down) { pressed[BOTTOM] = down; }
    
    public static void drawTop(Graphics g) { draw(g, TOP, topY); }
    public static void drawBottom(Graphics g) { draw(g, BOTTOM, bottomLimit - heights[BOTTOM]); }
    public static void paintTop(Graphics g) { drawTop(g); }
    public static void paintBottom(Graphics g) { drawBottom(g); }
    
    // a pressed strip is filled in the text colour
    private static void draw(Graphics g, int strip, int y)
    {
        if (!visible[strip] && !canvas.isShown())
        {
            return;
        }
        int x = (screenWidth - widths[strip]) / 2;
        g.setColor(pressed[strip] ? text : background);
        g.fillRect(x, y, widths[strip], heights[strip]);
        g.setColor(border);
        g.drawRect(x, y, widths[strip] - 1, heights[strip] - 1);
    }
    
    public static void onTopClicked() { System.out.println("Top ad tapped"); }
    public static void onBottomClicked() { System.out.println("Bottom ad tapped"); }
    public static void handleTap() { System.out.println("Ad tapped"); }
    public static void press() { handleTap(); }
    
    public static int getRefreshTicks() { return 300; }
    public static void setRefreshPaused(boolean paused) { refreshPaused = paused; }
    // Free Apps: the ads stop refreshing until the menu unpauses them
    public static void pause() { setRefreshPaused(true); }
    public static void refresh()
    {
        if (!refreshPaused)
        {
            System.out.println("Ads refreshed");
        }
    }
    
    // Remove Ads: nothing is paid here, so the ads stay
    public static void show() { System.out.println("Remove Ads: not paid, the ads stay"); }
    
    public static void attach(Displayable d)
    {
        showing = false;
        Display.getDisplay(midlet).setCurrent(d);
    }
    
    public static Displayable getExitScreen()
    {
        if (exitScreen == null)
        {
            exitScreen = new Form("Exit");
            exitScreen.addCommand(new Command("Exit", Command.EXIT, 1));
            exitScreen.setCommandListener(new CommandListener()
            {
                public void commandAction(Command c, Displayable d)
                {
                    midlet.destroyApp(true);
                }
            });
        }
        return exitScreen;
    }
    
    public static void exit(Displayable screen)
    {
        showing = true;
        Display.getDisplay(midlet).setCurrent(screen);
    }
}
