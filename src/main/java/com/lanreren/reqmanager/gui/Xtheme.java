/*
 * Supplies a Metal look-and-feel theme with fixed colours and fonts. MetalTheme declares each of
 * these getters abstract, so all must be present for the class to compile. Every call builds a new
 * resource object, so no state is shared. The UIResource types let Swing tell theme-installed
 * values apart from ones set directly on a component.
 */
package com.lanreren.reqmanager.gui;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Extended Lookfeel.
 * <p>
 *
 */
public class Xtheme extends MetalTheme{

	/**
	 * Control and menu text use SansSerif, while system, sub, user and window title text use Arial;
	 * all are plain 12 point.
	 */
	public FontUIResource getControlTextFont(){

		return new FontUIResource("SansSerif",Font.PLAIN,12);

	}

	public FontUIResource getMenuTextFont(){

		return new FontUIResource("SansSerif",Font.PLAIN,12);

	}

	/**
	 * Metal reads this fixed string as the theme's name.
	 */
	public String getName(){
	
		return "Xtheme";

	}

	protected ColorUIResource getPrimary1(){
		
		return new ColorUIResource (0,102,102);

	}

	protected ColorUIResource getPrimary2(){
			
		return new ColorUIResource (0,153,153);

	}

	protected ColorUIResource getPrimary3(){
		
		return new ColorUIResource (98,116,120);

	}

	/**
	 * The secondary colours are greys that lighten from 130 through 150 to 220.
	 */
	protected ColorUIResource getSecondary1(){
			
		return new ColorUIResource (130,130,130);

	}

	protected ColorUIResource getSecondary2(){
			
		return new ColorUIResource (150,150,150);

	}

	protected ColorUIResource getSecondary3(){
		
		return new ColorUIResource (220,220,220);
		
	}
	
	public FontUIResource getSystemTextFont(){
		
		return new FontUIResource("Arial",Font.PLAIN,12);
		
	}
		
	public FontUIResource getSubTextFont(){
		
		return new FontUIResource("Arial",Font.PLAIN,12);
		
	}
	
	public FontUIResource getUserTextFont(){
		
		return new FontUIResource("Arial",Font.PLAIN,12);
		
	}
	
	public FontUIResource getWindowTitleFont(){
		
		return new FontUIResource("Arial",Font.PLAIN,12);
		
	}

}
