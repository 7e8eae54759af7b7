package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts StartMidlet in MicroEmulator as the host does and drives it as a player
 * does, through the host's event queue to whatever screen is shown.
 */
final class Emulator
{
    static StartMidlet midlet;

    static StartMidlet start(String rms) throws Exception
    {
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system",
                "--resizableDevice", "240", "320", "app.StartMidlet"});
        midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    // started once per test JVM, then shown the main menu
    static StartMidlet mainMenu() throws Exception
    {
        if (midlet == null)
        {
            start("memory");
            waitFor(() -> midlet.display.getCurrent() == midlet.mainMenu);
        }
        onEventThread(() -> {
            midlet.buttonList.clearItems();
            midlet.mainMenu.showScreen(0);
            midlet.display.setCurrent(midlet.mainMenu);
        });
        settle();
        return midlet;
    }

    static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void tap(int x, int y) throws Exception
    {
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    static void drag(int fromY, int toY) throws Exception
    {
        access().pointerPressed(120, fromY);
        access().pointerDragged(120, toY);
        access().pointerReleased(120, toY);
        settle();
    }

    // the label a press selects; the selection is then dropped as after a release, so nothing is done
    static String pressedLabel(int x, int y) throws Exception
    {
        access().pointerPressed(x, y);
        settle();
        String label = midlet.buttonList.selectedLabel;
        onEventThread(midlet.buttonList::reset);
        return label;
    }

    // taps the menu's label buttons by name, as laid out for 240x320
    static void play(String level) throws Exception
    {
        tap(180, 105);
        tap(60, level == "Easy" ? 110 : level == "Medium" ? 160 : 210);
    }

    static void onEventThread(Runnable job) throws Exception
    {
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(() -> {
            job.run();
            done.countDown();
        });
        done.await();
    }

    // lets the events that the last ones queued (show, hide, paint) run too
    static void settle() throws Exception
    {
        for (int round = 0; round < 3; round++)
        {
            onEventThread(() -> { });
        }
    }

    static void waitFor(BooleanSupplier condition) throws Exception
    {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Image draw(Consumer<Graphics> painter) throws Exception
    {
        Image image = Image.createImage(Layout.screenWidth, Layout.screenHeight);
        onEventThread(() -> painter.accept(image.getGraphics()));
        return image;
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static int centre(Image image)
    {
        return pixel(image, image.getWidth() / 2, image.getHeight() / 2);
    }

    static int count(Image image, int colour, int x0, int y0, int x1, int y1)
    {
        int n = 0;
        for (int x = x0; x < x1; x++)
        {
            for (int y = y0; y < y1; y++)
            {
                n += pixel(image, x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
