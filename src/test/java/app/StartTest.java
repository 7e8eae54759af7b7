/*
 * Checks the launch: the splash logo is centred on the 240 by 320 screen, then the main menu
 * appears on menuScreen with its four buttons at their tap points.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
    @Test
    public void splashThenMainMenu() throws Exception
    {
        StartMidlet midlet = start("memory");
        waitFor(() -> midlet.display.getCurrent() == midlet.layout);
        assertEquals(centre(midlet.images.logoImage), pixel(draw(midlet.layout::paint), 120, 160));

        waitFor(() -> midlet.display.getCurrent() == midlet.mainMenu);
        assertEquals("menuScreen", midlet.mainMenu.screen);
        assertEquals("Exit", pressedLabel(220, 55));
        assertEquals("Play", pressedLabel(180, 105));
        assertEquals("Setting", pressedLabel(180, 155));
        assertEquals("Free Apps", pressedLabel(180, 205));
    }
}
