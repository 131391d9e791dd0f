package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

public class MenuActionListener implements ActionListener, ItemListener {
	
	final Flags		owner;
	private static final String[] texts;
	
	public MenuActionListener( final Flags owner ){
		
		this.owner	= owner;
	}
	
	public void actionPerformed( ActionEvent e ){
		
		JMenuItem	source	= (JMenuItem)(e.getSource());
		
		if( source.getText() == texts[8] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.firstToolButton.getActionCommand());
			MainWindow.selectedMenuItem.doClick();
		}
		
		if( source.getText() == texts[7] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.secondToolButton.getActionCommand());
			MainWindow.selectedMenuItem.doClick();
		}
		
		if( source.getText() == texts[3] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.thirdToolButton.getActionCommand());
			MainWindow.selectedMenuItem.doClick();
		}
		
		if( source.getText() == texts[0] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.firstToolIcon.getDescription());
			MainWindow.selectedMenuItem.doClick();
		}

		if( source.getText() == texts[2] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.secondToolIcon.getDescription());
			MainWindow.selectedMenuItem.doClick();
		}

		if( source.getText() == texts[1] ){
			
			MainWindow.selectedMenuItem	= (JMenuItem)MainWindow.menuItems.get(owner.thirdToolIcon.getDescription());
			MainWindow.selectedMenuItem.doClick();
		}
		
		if( source.getText() == texts[5] ){
			
			owner.editorPane.selectAll();
		}
		
		if( source.getText() == texts[6] ){
			
			owner.insertSuggestion();
		}
		
		if( source.getText() == texts[4] ){
			
			owner.buildTreePanel();
			SharedDialog.getInstance(owner.ownerFrame).showDialog();
		}
	}
	
	public void itemStateChanged( ItemEvent e ){}
	
	static {
		texts=new String[9];
		String key = "";
		String k2="";

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '\025' : 'F',
			(k2.length()<= 1) ? '0' : 'Z',
			(k2.length()<= 1) ? 'P' : '`',
			(k2.length()<= 1) ? '1' : '|',
			(k2.length()<= 1) ? '/' : '{',
			(k2.length()<= 1) ? '7' : 'S',
			(k2.length()<= 1) ? 'w' : '\034',
		});
		k2 = k2.intern();
		texts[0]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '-' : 'Y',
			(key.length()<= 1) ? 'i' : 'q',
			(key.length()<= 1) ? '\010' : 'a',
			(key.length()<= 1) ? '_' : '9',
			(key.length()<= 1) ? '?' : 'h',
			(key.length()<= 1) ? '<' : 'L',
			(key.length()<= 1) ? '\011' : 'b',
			(key.length()<= 1) ? ',' : 'J',
			(key.length()<= 1) ? '|' : 'P',
			(key.length()<= 1) ? '9' : 'U',
			(key.length()<= 1) ? 'D' : '-',
			(key.length()<= 1) ? '\0' : 'u',
		});
		key = key.intern();
		texts[1]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '\u0016' : 'b',
			(k2.length()<= 1) ? 'l' : 'A',
			(k2.length()<= 1) ? 'h' : '\032',
			(k2.length()<= 1) ? 'k' : '\037',
			(k2.length()<= 1) ? '\032' : 'b',
			(k2.length()<= 1) ? '9' : '_',
			(k2.length()<= 1) ? '/' : '[',
			(k2.length()<= 1) ? '*' : 'S',
			(k2.length()<= 1) ? 'C' : '\'',
			(k2.length()<= 1) ? 'q' : ']',
			(k2.length()<= 1) ? '\u0008' : ',',
			(k2.length()<= 1) ? '$' : 'Q',
		});
		k2 = k2.intern();
		texts[2]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '\035' : 'K',
			(key.length()<= 1) ? 'i' : '\035',
			(key.length()<= 1) ? '>' : '3',
			(key.length()<= 1) ? 'N' : '\007',
			(key.length()<= 1) ? 'Q' : '<',
			(key.length()<= 1) ? ':' : 'Y',
			(key.length()<= 1) ? '\013' : 'm',
			(key.length()<= 1) ? '\033' : 'J',
			(key.length()<= 1) ? '\030' : 'f',
			(key.length()<= 1) ? 'm' : '&',
			(key.length()<= 1) ? '\026' : '1',
			(key.length()<= 1) ? '5' : 'Z',
		});
		key = key.intern();
		texts[3]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '>' : 'O',
			(k2.length()<= 1) ? '?' : 'N',
			(k2.length()<= 1) ? 'F' : 'k',
			(k2.length()<= 1) ? 'u' : 'Y',
			(k2.length()<= 1) ? '\031' : '\125',
			(k2.length()<= 1) ? 'X' : '<',
			(k2.length()<= 1) ? 'u' : '\031',
			(k2.length()<= 1) ? 'e' : '\b',
			(k2.length()<= 1) ? 'h' : '\u000e',
			(k2.length()<= 1) ? '[' : '?',
			(k2.length()<= 1) ? '1' : 'Q',
			(k2.length()<= 1) ? 'b' : 'j',
		});
		k2 = k2.intern();
		texts[4]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? 'c' : '\b',
			(key.length()<= 1) ? '@' : 'h',
		});
		key = key.intern();
		texts[5]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '\u001b' : '&',
			(k2.length()<= 1) ? 'R' : '\"',
			(k2.length()<= 1) ? 'M' : '9',
			(k2.length()<= 1) ? '3' : 'Q',
			(k2.length()<= 1) ? 'b' : 'f',
			(k2.length()<= 1) ? 'f' : '\"',
			(k2.length()<= 1) ? '@' : 't',
			(k2.length()<= 1) ? 'g' : 'A',
			(k2.length()<= 1) ? 'R' : '$',
			(k2.length()<= 1) ? 'P' : '$',
			(k2.length()<= 1) ? ':' : 'Q',
		});
		k2 = k2.intern();
		texts[6]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '.' : 'G',
			(key.length()<= 1) ? '%' : '\017',
			(key.length()<= 1) ? 'C' : '[',
			(key.length()<= 1) ? 'l' : '#',
			(key.length()<= 1) ? '\034' : 'P',
			(key.length()<= 1) ? '\t' : ']',
			(key.length()<= 1) ? 'u' : '\030',
			(key.length()<= 1) ? 'x' : 'K',
			(key.length()<= 1) ? '4' : 'U',
		});
		key = key.intern();
		texts[7]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? ';' : 'S',
			(k2.length()<= 1) ? '+' : 'K',
			(k2.length()<= 1) ? '\"' : 'w',
			(k2.length()<= 1) ? '`' : '7',
			(k2.length()<= 1) ? '#' : 'Q',
			(k2.length()<= 1) ? '-' : 'O',
			(k2.length()<= 1) ? '0' : 'T',
			(k2.length()<= 1) ? 'S' : '.',
			(k2.length()<= 1) ? '[' : '\'',
			(k2.length()<= 1) ? 'a' : '.',
			(k2.length()<= 1) ? 'G' : '\"',
			(k2.length()<= 1) ? '?' : 'H',
			(k2.length()<= 1) ? '-' : 'O',
		});
		k2 = k2.intern();
		texts[8]=k2;
	}
}
