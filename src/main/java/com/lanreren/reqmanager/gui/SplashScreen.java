package com.lanreren.reqmanager.gui;

import javax.swing.JWindow;

public class SplashScreen extends JWindow {
    
    SplashPanel thepanel=new SplashPanel();
    
    /** Creates a new instance of SplashScreen centred on the screen */
    public SplashScreen() {
        getContentPane().add(thepanel);
        pack();
        // Centres the window, using the size pack just computed. For a 1920-pixel-wide screen and
        // a 400-pixel window, x is (1920 - 400) / 2 = 760.
        setLocation((getToolkit().getScreenSize().width - getWidth()) / 2,
        (getToolkit().getScreenSize().height - getHeight()) / 2);
    }
    
    /**
     * Changes the description of the work being done.
     */
    public void setText(String textin) {
        thepanel.setText(textin);
    }
}
