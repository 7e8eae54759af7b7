/*
 * Drives the menu screens and two helpers through taps and pixel checks. It covers the sound and
 * vibration toggles on the setting and pause screens, the high score list, the help text and its
 * scrolling, TextWrapper on its own, and a button's hit edges. An icon or digit is identified by
 * comparing a screen pixel with the centre pixel of the image expected there.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest
{
    @Test
    public void soundAndVibrationFlipTheirFlagAndIconOnSettingAndPause() throws Exception
    {
        StartMidlet midlet = mainMenu();
        ImageAssets images = midlet.images;
        // (180, 155) opens Setting, where (60, 10) toggles sound and (60, 60) toggles vibration.
        tap(180, 155);
        assertEquals("settingScreen", midlet.mainMenu.screen);
        assertTrue(midlet.mainMenu.soundEnabled && midlet.mainMenu.vibrationEnabled);
        // the icon offers the other state
        assertEquals(centre(images.soundOffImage), pixel(draw(midlet.mainMenu::paint), 60, 10));
        tap(60, 10);
        assertFalse(midlet.mainMenu.soundEnabled);
        tap(60, 60);
        assertFalse(midlet.mainMenu.vibrationEnabled);
        Image setting = draw(midlet.mainMenu::paint);
        assertEquals(centre(images.soundOnImage), pixel(setting, 60, 10));
        assertEquals(centre(images.vibrationOnImage), pixel(setting, 60, 60));

        mainMenu();
        play("Easy");
        tap(215, 47);
        // On the pause screen the toggles sit at (60, 160) for sound and (60, 110) for vibration,
        // and these taps turn both back on.
        tap(60, 160);
        assertTrue(midlet.mainMenu.soundEnabled);
        tap(60, 110);
        assertTrue(midlet.mainMenu.vibrationEnabled);
        Image pause = draw(midlet.mainMenu::paint);
        assertEquals(centre(images.soundOffImage), pixel(pause, 60, 160));
        assertEquals(centre(images.vibrationOffImage), pixel(pause, 60, 110));
    }

    @Test
    public void highScoreShowsNoDataThenTheFiveBestHighestFirst() throws Exception
    {
        StartMidlet midlet = mainMenu();
        tap(180, 155);
        // (60, 160) on the setting screen opens the high score list, which is its own displayable.
        tap(60, 160);
        assertSame(midlet.highScoreScreen, midlet.display.getCurrent());
        // "No Data" in black in the middle
        assertTrue(count(draw(midlet.highScoreScreen::paint), 0x000000, 60, 140, 180, 180) > 0);

        for (int score : new int[] {1, 4444, 22, 55555, 7, 333})
        {
            // Six scores are added, one more than the list shows, so 1 drops out.
            midlet.highScores.add(score);
        }
        Image list = draw(midlet.highScoreScreen::paint);
        int digit = centre(midlet.images.numberImages[0]);
        // rows 1 to 5 hold 55555, 4444, 333, 22 and 7: as many digit images as digits
        for (int row = 0; row < 5; row++)
        {
            // Along a one-pixel line from x 120 to 240, each digit image gives 12 pixels of its
            // colour, so 55555 gives 60 and 7 gives 12.
            assertEquals(12 * (5 - row), count(list, digit, 120, 110 + 25 * row, 240, 111 + 25 * row));
        }

        // (50, 265) is the back button, and it returns to the setting screen rather than the main
        // menu.
        tap(50, 265);
        assertSame(midlet.mainMenu, midlet.display.getCurrent());
        assertEquals("settingScreen", midlet.mainMenu.screen);
    }

    @Test
    public void helpWrapsItsTextScrollsALineADragAndGoesBack() throws Exception
    {
        StartMidlet midlet = mainMenu();
        tap(180, 155);
        tap(60, 260);
        HelpScreen help = midlet.helpScreen;
        assertSame(help, midlet.display.getCurrent());
        Vector lines = field(help, "lines");
        for (Object line : lines)
        {
            // Each wrapped line must fit within the screen width less 80 pixels in textFont.
            assertTrue((String) line, midlet.layout.textFont.stringWidth((String) line) <= Layout.screenWidth - 80);
        }
        // Comparing the word sequences with whitespace collapsed shows that wrapping neither drops
        // nor adds words; a word cut across two lines would also fail this check.
        assertEquals(String.join(" ", help.instructionText.trim().split("\\s+")),
                String.join(" ", String.join(" ", lines).trim().split("\\s+")));

        int maxScroll = field(help, "maxScroll");
        assertTrue(maxScroll > 0);
        // An upward drag of 10 pixels scrolls exactly one line.
        drag(200, 190);
        assertEquals(1, (int) field(help, "scrollOffset"));
        for (int i = 0; i < maxScroll + 2; i++)
        {
            drag(200, 190);
        }
        // The extra drags stop at maxScroll going down and at 0 going back up.
        assertEquals(maxScroll, (int) field(help, "scrollOffset"));
        for (int i = 0; i < maxScroll + 2; i++)
        {
            drag(190, 200);
        }
        assertEquals(0, (int) field(help, "scrollOffset"));

        tap(50, 265);
        assertSame(midlet.mainMenu, midlet.display.getCurrent());
        assertEquals("settingScreen", midlet.mainMenu.screen);
    }

    @Test
    public void wrapperBreaksAtNewLinesAndInsideWordsWiderThanALine() throws Exception
    {
        Font font = mainMenu().layout.textFont;
        // A line holds the width of eight letters, so the 26-letter word has to be cut.
        int width = font.stringWidth("abcdefgh");
        TextWrapper wrapper = new TextWrapper();
        wrapper.wrap("ab cd\nabcdefghijklmnopqrstuvwxyz ef", width, font);
        Vector lines = wrapper.getLines();
        // The '\n' closes the first line even though more words would fit.
        assertEquals("ab cd", lines.elementAt(0));
        String rest = "";
        for (int index = 0; index < lines.size(); index++)
        {
            assertTrue(font.stringWidth((String) lines.elementAt(index)) <= width);
            rest += index > 0 ? lines.elementAt(index) : "";
        }
        assertTrue(lines.size() > 3);
        // With spaces removed, the lines after the first hold the long word whole and in order,
        // followed by ef.
        assertEquals("abcdefghijklmnopqrstuvwxyzef", rest.replace(" ", ""));
    }

    @Test
    public void buttonAnswersOnlyStrictlyInsideItsEdges() throws Exception
    {
        mainMenu();
        // Play is 120 by 40 around (180, 105)
        assertEquals("N/A", pressedLabel(120, 105));
        assertEquals("Play", pressedLabel(121, 105));
        assertEquals("N/A", pressedLabel(180, 85));
        assertEquals("Play", pressedLabel(180, 86));
    }
}
