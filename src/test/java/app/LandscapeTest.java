/*
 * Turns the emulated display to 320 by 240 and checks that the menu then paints a notice.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class LandscapeTest
{
    @Test
    public void turnedScreenShowsTheNotice() throws Exception
    {
        StartMidlet midlet = mainMenu();
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 320, 240));
        // sizeChanged passes the new size to the canvas, and settle lets the repaint that follows
        // run.
        access().sizeChanged();
        settle();
        Image image = draw(midlet.mainMenu::paint);
        // white text on black, and no menu drawn
        assertEquals(0x000000, pixel(image, 5, 5));
        assertTrue(count(image, 0xffffff, 0, 90, 240, 160) > 0);
    }
}
