package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

public class StartMidlet extends MIDlet
{
    //image asset for storing images with loaded one-time application start
    public ImageAssets images = new ImageAssets();
    
    //display used for displaying canvas associated with this MIDlet
    public Display           display = Display.getDisplay(this);
    
    //layout used for placing components
    public Layout           layout;
    
    //buttonlist holds the menu items for sub-menu screen
    public ButtonList       buttonList;
    
    //RecordStorage manages rms operations
    private RecordStorage    storage;
    
    MainCanvas      highScoreScreen;
    
    //gameboard canvas
    public GameBoard         gameBoard;
    
    //HelpScreen for instructions
    HelpScreen          helpScreen;
    
    //MenuCanvas which acts as main menu
    public MenuCanvas         mainMenu;
    
    //the high score list
    Sounds             highScores = new Sounds();
    private AdManager ads;
    
    /**
     * Construction order matters. HelpScreen reads layout fonts and mainMenu spacing, and
     * GameBoard reads layout fonts, so layout and mainMenu must exist before either is built.
     */
    public StartMidlet()
    {
        layout      = new Layout(this);   
        
        storage     =  new RecordStorage();
        
        buttonList  = new ButtonList();
        mainMenu    = new MenuCanvas (this, images);
        
        //reset the rms handling data
        storage.reset();
        // The saved flags are applied only when at least one entry was read. Otherwise mainMenu
        // keeps its own defaults, and only the first entry is used.
        if (RecordStorage.soundValues.length > 0)
        {
            mainMenu.soundEnabled = RecordStorage.soundValues[0];
            mainMenu.vibrationEnabled=RecordStorage.vibrationValues[0];
        }
        helpScreen  = new HelpScreen (this);
        highScoreScreen = new MainCanvas (this);
        gameBoard   = new GameBoard(this, images);
        ads = new AdManager(this, mainMenu);
        AdManager.setBounds(240, 320, 2, 320);
        AdManager.setSize(240, 320);
        AdManager.setBackgroundColor(0xFC98E0);
        AdManager.setTextColor(0xF929DA);
        AdManager.setBorderColor(0x0716F0);
        // only attach when an ad is available
        if (AdManager.isAvailable())
        {
            AdManager.attach(layout);
        } else
        {
            display.setCurrent(layout);
        }
    }
    
    
    
    
    protected void startApp(){}
    
    /**
     * Scores are re-added after reset, then a new settings record is appended. Any exception is
     * caught, so sounds are still stopped and the MIDlet still ends.
     */
    public void destroyApp(boolean unconditional)
    {
        try
        {
            storage.reset();
            for (int index=0;index<RecordStorage.scores.length;++index)
            {storage.add(RecordStorage.scores[index]);
            }
            storage.store=RecordStore.openRecordStore(storage.storeName, true); //open
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            // The record holds two bytes, the sound flag then the vibration flag. Whatever reads
            // it must use the same order.
            dos.writeBoolean(mainMenu.soundEnabled); //binary is written to dos
            dos.writeBoolean(mainMenu.vibrationEnabled);
            dos.flush();
            byte[] b = bos.toByteArray();      //copies the binary from dos to byte[] b
            storage.store.addRecord(b, 0, b.length);   //save the record in the record store
            bos.reset();
            bos.close();
            dos.close();
            storage.store.closeRecordStore();         //close the record store.
        }
        catch (Exception e)
        {
            System.out.println("Exception in saving record into RMS.");
            try
            {
                storage.store.closeRecordStore();
            }
            catch (Exception closeException)
            {
                // already closed, or never opened
            }
        }
        Sound.stopAll();
        this.notifyDestroyed();
    }
    
    
    
    
    protected void pauseApp()
    {
    }
    
    
    
    
    public final void refreshAds(){AdManager.refresh();
    }
    
    public static void showAds()
    {
        AdManager.show();
    }
    
    public static void pauseAds()
    {
        AdManager.pause();
    }
}
