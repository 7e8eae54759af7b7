/*
 * Plays short bundled WAV clips by index through MMAPI players, each built and prefetched on first
 * use and then reused.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Short sound clips: 0 is the tap, 1 is the game over. Each player is made on first use and kept.
 */
public final class Sound
{
    private static final String[] clips = {"/tap.wav", "/gameover.wav"};
    private static Player[] players = new Player[clips.length];
    
    public static void play(int clip)
    {
        try
        {
            if (players[clip] == null)
            {
                players[clip] = Manager.createPlayer(Sound.class.getResourceAsStream(clips[clip]), "audio/x-wav");
                players[clip].prefetch();
            }
            players[clip].start();
        }
        catch (Exception e)
        {
            // An index outside clips also ends here, as an out-of-range access, and is only
            // printed.
            System.out.println("Sound " + clip + " cannot be played: " + e);
        }
    }
    
    public static void stopAll()
    {
        for (int index = 0; index < players.length; index++)
        {
            if (players[index] != null)
            {
                players[index].close();
                // A closed player is dropped, so the next play of that clip builds a new one.
                players[index] = null;
            }
        }
    }
}
