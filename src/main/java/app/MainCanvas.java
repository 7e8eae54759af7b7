/*
 * Draws the high-score table and handles taps on its single back button and on the two ad strips.
 * The constructor and paint read shared midlet state: the layout font, mainMenu spacing and ad
 * heights, the loaded images and the score store. The pressed flag links input to drawing:
 * pointerPressed sets it on a hit, paint shows the selected button image while it is set, and
 * pointerReleased, showNotify and hideNotify clear it.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * High score screen: the last five entries of midlet.highScores.scores, drawn from the end backwards,
 * one button back to the main menu, and the top and bottom ad strips.
 */
public final class MainCanvas extends Canvas {
    private StartMidlet midlet;
    private int buttonX = 0;
    public int buttonY = 0;
    private boolean pressed = false;
    /**
     * The field is static, so it is replaced from midlet.layout.font each time an instance is
     * built.
     */
    private static Font font;
    private int digitCount = 0;
    private int[] digits;

    public MainCanvas(StartMidlet instance) {
        this.midlet = instance;
        setFullScreenMode(true);
        font = midlet.layout.font;
        // The left edge of the button sits spacing pixels from the left edge of the screen.
        buttonX = midlet.mainMenu.spacing + midlet.images.menuSelectedImage.getWidth() / 2;
        // The button's bottom edge sits 5 pixels above the bottom ad strip. With screenHeight 320,
        // bottomAdHeight 50 and an image 40 high, buttonY is 320 - (5 + 50 + 20) = 245, so the
        // bottom edge is at 265.
        buttonY = Layout.screenHeight - (5 + midlet.mainMenu.bottomAdHeight + (midlet.images.menuSelectedImage.getHeight()/2));
    }

    protected final void sizeChanged(int w, int h) {
        // Repainting reruns the orientation test in paint against the new size.
        repaint();
    }

    protected final void paint(Graphics g) {
        // The table is drawn when either dimension matches Layout's stored screen size; otherwise
        // the portrait-mode message is drawn.
        if ((getWidth() == Layout.screenWidth) || (getHeight() == Layout.screenHeight)) {
            g.setFont(font);
            g.setColor(0x000000);
            g.drawImage(midlet.images.backgroundImage, Layout.screenWidth / 2, Layout.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(midlet.images.highScoreScreenTextImage,
                    Layout.screenWidth / 2,
                    midlet.mainMenu.topAdHeight + midlet.mainMenu.spacing / 2 + midlet.images.highScoreScreenTextImage.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            // One row is a digit image height plus half the spacing. The headings sit three rows
            // above mid-screen, one row above the first table row.
            g.drawImage(midlet.images.rankImage,
                    Layout.screenWidth / 4,
                    Layout.screenHeight / 2 - 3 * (midlet.images.scoreNumberImages[0].getHeight() + midlet.mainMenu.spacing / 2),
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(midlet.images.scoreImage,
                    3 * Layout.screenWidth / 4,
                    Layout.screenHeight / 2 - 3 * (midlet.images.scoreNumberImages[0].getHeight() + midlet.mainMenu.spacing / 2),
                    Graphics.VCENTER | Graphics.HCENTER);

            //drawing the numbers
            midlet.highScores.loadScores();
            int j = 0, k = 0;
            // k is the lowest index shown. With 8 scores k is 3, so indices 7 down to 3 are drawn;
            // with 5 or fewer scores, all are drawn.
            if (midlet.highScores.scores.length < 6) {
                k = 0;
            } else {
                k = midlet.highScores.scores.length - 5;
            }
            // Scores are reloaded on every paint, and an empty array shows "No Data" centred
            // instead of rows.
            if (midlet.highScores.scores.length == 0) {
                g.drawString("No Data", Layout.screenWidth / 2 - font.stringWidth("No Data") / 2, Layout.screenHeight / 2 - font.getHeight() / 2, 0);
            } else {
                // i walks from the last stored score back to k while j counts rows from 0, so the
                // last stored score takes the top row with rank 1.
                for (int i = midlet.highScores.scores.length - 1; i >= k; i--, j++) {
                    // Row j is centred (2 - j) rows above mid-screen, so rows 0 to 4 run from two
                    // rows above the centre to two rows below it.
                    g.drawImage(midlet.images.scoreNumberImages[j + 1],
                            Layout.screenWidth / 4,
                            Layout.screenHeight / 2 - (2 - j) * (midlet.images.scoreNumberImages[j].getHeight() + midlet.mainMenu.spacing / 2),
                            Graphics.VCENTER | Graphics.HCENTER);
                    int score = midlet.highScores.scores[i];
                    // split the score into its decimal digits
                    digitCount = 0;
                    int temp = score;
                    while (temp > 0) {
                        temp = temp / 10;
                        digitCount++;
                    }
                    digits = new int[digitCount];
                    temp = score;
                    // The second pass fills digits from the right, so 407, counted as 3 digits,
                    // becomes {4, 0, 7}.
                    int x = digitCount - 1;
                    while (temp > 0) {
                        digits[x] = temp % 10;
                        temp = temp / 10;
                        x--;
                    }
                    // Zero or a negative score leaves digitCount at 0 after both loops, so a
                    // single 0 digit is drawn instead.
                    if (digitCount == 0) {
                        digitCount = 1;
                        digits = new int[1];
                        digits[0] = 0;
                    }
                    for (int l = 0; l < digitCount; l++) {
                        // With 3 digits 20 wide, digitCount / 2 is 1, so the digit centres fall at
                        // 3w/4 - 20, 3w/4 and 3w/4 + 20.
                        g.drawImage(midlet.images.numberImages[digits[l]],
                                3 * Layout.screenWidth / 4 - midlet.images.numberImages[0].getWidth() * (digitCount / 2)
                                + midlet.images.numberImages[0].getWidth() * l,
                                Layout.screenHeight / 2 - (2 - j) * (midlet.images.scoreNumberImages[j].getHeight() + midlet.mainMenu.spacing / 2),
                                Graphics.VCENTER | Graphics.HCENTER);

                    }
                }
            }
            if (pressed) {
                g.drawImage(midlet.images.menuSelectedImage, buttonX, buttonY, Graphics.VCENTER | Graphics.HCENTER);
            } else {
                g.drawImage(midlet.images.menuUnselectedImage, buttonX, buttonY, Graphics.VCENTER | Graphics.HCENTER);
            }
            // The ad viewport and strip bounds are set again before each paint, using the main
            // menu's strip heights.
            if (AdManager.isReady()) {
                AdManager.setViewport(Layout.screenWidth, Layout.screenHeight, 0, Layout.screenHeight);
                AdManager.setTopBounds(AdManager.topAdX(), midlet.mainMenu.topAdHeight);
                AdManager.setBottomBounds(AdManager.bottomAdX(), midlet.mainMenu.bottomAdHeight);
                AdManager.paintTop(g);
                AdManager.paintBottom(g);
            }
        } else {
            g.setColor(0xFFFFFF);
            g.setFont(font);
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("This application does not", getWidth() / 2, getHeight() / 2 - font.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", getWidth() / 2, getHeight() / 2 + font.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", getWidth() / 2, getHeight() / 2 + 2 * font.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    public final void pointerDragged(int x, int y) {
        repaint();
    }

    public final void pointerReleased(int x, int y) {
        if (AdManager.isReady()) {
            AdManager.setTopPressed(false);
            AdManager.setBottomPressed(false);
        }
        // The release test does not check pressed, so a release inside the button leaves the
        // screen even after a press elsewhere.
        if ((x > (buttonX - midlet.images.menuSelectedImage.getWidth() / 2)) && (x < (buttonX + midlet.images.menuSelectedImage.getWidth() / 2)) && (y > (buttonY - midlet.images.menuSelectedImage.getHeight() / 2)) && (y < (buttonY + midlet.images.menuSelectedImage.getHeight() / 2))) {
            // The return target is screen 2 when mainMenu.screen == "settingScreen", otherwise
            // screen 4.
            midlet.buttonList.clearItems();
            if (midlet.mainMenu.screen == "settingScreen") {
                midlet.mainMenu.showScreen(2);
            } else{
                midlet.mainMenu.showScreen(4);
            }
            midlet.display.setCurrent(midlet.mainMenu);
            pressed = false;
        }
        repaint();
    }

    public final void pointerPressed(int x, int y) {
        if (AdManager.isReady()) {
            // The top strip is 0 < y < topAdHeight across the full width, and the bottom strip is
            // the last bottomAdHeight pixels. A tap marks only the tapped strip pressed, and
            // pointerReleased clears both flags.
            if (x > 0 && x < Layout.screenWidth && y > 0 && y < midlet.mainMenu.topAdHeight) {
                AdManager.setTopPressed(true);
                AdManager.handleTap();
                AdManager.setBottomPressed(false);
            } else if (x > 0 && x < Layout.screenWidth && y > Layout.screenHeight - midlet.mainMenu.bottomAdHeight && y < Layout.screenHeight) {
                AdManager.setTopPressed(false);
                AdManager.setBottomPressed(true);
                AdManager.handleTap();
            }
        }
        if ((x > (buttonX - midlet.images.menuSelectedImage.getWidth() / 2)) && (x < (buttonX + midlet.images.menuSelectedImage.getWidth() / 2)) && (y > (buttonY - midlet.images.menuSelectedImage.getHeight() / 2)) && (y < (buttonY + midlet.images.menuSelectedImage.getHeight() / 2))) {
            pressed = true;
            // Sound and vibration feedback follow the main menu's settings and fire on the press,
            // not the release.
            if (midlet.mainMenu.soundEnabled) {
                Sound.play(0);
            }
            if (midlet.mainMenu.vibrationEnabled) {
                midlet.mainMenu.runInBackground();
            }

        }
        repaint();
    }

    protected final void showNotify() {
        // MenuCanvas.active is a static flag that this screen sets while shown.
        MenuCanvas.active = true;
        pressed = false;

    }

    protected final void hideNotify() {
        pressed = false;
        // While AdManager reports that an ad is showing, the flag stays true even though this
        // canvas is hidden.
        if (!AdManager.isShowing()) {
            MenuCanvas.active = false;
        }
    }
}
