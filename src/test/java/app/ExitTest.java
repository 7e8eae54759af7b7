/*
 * Checks that leaving through the exit screen saves the flipped sound and vibration flags and the
 * added scores, and that a second start reads them back. It also checks that RecordStorage tells
 * flag records from score records by their length, whatever order they were written in.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExitTest
{
    @BeforeClass
    public static void startWithAStoreOnDisk() throws Exception
    {
        // The host is started with a file-backed record store and a new temporary user.home.
        System.setProperty("user.home", Files.createTempDirectory("rms").toString());
        start("file");
        waitFor(() -> midlet.display.getCurrent() == midlet.mainMenu);
    }

    @Test
    public void exitWritesScoresAndSettingsThatTheNextStartReads() throws Exception
    {
        StartMidlet first = mainMenu();
        boolean sound = first.mainMenu.soundEnabled;
        boolean vibration = first.mainMenu.vibrationEnabled;
        // Setting is opened, then both toggles are tapped, so the saved flags differ from the
        // starting values.
        tap(180, 155);
        tap(60, 10);
        tap(60, 60);
        first.highScores.add(15);
        first.highScores.add(40);
        // The copy is sorted because the store returns scores in no fixed order.
        int[] scores = RecordStorage.scores.clone();
        Arrays.sort(scores);
        tap(60, 310);
        // On the menu, Exit leads to a separate exit screen, and that screen's Exit command ends
        // the midlet.
        tap(220, 55);
        Displayable exit = first.display.getCurrent();
        assertNotSame(first.mainMenu, exit);
        access().commandAction(new Command("Exit", Command.EXIT, 1), exit);

        // A second start reads the same store; RecordStorage.scores is sorted in place before it
        // is compared.
        StartMidlet next = start("file");
        assertNotSame(first, next);
        assertEquals(!sound, next.mainMenu.soundEnabled);
        assertEquals(!vibration, next.mainMenu.vibrationEnabled);
        Arrays.sort(RecordStorage.scores);
        assertArrayEquals(scores, RecordStorage.scores);
    }

    @Test
    public void storageReadsFlagsAndScoresWhateverTheirOrder() throws Exception
    {
        RecordStore store = RecordStore.openRecordStore("data", true);
        // Two four-byte scores, 7 and 0x0102 = 258, sit around one two-byte flag record with sound
        // off and vibration on.
        store.addRecord(new byte[] {0, 0, 0, 7}, 0, 4);
        store.addRecord(new byte[] {0, 1}, 0, 2);
        store.addRecord(new byte[] {0, 0, 1, 2}, 0, 4);
        store.closeRecordStore();
        new RecordStorage().reset();
        assertArrayEquals(new boolean[] {false}, RecordStorage.soundValues);
        assertArrayEquals(new boolean[] {true}, RecordStorage.vibrationValues);
        Arrays.sort(RecordStorage.scores);
        assertArrayEquals(new int[] {7, 258}, RecordStorage.scores);
        // After reset no store is left, and listRecordStores answers null when there is none.
        assertEquals(0, RecordStore.listRecordStores() == null ? 0 : RecordStore.listRecordStores().length);
    }
}
