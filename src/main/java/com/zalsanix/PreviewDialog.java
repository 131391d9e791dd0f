/*
 * Provides a non-resizable dialog, with an empty tabbed pane above a MainFrame panel, that stays
 * registered in MainWindow.openDialogs while open. getInstance hides any dialog that is showing
 * and always builds a new one, and showDialog stores a text component, packs the dialog and shows
 * it. When the dialog is activated from another window, it re-enables that window and deselects
 * the desktop's selected internal frame. close reverses this, removes the registry entry, disposes
 * the dialog and clicks MainWindow.restoreButton.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class PreviewDialog extends JDialog{

/**
 * Holds the last dialog made by getInstance and is replaced on every call.
 */
static private PreviewDialog instance;
private JTextComponent textComponent;
private Frame				owner;
WindowEvent lastEvent;
Window oppositeWindow;
/**
 * Set to 500 and 600 by the static initializer, before any dialog is built.
 */
static int width;
static int height;
JPanel contentPane;
MainFrame mainPanel;
private JTabbedPane tabbedPane;

	public PreviewDialog (Frame owner) {
		super (owner);
		this.owner = owner;
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        setResizable(false);
        setName(strings[0]);

		Dimension sz = Toolkit.getDefaultToolkit ().getScreenSize ();

		// Centres the dialog on screen: on a 1920x1080 screen the bounds are x 710, y 240, 500 by
		// 600. getInstance then moves it relative to the owner.
		setBounds (
			(sz.width  - width) / 2,
			(sz.height - height)/2,
			width,
			height
		);
		
	        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
	        // A 1x1 preferred size keeps the empty tab strip from taking height when pack lays out
	        // the BorderLayout.
	        tabbedPane.setPreferredSize(new Dimension(1,1));
	        
	        mainPanel = new MainFrame ();
		mainPanel.setLayout (new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setPreferredSize(new Dimension(width,height));
		mainPanel.setVisible(true);	
		
		contentPane = (JPanel)getContentPane();
		
		contentPane.setLayout(new BorderLayout());
		contentPane.add(tabbedPane,BorderLayout.NORTH);
		contentPane.add(mainPanel,BorderLayout.CENTER);
		setContentPane(contentPane);
		

// The key is the hash code as text, and close removes the same key, so the two must match.
MainWindow.openDialogs.put(String.valueOf(this.hashCode()),this);

		

// Escape is bound for the whole focused window and mapped by name to the DelegatingAction.
KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0, false);
DelegatingAction escape=new DelegatingAction(this);
this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(esc,strings[2]);
this.getRootPane().getActionMap().put(strings[2],escape);

	}
	

		
	@Override
	public void processWindowEvent(WindowEvent w) {
		super.processWindowEvent(w);
		
		if(w.getID()==WindowEvent.WINDOW_STATE_CHANGED) {
 			
 		}
 			
		if(w.getID()==WindowEvent.WINDOW_DEACTIVATED) {
 			
 		}
 			
		if(w.getID()==WindowEvent.WINDOW_GAINED_FOCUS) {
 			
 		}
 			
		if(w.getID()==WindowEvent.WINDOW_LOST_FOCUS) {
 			
 		}
 			
		if(w.getID()==WindowEvent.WINDOW_ACTIVATED) {
	 		Window oppositeWindow=w.getOppositeWindow();
	// Only activation that comes from another window is handled; the selected internal frame is
	// remembered in MainWindow.selectedFrame and then deselected.
	if(oppositeWindow!=null) {
	this.lastEvent=w;
	this.oppositeWindow=w.getOppositeWindow();
	oppositeWindow=w.getOppositeWindow();
	oppositeWindow.setEnabled(true);
	JInternalFrame c = MainWindow.desktop.getSelectedFrame();
		if(c!=null) {
		MainWindow.selectedFrame = MainWindow.desktop.getSelectedFrame();
		c=MainWindow.selectedFrame;
		try {
		c.setSelected(false);
		}catch(PropertyVetoException ex) {
		    // a vetoed deselection is ignored
		}
		}
	}
 		}
			
		if(w.getID()==WindowEvent.WINDOW_CLOSING) {
			close();
 		}
 			
	}


		

	public static PreviewDialog getInstance(Frame owner) {
		if (instance!=null && instance.isShowing())
			   instance.setVisible(false);
		instance = new PreviewDialog(owner);
		instance.setLocationRelativeTo(owner);
		return instance;
	}

	
	public void showDialog (JTextComponent textComponent) {

		this.setTitle(strings[0]);
		setTextComponent(textComponent);

		pack();
		this.setVisible(true);
	}

	

	public void close(){

	// Reselects the remembered frame and re-enables the window that activation came from, then
	// unregisters the dialog before disposing it.
	JInternalFrame c=MainWindow.selectedFrame;
	if(c!=null) {
	try {
	c.setSelected(true);
	}catch(PropertyVetoException ex) {
	    // a vetoed reselection is ignored
	}
	}
	if(oppositeWindow!=null) {
		oppositeWindow.show();							
		oppositeWindow.setEnabled(true);
	}
     	MainWindow.openDialogs.remove(String.valueOf (this.hashCode ()));
		dispose ();
		MainWindow.restoreButton.doClick();
	}

	
	private void setTextComponent(JTextComponent textComponent) {
		// Storing the same component again does nothing.
		if (this.textComponent == textComponent) {
			return;
		}

		this.textComponent=textComponent;
		
	}


	private static final String[] strings;
	// Decodes the XOR-obfuscated string table.
	static {
		String[] encoded={"","","",""};
		String[] table=new String[encoded.length];
		for(int index=0;index<encoded.length;index++){
			table[index]=decode(encoded[index]);
		}
		strings=table;
		width=500;
		height=600;
	}

	private static String decode(String text) {
		char[] chars=text.toCharArray();
		for(int pos=0;pos<chars.length;pos++){
			int k;
			switch(pos%5){case 0:k= 25 ;break;case 1:k= 62 ;break;case 2:k= 30 ;break;
			case 3:k= 5 ;break;default:k= 52 ;}
			chars[pos]=(char)(chars[pos]^k);
		}
		return new String(chars).intern();
	}
}
