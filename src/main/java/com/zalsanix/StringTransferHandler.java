package com.zalsanix;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public abstract class StringTransferHandler extends TransferHandler {

	final Flags	owner;

	public StringTransferHandler( final Flags owner){
		
		this.owner	= owner;
	}
	
	/**
	 * Perform the actual import: the string data of the transfer
	 * is passed to setImportText.
	 */
	public boolean importData( JComponent comp, Transferable t ) {
		
		if( canImport( comp, t.getTransferDataFlavors() ) ){
			
			try {
				
				setImportText( comp, (String)t.getTransferData( DataFlavor.stringFlavor ) );
				return true;
				
			}
			catch( UnsupportedFlavorException e ) {
				
			}
			catch( IOException e ) {
				
			}
		}

		return false;
	}

	/**
	 * Determines if a string flavor is among the given flavors.
	 */
	public boolean canImport( JComponent comp, DataFlavor[] flavors ) {
		
		for( int i = 0; i < flavors.length; i++ ){
			
			if( DataFlavor.stringFlavor.equals( flavors[i] ) ){
				
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Create a Transferable to use as the source for a data
	 * transfer.
	 *
	 * @param c  The component holding the data to be transfered.  This
	 *  argument is provided to enable sharing of TransferHandlers by
	 *  multiple components.
	 * @return  The representation of the data to be transfered.
	 */
	protected Transferable createTransferable( JComponent c ) {
		
		return new StringSelection( getExportText( c ) );
	}

	/**
	 * Both copy and move actions are supported.
	 *
	 * @return  COPY_OR_MOVE
	 */
	public int getSourceActions( JComponent c ) {
		
		return COPY_OR_MOVE;
	}

	/**
	 * Nothing is done when the export is complete.
	 *
	 * @param c  The component that was the source of the data.
	 * @param data Information about the data that was transfered.
	 * @param action  The actual action that was performed.
	 */
	protected void exportDone( JComponent c, Transferable data, int action ) {
		
	}

	/**
	 * Get the text that is to be exported.
	 */
	protected abstract String getExportText( JComponent c );

	/**
	 * Import the text.
	 */
	protected abstract void setImportText( JComponent c, String str );

}
