package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines no wider than a given width: at spaces, at each '\n', and inside a word
 * that is wider than a whole line.
 */
public final class TextWrapper
{
    private Vector lines = new Vector();
    
    public final void wrap(String text, int width, Font font)
    {
        lines = new Vector();
        String line = "";
        int start = 0;
        // The end of the text closes the last line as a '\n' would.
        for (int index = 0; index <= text.length(); index++)
        {
            char c = index < text.length() ? text.charAt(index) : '\n';
            if (c != ' ' && c != '\n')
            {
                continue;
            }
            String word = text.substring(start, index);
            start = index + 1;
            if (word.length() > 0)
            {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (font.stringWidth(joined) <= width)
                {
                    line = joined;
                } else
                {
                    if (line.length() > 0)
                    {
                        lines.addElement(line);
                    }
                    line = word;
                    while (font.stringWidth(line) > width)
                    {
                        int cut = line.length() - 1;
                        while (cut > 1 && font.stringWidth(line.substring(0, cut)) > width)
                        {
                            cut--;
                        }
                        lines.addElement(line.substring(0, cut));
                        line = line.substring(cut);
                    }
                }
            }
            if (c == '\n')
            {
                lines.addElement(line);
                line = "";
            }
        }
    }
    
    public final Vector getLines()
    {
        return lines;
    }
}
