package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * First screen shown: holds the screen size and the fonts every other screen reads, shows the
 * splash logo and, after a short pause, hands over to the main menu.
 */
public final class Layout extends Canvas implements Runnable
{
    // screen size, read by the other screens
    public static int screenWidth, screenHeight;
    
    public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public Font bodyFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    private StartMidlet midlet;
    
    public Layout(StartMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
    }
    
    protected final void paint(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(midlet.images.logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
    
    protected final void showNotify()
    {
        new Thread(this).start();
    }
    
    // The splash stays for two seconds, then the main menu takes over.
    public final void run()
    {
        try
        {
            Thread.sleep(2000);
        }
        catch (InterruptedException e)
        {
        }
        midlet.mainMenu.showScreen(0);
        midlet.display.setCurrent(midlet.mainMenu);
    }
}
