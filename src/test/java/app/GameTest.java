/*
 * Plays whole rounds through taps on the emulated screen. It covers each level's board, hits and
 * misses, the clock running out into game over, the scores recorded after that, and the back and
 * pause buttons. tapCell reads the board's private arrays by reflection to find where a number is
 * drawn. That lets a test hit or miss the target without knowing the random layout.
 */
package app;

import static app.Emulator.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest
{
    // taps the cell of a number that is, or is not, the target
    private static void tapCell(boolean onTarget) throws Exception
    {
        GameBoard board = midlet.gameBoard;
        // cells maps each number's index to its cell, and cellX and cellY give that cell's tap
        // point.
        int[] numbers = field(board, "numbers");
        int[] cells = field(board, "cells");
        int target = field(board, "target");
        int index = 0;
        // The loop stops at the first number whose match with the target equals onTarget.
        while ((numbers[index] == target) != onTarget)
        {
            index++;
        }
        int[] cellX = field(board, "cellX");
        int[] cellY = field(board, "cellY");
        tap(cellX[cells[index]], cellY[cells[index]]);
    }

    @Test
    public void eachLevelPlacesDistinctNumbersOnDistinctCells() throws Exception
    {
        String[] levels = {"Easy", "Medium", "Hard"};
        // These are the allowed cellCount ranges for each level, with both ends included; 42 is
        // every cell of the grid.
        int[][] counts = {{15, 18}, {30, 35}, {42, 42}};
        for (int level = 0; level < levels.length; level++)
        {
            StartMidlet midlet = mainMenu();
            tap(180, 105);
            assertEquals("levelScreen", midlet.mainMenu.screen);
            // The level buttons sit 50 pixels apart starting at y 110: Easy, Medium, then Hard.
            tap(60, 110 + 50 * level);
            assertEquals("playScreen", midlet.mainMenu.screen);

            int count = field(midlet.gameBoard, "cellCount");
            int[] numbers = field(midlet.gameBoard, "numbers");
            int[] cells = field(midlet.gameBoard, "cells");
            assertTrue(levels[level] + " " + count, count >= counts[level][0] && count <= counts[level][1]);
            // The distinct counts equal cellCount, so no number repeats and no cell in 0..41
            // repeats.
            assertEquals(count, Arrays.stream(numbers).distinct().count());
            assertEquals(count, Arrays.stream(cells).filter(cell -> cell >= 0 && cell < 42).distinct().count());
            int target = field(midlet.gameBoard, "target");
            assertTrue(Arrays.stream(numbers).anyMatch(number -> number == target));
        }
    }

    @Test
    public void targetCellScoresFiveAndWrongCellLosesFiveDownToZero() throws Exception
    {
        StartMidlet midlet = mainMenu();
        play("Easy");
        GameBoard board = midlet.gameBoard;
        // Waiting until the clock drops below 10 lets the next check see a hit reset it to 10.
        waitFor(() -> board.timeLeft < 10);
        Object round = field(board, "numbers");

        tapCell(true);
        assertEquals(5, board.score);
        assertEquals(10, board.timeLeft);
        // A hit starts a new round with a new numbers array rather than refilling the old one.
        assertNotSame(round, field(board, "numbers"));

        tapCell(false);
        // 5 − 5 leaves 0, and a second miss keeps the score at 0 instead of going negative.
        assertEquals(0, board.score);
        tapCell(false);
        assertEquals(0, board.score);
    }

    @Test
    public void clockRunsOutIntoGameOverThenReplayAndBackRecordTheScore() throws Exception
    {
        StartMidlet midlet = mainMenu();
        play("Medium");
        GameBoard board = midlet.gameBoard;
        tapCell(true);
        // the host's timer runs the clock
        waitFor(() -> midlet.mainMenu.screen == "gameOverScreen");
        // One hit gives 5, which is held as the single digit 5.
        assertArrayEquals(new int[] {5}, Arrays.copyOf(board.digits, board.digitCount));
        Image shot = draw(midlet.mainMenu::paint);
        // The single digit image is drawn at the screen centre.
        assertEquals(centre(midlet.images.scoreNumberImages[5]), pixel(shot, 120, 160));

        int recorded = RecordStorage.scores.length;
        // Replay, at (60, 220), appends the finished score to RecordStorage.scores and starts a
        // new Medium board at 0.
        tap(60, 220);
        assertEquals("playScreen", midlet.mainMenu.screen);
        assertEquals(0, board.score);
        int count = field(board, "cellCount");
        assertTrue(count >= 30 && count <= 35);
        assertEquals(recorded + 1, RecordStorage.scores.length);
        assertEquals(5, RecordStorage.scores[recorded]);

        tapCell(true);
        tapCell(true);
        // Two hits make 10, and twelve ticks outlast the ten seconds a hit leaves on the clock.
        for (int second = 0; second < 12; second++)
        {
            onEventThread(board::tick);
        }
        waitFor(() -> midlet.mainMenu.screen == "gameOverScreen");
        // The button at (180, 220) goes back to the menu and also records this score.
        tap(180, 220);
        assertEquals("menuScreen", midlet.mainMenu.screen);
        assertEquals(10, RecordStorage.scores[recorded + 1]);
    }

    @Test
    public void backButtonAsksFirstNoPlaysOnYesGoesToLevels() throws Exception
    {
        StartMidlet midlet = mainMenu();
        play("Easy");
        // (25, 47) is the back button; in the prompt, (180, 210) answers No and (60, 210) answers
        // Yes.
        tap(25, 47);
        assertEquals("promptScreen", midlet.mainMenu.screen);
        tap(180, 210);
        assertEquals("playScreen", midlet.mainMenu.screen);
        tap(25, 47);
        tap(60, 210);
        assertEquals("levelScreen", midlet.mainMenu.screen);
    }

    @Test
    public void pauseButtonAndHidingThePlayScreenBothPause() throws Exception
    {
        StartMidlet midlet = mainMenu();
        play("Hard");
        // (215, 47) is the pause button, and (60, 60) on the pause screen resumes.
        tap(215, 47);
        assertEquals("pauseScreen", midlet.mainMenu.screen);
        tap(60, 60);
        assertEquals("playScreen", midlet.mainMenu.screen);

        // Another displayable taking the screen, as a call would, hides the canvas; the game
        // pauses and the menu canvas becomes current again.
        onEventThread(() -> midlet.display.setCurrent(new Form("Incoming call")));
        settle();
        assertEquals("pauseScreen", midlet.mainMenu.screen);
        assertSame(midlet.mainMenu, midlet.display.getCurrent());
    }
}
