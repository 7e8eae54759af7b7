package app;

import java.util.Arrays;

/**
 * The high score list. The scores themselves live in RecordStorage.scores, which is saved on exit.
 */
public final class Sounds
{
    // the recorded scores, lowest first
    public int[] scores = new int[0];
    
    // records the score of a finished game
    public final void play(int score)
    {
        int[] all = new int[RecordStorage.scores.length + 1];
        System.arraycopy(RecordStorage.scores, 0, all, 0, RecordStorage.scores.length);
        all[RecordStorage.scores.length] = score;
        RecordStorage.scores = all;
    }
    
    public final void loadScores()
    {
        Arrays.sort(RecordStorage.scores);
        scores = RecordStorage.scores;
    }
}
