package app;

/**
 * The high score list. The scores themselves live in RecordStorage.scores, which is saved on exit.
 */
public final class Sounds
{
    // the recorded scores, lowest first
    public int[] scores = new int[0];
    
    // records the score of a finished game
    public final void add(int score)
    {
        int[] all = new int[RecordStorage.scores.length + 1];
        System.arraycopy(RecordStorage.scores, 0, all, 0, RecordStorage.scores.length);
        all[RecordStorage.scores.length] = score;
        RecordStorage.scores = all;
    }
    
    // sorts the recorded scores lowest first, in place
    public final void loadScores()
    {
        int[] all = RecordStorage.scores;
        for (int index = 1; index < all.length; index++)
        {
            int score = all[index];
            int place = index;
            while (place > 0 && all[place - 1] > score)
            {
                all[place] = all[place - 1];
                place--;
            }
            all[place] = score;
        }
        scores = all;
    }
}
