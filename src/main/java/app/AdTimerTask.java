package app;

import java.util.TimerTask;

/**
 * Runs every 100 ms: refreshes the menu canvas and its ads, and on every tenth run on the play
 * screen moves the game clock by one second.
 */
public final class AdTimerTask extends TimerTask
{
    private MenuCanvas canvas;
    private int runs = 0;
    
    public AdTimerTask(MenuCanvas canvas)
    {
        this.canvas = canvas;
    }
    
    public final void run()
    {
        if (canvas.screen == "playScreen" && ++runs % 10 == 0)
        {
            canvas.midlet.gameBoard.tick();
        }
        canvas.tick();
    }
}
