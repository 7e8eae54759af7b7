package app;

/**
 * Vibrates the phone for a short moment, off the event thread.
 */
public final class InBackgroundTask implements Runnable
{
    private MenuCanvas canvas;
    
    public InBackgroundTask(MenuCanvas canvas)
    {
        this.canvas = canvas;
    }
    
    public final void run()
    {
        canvas.midlet.display.vibrate(200);
    }
}
