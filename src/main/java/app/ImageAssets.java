/*
 * Loads every image the app draws from resource paths in the application JAR, once, in the
 * constructor. The images are held in package-private fields that other classes in app, such as
 * MainCanvas, read directly. Buttons mostly come as selected and unselected pairs, alongside
 * screen backgrounds, text labels and two ten-entry digit sets. All loads share one try block, so
 * the first IOException stops loading and is only printed, and the constructor still returns
 * normally.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageAssets{
    Image splashImage;
    Image logoImage;
    Image backgroundImage;
    Image playButtonImage;
    Image gamePlayBackground;
    Image findNoImage;
    Image scoreLabelImage;
    Image timeLabelImage;
    /**
     * Indexed by digit value 0 to 9. MainCanvas draws each decimal digit of a score with
     * numberImages[digit] and uses the width of entry 0 as the step between digits.
     */
    Image[] numberImages;
    /**
     * Also indexed 0 to 9. MainCanvas draws rank numbers from entries 1 to 5 and takes its row
     * height from these images.
     */
    Image[] scoreNumberImages;
    /**
     * Buttons load a _se and an _un file into matching selected and unselected fields. MainCanvas,
     * for example, draws menuSelectedImage while its button is pressed and menuUnselectedImage
     * otherwise.
     */
    Image buttonSelectedImage;
    Image buttonUnselectedImage;
    Image playImage;
    Image optionsImage;
    Image freeAppsImage;
    Image aboutButtonSelectedImage;
    Image aboutButtonUnselectedImage;
    Image easyImage;
    Image mediumImage;
    Image hardImage;
    Image helpImage;
    Image aboutImage;
    Image removeAdsImage;
    Image mainMenuImage;
    Image soundOnImage;
    Image soundOffImage;
    Image vibrationOnImage;
    Image vibrationOffImage;
    Image gameOverBackSelectedImage;
    Image gameOverBackUnselectedImage;
    Image gameOverBackground;
    Image gameOverTitleImage;
    Image replaySelectedImage;
    Image replayUnselectedImage;
    Image gameOverScoreImage;
    Image transparentImage;
    Image helpScreenTextImage;
    Image backSelectedImage;
    Image backUnselectedImage;
    Image exitSelectedImage;
    Image exitUnselectedImage;
    Image pauseSelectedImage;
    Image pauseUnselectedImage;
    Image resumeImage;
    Image highScoreImage;
    /**
     * The size of this image also sets the hit area and the position of the back button in
     * MainCanvas.
     */
    Image menuSelectedImage;
    Image menuUnselectedImage;
    Image highScoreScreenTextImage;
    Image gamePlayButtonSelectedImage;
    Image promptBackground;
    Image promptTextImage;
    Image yesSelectedImage;
    Image yesUnselectedImage;
    Image noSelectedImage;
    Image noUnselectedImage;
    Image rankImage;
    Image scoreImage;

    public ImageAssets() {
        try {
            // The arrays are created first, inside the try, so they exist even when a load fails,
            // though their entries may then be null.
            numberImages = new Image[10];
            scoreNumberImages = new Image[10];
            // A path starting with "/" is resolved from the root of the JAR. Folder names
            // containing spaces must match the packaged folders exactly.
            logoImage = Image.createImage("/3.png");
            splashImage = Image.createImage("/splash.jpg");
            backgroundImage = Image.createImage("/bg.jpg");
            playButtonImage = Image.createImage("/game play screen/button.png");
            gamePlayBackground = Image.createImage("/game play screen/game-play-bg.png");
            findNoImage = Image.createImage("/game play screen/Find-No-.png");
            scoreLabelImage = Image.createImage("/game play screen/Score-.png");
            timeLabelImage = Image.createImage("/game play screen/Time-.png");
            // Each pass loads the file named after i from both digit folders, so 0.png to 9.png
            // line up with array indices 0 to 9.
            for (int i = 0; i < 10; i++) {
                numberImages[i] = Image.createImage("/game play screen/numbers/" + i + ".png");
                scoreNumberImages[i] = Image.createImage("/scoreNumbers/" + i + ".png");
            }
            aboutButtonSelectedImage = Image.createImage("/menu screen/about_button_se.png");
            aboutButtonUnselectedImage = Image.createImage("/menu screen/about_button_un.png");
            buttonSelectedImage = Image.createImage("/menu screen/button_se.png");
            buttonUnselectedImage = Image.createImage("/menu screen/button_un.png");
            playImage = Image.createImage("/menu screen/Play.png");
            optionsImage = Image.createImage("/menu screen/Options-copy.png");
            freeAppsImage = Image.createImage("/menu screen/Free-Apps-copy.png");
            easyImage = Image.createImage("/menu screen/Easy.png");
            mediumImage = Image.createImage("/menu screen/Medium.png");
            hardImage = Image.createImage("/menu screen/Hard.png");
            removeAdsImage = Image.createImage("/menu screen/Remove-Ads.png");
            helpImage = Image.createImage("/menu screen/Help.png");
            aboutImage = Image.createImage("/menu screen/About.png");
            soundOnImage = Image.createImage("/menu screen/Sound-On.png");
            soundOffImage = Image.createImage("/menu screen/Sound-Off.png");
            vibrationOnImage = Image.createImage("/menu screen/Vibration-On.png");
            vibrationOffImage = Image.createImage("/menu screen/Vibration-Off.png");
            Image.createImage("/menu screen/High-Score.png");
            mainMenuImage = Image.createImage("/menu screen/Main-Menu-copy.png");
            gameOverBackUnselectedImage = Image.createImage("/game over screen/Back_un.png");
            gameOverBackSelectedImage = Image.createImage("/game over screen/Back_se.png");
            gameOverBackground = Image.createImage("/game over screen/game-over-bg.png");
            gameOverTitleImage = Image.createImage("/game over screen/Game-Over.png");
            replaySelectedImage = Image.createImage("/game over screen/Replay_se.png");
            replayUnselectedImage = Image.createImage("/game over screen/Replay_un.png");
            gameOverScoreImage = Image.createImage("/game over screen/Score-1.png");
            transparentImage = Image.createImage("/game over screen/transparent.png");
            backSelectedImage = Image.createImage("/buttons/back_se.png");
            backUnselectedImage = Image.createImage("/buttons/back_un.png");
            exitSelectedImage = Image.createImage("/buttons/exit_se.png");
            exitUnselectedImage = Image.createImage("/buttons/exit_un.png");
            pauseSelectedImage = Image.createImage("/buttons/pause_se.png");
            pauseUnselectedImage = Image.createImage("/buttons/pause_un.png");
            helpScreenTextImage = Image.createImage("/menu screen/help_screen_text.png");
            resumeImage = Image.createImage("/menu screen/Resume1.png");
            highScoreImage = Image.createImage("/menu screen/High-Score.png");
            gamePlayButtonSelectedImage = Image.createImage("/game play screen/button_se.png");
            yesSelectedImage = Image.createImage("/game over screen/Yes_se.png");
            yesUnselectedImage = Image.createImage("/game over screen/Yes_un.png");
            noSelectedImage = Image.createImage("/game over screen/No_ser.png");
            noUnselectedImage = Image.createImage("/game over screen/No_un.png");
            promptBackground = Image.createImage("/game over screen/prompt_bg.png");
            promptTextImage = Image.createImage("/game over screen/promptText.png");
            menuSelectedImage = Image.createImage("/menu screen/se.png");
            menuUnselectedImage = Image.createImage("/menu screen/un.png");
            highScoreScreenTextImage = Image.createImage("/menu screen/High-Score_Screen_Text.png");
            rankImage=Image.createImage("/menu screen/Rank.png");
            scoreImage=Image.createImage("/menu screen/Score.png");
            // This is printed only after every load above has succeeded.
            System.out.println("......images loaded successfully.........");
        } catch (IOException e) {
            // Fields loaded before the failing path keep their images. The field that failed and
            // every field loaded after it stay null.
            System.out.println(".........error in image loading........");
            e.printStackTrace();
        }
    }
}
