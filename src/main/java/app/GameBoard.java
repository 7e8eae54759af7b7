/*
 * Runs one find-the-number round after another on a 7-by-6 grid. startGame draws a random count of
 * distinct numbers from 0 to 99, places each in a distinct random cell, and picks one of them as
 * the target. paint draws the board and those numbers while running is true; once tick has run the
 * time out, paint instead splits the score into digits and hands the display back to the main
 * menu. onPress only records which cell or button was hit, and onRelease acts on it: it scores a
 * pick and starts a new round through reset then startGame, or leaves for a menu screen.
 */
package app;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameBoard
{
    private StartMidlet midlet;
    private ImageAssets images;
    private Random random;
    //spacing around canvas border
    private int margin = 5;
    
    //spacing below the game grid
    private int bottomMargin = 25;
    //spacing above and below goback and pause 
    //buttons
    private int topMargin = 25;
    
    //screen size
    private int screenWidth = 0;
    private int screenHeight = 0;
    
    //fonts for titles and buttons
    private Font titleFont;
    private Font bodyFont;
    
    /**
     * numberValues and cellValues hold the drawn numbers and cell indexes as decimal strings, in
     * matching order. usedNumbers and usedCells never receive elements; only their capacity is
     * read, as the loop bound for drawing.
     */
    private Vector numberValues, cellValues,
    usedNumbers, usedCells;
    /**
     * Parallel arrays parsed from the vectors by pickTarget: numbers[i] is shown in grid cell
     * cells[i].
     */
    private int [ ] cells;
    private int [ ] numbers;
    
    //array to store cell coordinates
    private int [ ] cellX;
    private int [ ] cellY;
    
    //total number of displayed cell
    private int cellCount;
    
    //amounts of cell in the grid
    private int totalCells;
    
    //store column count
    private int colCount;
    
    //store row count
    private int rowCount;
    
    //store target number
    private  int target = 0;
    
    //coordinate of the screen tap
    private int touchX = -10;
    /**
     * -10 lies off the screen; both coordinates return to it after every release.
     */
    private int touchY = -10;
    
    //cell number touched
    private int selected = -10;
    
    
    /**
     * Changes only in steps of 5 in onRelease, and is floored at 0 there.
     */
    public int score = 0;
    
    //used for storing time left
    public int timeLeft = 0;
    
    //used to store users difficulty level
    public String difficulty = "Easy";
    
    //whether the game is running
    private boolean  running = true;
    
    /**
     * Set when onPress hits a numbered cell; onRelease scores only while it is set, and clears it.
     */
    private boolean cellPressed = false;
    
    //set when the back or pause button is pressed
    public  boolean backTapped = false;
    public boolean pauseTapped = false;
    /**
     * backX, pauseX and buttonY are button centres computed in the constructor. panelX is the left
     * edge of the info panel, and panelY, scoreY and timeY are the vertical centres of its three
     * stacked rows.
     */
    private int backX = 0;
    private int buttonY = 0;
    private int pauseX = 0;
    private int panelX = 0;
    private int panelY = 0;
    private int scoreY = 0;
    private int timeY = 0;
    public int digitCount = 0;
    /**
     * Filled by paint at game over with the decimal digits of score, most significant first, or a
     * single 0 for a score of 0.
     */
    public int[] digits;
    public boolean gameOver = false;
    /**
     * Grid index of the cell last hit in onPress; drawCells highlights that cell while cellPressed
     * is set.
     */
    private int selectedCell = 0;
    /**
     * When false, drawBoard leaves out the target digits; startGame sets it back to true.
     */
    public boolean drawing = true;
    int hint = 0;
    /**
     * Counts the ticks spent at 10 seconds, so that tick holds that value for two calls.
     */
    private int tickCount = 0;
    
    
    public  GameBoard(StartMidlet midlet, ImageAssets images)
    {
        this.midlet = midlet;
        this.images = images;
        
        screenWidth = Layout.screenWidth;
        screenHeight = Layout.screenHeight;
        titleFont = midlet.layout.titleFont;
        bodyFont = midlet.layout.bodyFont;
        // Button and panel positions all derive from image sizes, and the pause button mirrors the
        // back button at the right edge. With a 40-pixel-wide image and margin 5, backX is 25 and
        // pauseX is screenWidth - 25.
        backX = margin + images.backSelectedImage.getWidth() / 2;
        pauseX = screenWidth - (margin +
                images.backSelectedImage.getWidth() / 2);
        buttonY = topMargin + images.backSelectedImage.getHeight() / 2
        + margin / 2;
        // The back button's right edge is at margin + image width, so the panel starts one further
        // margin to its right.
        panelX = 2 * margin + images.backSelectedImage.getWidth();
        panelY = topMargin + images.findNoImage.getHeight() / 2
        + 2 * margin;
        // Each row centre is the previous centre plus half of each image height and a 2 * margin
        // gap, so the rows stack without overlapping.
        scoreY = panelY + images.findNoImage.getHeight() / 2 + 2 * margin +
                images.scoreLabelImage.getHeight() / 2;
        timeY = scoreY + images.scoreLabelImage.getHeight() / 2 + 2 * margin +
                images.timeLabelImage.getHeight() / 2;
        random = new Random();
        rowCount = 7;
        colCount = 6;
        totalCells = rowCount * colCount;
        numberValues = new Vector();
        cellValues = new Vector();
        // Indexed by cell index 0 to 41. Each pair is the centre at which a cell image is drawn,
        // since drawing uses HCENTER | VCENTER.
        cellX = new int [totalCells];
        cellY = new int [totalCells];
        // layoutCells must run before any drawing or touch handling, because drawCells and onPress
        // read cellX and cellY. startGame creates usedNumbers and usedCells, which reset needs.
        layoutCells();
        startGame(difficulty);
    }
    
    /**
     * The outer loop sets y and the inner loop sets x, so cells are numbered in runs of colCount
     * (6) along x. For example, cell 8 is row 1 and col 2, placed at x = 3 * (1 + button
     * width). The 1 adds a one-pixel gap.
     */
    private void layoutCells()
    {
        int cellIndex = 0; // Running index to store cells
        
        // Sets X,Y coordinates of the table properly
        for (int row = 0; row < rowCount; row++)
        {
            for (int col = 0; col < colCount; col++)
            {
                cellX[cellIndex] = (col + 1) *
                (1 + images.playButtonImage.getWidth());
                cellY[cellIndex] = screenHeight - bottomMargin -
                3 * margin - images.gamePlayBackground.getHeight() +
                (row + 1) *
                (1 + images.playButtonImage.getHeight());
                cellIndex++;
            }
        }
    }
    
    // Clears the values of the current level
    public final void reset()
    {
        numberValues.removeAllElements();
        cellValues.removeAllElements();
        // usedNumbers and usedCells are first created by startGame, which the constructor calls.
        usedNumbers.removeAllElements();
        usedCells.removeAllElements();
        cellPressed = false;
        selected = -1;
    }
    
    
    public final void startGame(String lvl)
    {
        if (lvl == "Easy")
        // Initializes different set of numbers of suitable
        // for each level
        {
            // Easy gives 15 to 18 numbers and Medium 30 to 35, since nextInt(n) returns 0 to n -
            // 1. Hard fills all 42 cells. For any other string, cellCount keeps its earlier value.
            cellCount = 15 + random.nextInt(4);
        } else if (lvl == "Medium")
        {
            cellCount = 30 + random.nextInt(5 + 1);
        } else if (lvl == "Hard")
        {
            cellCount = totalCells;
        }
        
        // The capacities set how many numbers are generated
        usedNumbers = new Vector(cellCount);
        usedCells = new Vector(cellCount);
        // fillNumbers and fillCells append to the vectors, so a later round needs reset first.
        // pickTarget then reads both vectors at matching indexes.
        fillNumbers(); // Fills the numbers
        fillCells();
        pickTarget(); //picks the target number amongst the numbers
        
        running = true;
        drawing = true;
        // Each round gets 10 seconds; tick holds this value for two calls before counting down.
        timeLeft = 10;
        cellPressed = false;
        selected = -1;
    }
    
    // Fills the numbers
    private void fillNumbers()
    {
        int randNo;
        boolean numberIsNew;
        
        // A duplicate draw is skipped. usedNumbers is then replaced by a vector one larger, which
        // raises the loop bound so one extra draw makes up for it. numberValues ends with
        // cellCount distinct numbers.
        for (int index = 0; index < usedNumbers.capacity(); index++)
        {
            // Numbers range from 0 to 99, so drawBoard and drawCells can show each as two digit
            // images, tens then units.
            randNo = random.nextInt(100);
            numberIsNew = true;
            
            for (int numberIndex = 0; numberIndex < numberValues.size(); numberIndex++)
            {
                // Values are stored as strings, so each comparison parses the stored value back to
                // an int.
                if (randNo == Integer.parseInt(
                        numberValues.elementAt(numberIndex).toString()))
                {
                    numberIsNew = false;
                    usedNumbers = new Vector(usedNumbers.capacity() + 1);
                }
            }
            
            if (numberIsNew)
            {
                numberValues.addElement(String.valueOf(randNo));
            }
        }
    }
    
    // Fills the cells the numbers go in
    private void fillCells()
    {
        int randNo;
        boolean cellIsNew;
        
        for (int index = 0; index < usedCells.capacity(); index++)
        {
            // Cell values are cell indexes in 0..41, kept distinct the same way, so no two
            // numbers share a cell.
            randNo = random.nextInt(totalCells);
            cellIsNew = true;
            
            for (int cellIndex = 0; cellIndex < cellValues.size(); cellIndex++)
            {
                if (randNo == Integer.parseInt(
                        cellValues.elementAt(cellIndex).toString()))
                {
                    cellIsNew = false;
                    usedCells = new Vector(usedCells.capacity() + 1);
                }
            }
            
            if (cellIsNew)
            {
                cellValues.addElement(String.valueOf(randNo));
            }            
        }
    }
    
    // Picks a target number amongst filled numbers
    private void pickTarget()
    {
        // With nothing drawn, numbers, cells and target keep their earlier values.
        if (numberValues.size() == 0 || cellValues.size() == 0)
        {
            return;
        }
        numbers = new int[numberValues.size()];
        cells = new int[cellValues.size()];
        
        for (int index = 0; index < numberValues.size(); index++)
        {
            numbers[index] = Integer.parseInt(numberValues.
                    elementAt(index).toString());
            // cells is read at the same index as numbers, which relies on both vectors holding
            // cellCount entries.
            cells[index] = Integer.parseInt(cellValues.
                    elementAt(index).toString());
        }
        // The target is taken from the drawn numbers, and both numbers and cells are distinct, so
        // the target appears in exactly one cell.
        target = numbers[random.nextInt(numbers.length)];
    }
    
    
    // Paints the canvas
    public final void paint(Graphics g)
    {
        if (running)
        {
            // drawBoard goes first because it paints the full background that drawCells then draws
            // over.
            drawBoard(g);
            drawCells(g);
        } else
        {
            // Game over is handled inside paint, so it fires on the first paint after tick has
            // cleared running.
            gameOver = true;
            //play sound if enabled
            if (midlet.mainMenu.soundEnabled)
            {
                Sound.play(1);
            }
            
            //vibrate if enabled
            if (midlet.mainMenu.vibrationEnabled)
            {
                midlet.mainMenu.runInBackground();
            }
            // Two passes split the score: the first counts its digits and the second fills them
            // from the right. For score 125, digitCount is 3 and digits becomes {1, 2, 5}.
            digitCount = 0;
            int temp = score;
            while (temp > 0)
            {
                temp = temp / 10;
                ++digitCount;
            }
            digits = new int[digitCount];
            temp = score;
            int position = digitCount - 1;
            while (temp > 0)
            {
                digits[position] = temp % 10;
                temp = temp / 10;
                --position;
            }
            
            // A score of 0 skips both loops and leaves digitCount at 0, so a single 0 digit is set
            // instead.
            if (digitCount == 0)
            {
                digitCount = 1;
                digits = new int[1];
                digits[0] = 0;
            }
            
            midlet.buttonList.clearItems();
            midlet.mainMenu.dirty = false;
            midlet.mainMenu.showScreen(3);
            midlet.display.setCurrent(midlet.mainMenu);
            System.out.println("game is over");
        }
    }
    
    // Draws initial background and board
    public final void drawBoard(Graphics g)
    {
        g.drawImage(images.backgroundImage, screenWidth / 2,
                screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The grid background sits bottomMargin plus half a margin above the screen bottom.
        // onPress uses this same band to filter taps to the grid.
        g.drawImage(images.gamePlayBackground, screenWidth / 2
                , screenHeight - bottomMargin - margin / 2 -
                images.gamePlayBackground.getHeight() / 2,
                Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0x00000000);
        g.setFont(bodyFont);
        
        // Draws back button
        if (backTapped)
        {
            g.drawImage(images.backSelectedImage, backX, buttonY,
                    Graphics.HCENTER | Graphics.VCENTER);
        } else
        {
            g.drawImage(images.backUnselectedImage, backX, buttonY,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
        
        // Draws pause button
        if (pauseTapped)
        {
            g.drawImage(images.pauseSelectedImage, pauseX, buttonY,
                    Graphics.HCENTER | Graphics.VCENTER);
        } else
        {
            g.drawImage(images.pauseUnselectedImage, pauseX, buttonY,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
        
        g.drawImage(images.findNoImage, panelX, panelY, Graphics.LEFT |Graphics.VCENTER);
        
        // Splits the target into tens and units to index the digit images, so target 7 shows as 0
        // then 7. The units image sits one tens-image width to the right of the tens image.
        int i = target / 10;
        int j = target % 10;
        if (drawing)
        {
            g.drawImage(images.scoreNumberImages[i],
                    panelX + images.findNoImage.getWidth() +
                    images.scoreNumberImages[i].getWidth() / 2 + margin / 2,
                    panelY, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(images.scoreNumberImages[j],
                    panelX + images.findNoImage.getWidth() + (3 *
                    images.scoreNumberImages[i].getWidth()) / 2
                    + margin / 2, panelY, Graphics.HCENTER|Graphics.VCENTER);
        }
        
        
        g.setFont(titleFont);   //font defined as top
        
        g.drawImage(images.scoreLabelImage, panelX, scoreY,
                Graphics.LEFT |Graphics.VCENTER);
        
        // The score text is centred horizontally on the join between the two target digits by
        // subtracting half its string width from that x. It is centred vertically on the label by
        // starting half a font height above scoreY.
        g.drawString(String.valueOf(score), panelX
                + images.findNoImage.getWidth() + margin / 2
                +images.scoreNumberImages[i].getWidth() -
                titleFont.stringWidth(String.valueOf(score))/2, scoreY - titleFont.getHeight()/2, Graphics.LEFT|Graphics.TOP);
        
        g.drawImage(images.timeLabelImage, panelX, timeY,
                Graphics.LEFT |Graphics.VCENTER);
        
        // The time text is centred the same way as the score.
        g.drawString(String.valueOf(timeLeft),
                panelX + images.findNoImage.getWidth() + margin / 2 + images.scoreNumberImages[i].getWidth()-
                titleFont.stringWidth(String.valueOf(timeLeft))/2, timeY - titleFont.getHeight()/2,
                Graphics.LEFT |Graphics.TOP);
        
        // Draws cell rectangles
        for (int count = 0; count < totalCells; count++)
        {
            // All 42 cell images are drawn, including empty cells; only the cells listed in cells
            // get digits from drawCells.
            g.drawImage(images.playButtonImage, cellX[count],
                    cellY[count],
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    
    // Draws cells on screen
    public final void drawCells(Graphics g)
    {
        g.setColor(0x00000000);
        g.setFont(titleFont);
        // Loops over the cellCount placed numbers, reading the parallel arrays filled by
        // pickTarget.
        for (int index = 0; index < cellCount; index++)
        {
            int cell = cells[index]; //cell index of this number
            int number = numbers[index]; //number shown in the cell
            
            int part1 = number / 10;
            int part2 = number % 10;
            // The highlight is drawn before the digits so that they stay visible on top of it.
            if (cellPressed && cell == selectedCell)
            {
                g.drawImage(images.gamePlayButtonSelectedImage,
                        cellX[cell], cellY[cell], Graphics.HCENTER | Graphics.VCENTER);
            }
            // The tens digit is centred half its width left of the cell centre and the units digit
            // half its width right of it, so the pair meets at the centre.
            g.drawImage(images.numberImages[part1],
                    cellX[cell] - (images.numberImages[part1].
                    getWidth() / 2),
                    cellY[cell], Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(images.numberImages[part2],
                    cellX[cell] + (images.numberImages[part2].
                    getWidth() / 2),
                    cellY[cell], Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    
    // Decrease time
    public final void tick()
    {
        // While timeLeft is 10, only every second call counts down: tickCount goes from 0 to 1,
        // and the next call drops timeLeft to 9 and resets tickCount.
        if (timeLeft == 10)
        {
            if (tickCount == 1)
            {
                --timeLeft;
                tickCount = 0;
            } else
            {
                ++tickCount;
            }
        } else
        {
            // Below 10, each call takes one second off. From 1, the next tick shows 0 with play
            // still running; the tick after that clamps to 0 and clears running, which paint then
            // turns into game over.
            --timeLeft;
            if (timeLeft < 0)
            {
                timeLeft = 0;
                running = false;
            }
        }
        if (timeLeft < 0)
        {
            timeLeft = 0;
            running = false;
        }
    }
    
    // Checks if screen is touched
    public final void onPress(int mx, int my)
    {
        if (running)
        {
            touchX = mx;
            touchY = my;
            // Cell taps count only while time is left and inside the vertical band of the grid
            // background.
            if (timeLeft > 0)
            {
                if (touchY > screenHeight - bottomMargin - margin / 2 -
                        images.gamePlayBackground.getHeight() && touchY <
                        screenHeight - bottomMargin - margin / 2)
                {
                    for (int count = 0; count < cellCount; count++)
                    {
                        int cell = cells[count];
                        int number = numbers[count];
                        // Hit test against the play-button image box around the cell centre, with
                        // its edges excluded. Only cells holding a number are tested, and the
                        // first hit ends the search.
                        if (touchX > cellX[cell] -
                                (images.playButtonImage.getWidth() / 2) &&
                                touchX < cellX[cell] +
                                (images.playButtonImage.getWidth() / 2) &&
                                touchY > cellY[cell] -
                                (images.playButtonImage.getHeight() / 2) &&
                                touchY < cellY[cell] + (images.playButtonImage.getHeight() / 2))
                        {
                            //play sound if enabled
                            if (midlet.mainMenu.soundEnabled)
                            {
                                Sound.play(0);
                            }
                            //vibrate if enabled
                            if (midlet.mainMenu.vibrationEnabled)
                            {
                                midlet.mainMenu.runInBackground();
                            }
                            // Nothing is scored here; onRelease compares selected with target.
                            cellPressed = true;
                            selectedCell = cell;
                            selected = number;
                            
                            break;  //breaks from loop
                        }
                    }
                }
            }
            
            // The left button sets backTapped and the right button sets pauseTapped.
            if ((touchY > buttonY - (images.backSelectedImage.getHeight() / 2)) &&
                    (touchY < buttonY + (images.backSelectedImage.getHeight() / 2)))
            {
                if (touchX > backX - (images.backSelectedImage.getWidth() / 2) && touchX < backX + (images.backSelectedImage.getWidth() / 2))
                {
                    //play sound
                    if (midlet.mainMenu.soundEnabled)
                    {
                        Sound.play(0);
                    }
                    //vibrate if enabled
                    if (midlet.mainMenu.vibrationEnabled)
                    {
                        midlet.mainMenu.runInBackground();
                    }
                    backTapped = true;
                } else if (touchX > pauseX - (images.backSelectedImage.getWidth() / 2) && touchX < pauseX + (images.backSelectedImage.getWidth() / 2))
                {
                    //play sound
                    if (midlet.mainMenu.soundEnabled)
                    {
                        Sound.play(0);
                    }
                    //vibrate if enabled
                    if (midlet.mainMenu.vibrationEnabled)
                    {
                        midlet.mainMenu.runInBackground();
                    }
                    pauseTapped = true;
                }
            }
        }
    }
    
    // On release finger
    public final void onRelease()
    {
        if (running)
        {
            if (timeLeft > 0 && cellPressed)
            {
                cellPressed = false;
                // A correct pick adds 5 and starts a fresh round with a new target and 10 seconds.
                if (selected == target)
                {
                    if (midlet.mainMenu.vibrationEnabled)
                    {
                        midlet.mainMenu.runInBackground();
                    }
                    score = score + 5;
                    // The lists must be emptied before startGame, because fillNumbers and fillCells
                    // append to them.
                    reset();
                    startGame(difficulty);
                } else
                {
                    // A wrong pick costs 5, floored at 0: from 3 the score becomes -2, then 0.
                    score = score - 5;
                    if (score < 0)
                    {
                        score = 0;
                    }
                }
            }
            
            
            
            if (backTapped)
            {
                // Back empties the round's lists and switches to menu screen 5.
                reset();
                midlet.buttonList.clearItems();
                midlet.mainMenu.showScreen(5);
                midlet.mainMenu.dirty = false;
                midlet.display.setCurrent(midlet.mainMenu);
                backTapped = false;
            }
            
            if (pauseTapped)
            {
                // Pause switches to screen 4 without reset, so the grid, target and time stay as
                // they were.
                midlet.mainMenu.showScreen(4);
                midlet.mainMenu.dirty = false;
                midlet.display.setCurrent(midlet.mainMenu);
                pauseTapped = false;
            }
        }
        // Values that match no cell or number, restored after every release whether or not the
        // game is running.
        touchX = -10;
        touchY = -10;
        selected = -10;
    }
}
