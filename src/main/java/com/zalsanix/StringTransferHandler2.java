/*
 * Base TransferHandler for components whose content moves as plain text. createTransferable wraps
 * exportText's result in a StringSelection. importData first has canImport look for the string
 * flavour among those offered, then reads the string and passes it to importText; subclasses
 * supply both text methods. Copy and move are both offered, and exportDone does nothing, so a move
 * leaves the source unchanged here. owner is stored but not read in this class.
 */
package com.zalsanix;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * TransferHandler that moves plain strings into and out of a component.
 */

public abstract class StringTransferHandler2 extends TransferHandler {
  final RecordBrowser owner;

  public StringTransferHandler2(RecordBrowser owner) {
    this.owner=owner;}

  protected abstract String exportText(JComponent c);

  protected abstract void importText(JComponent c,String str);

  protected Transferable createTransferable(JComponent c) {
    return new StringSelection(exportText(c));
  }

  public int getSourceActions(JComponent c) {
    return COPY_OR_MOVE;
  }

  public boolean importData(JComponent c,Transferable t) {
    // With skipFlag on, the result of canImport is returned without reading or importing anything.
    boolean success=canImport(c,t.getTransferDataFlavors());
    if(!Flags.skipFlag) {
      if(success) {
        try {
          String str=(String)t.getTransferData(DataFlavor.stringFlavor);
          importText(c,str);
          return true;
        }catch(UnsupportedFlavorException e){}
        catch(IOException e){}
      }
      // Reached when the flavour is refused or reading fails, so importData reports false.
      success=false;
    }
    return success;
  }

  protected void exportDone(JComponent c,Transferable data,int action){}

  public boolean canImport(JComponent c,DataFlavor[] flavors) {
    boolean skip=Flags.skipFlag;
    boolean  bInternalValue=false;
    // Returns true at the first string flavour; with skipFlag on, only flavors[0] decides, and an
    // empty array gives false.
    for(int iIndex=0;iIndex<flavors.length;iIndex++) {
      bInternalValue=DataFlavor.stringFlavor.equals(flavors[iIndex]);
      if(skip) {
        return bInternalValue;
      }
      if(skip) {
        return bInternalValue;
      }
      if(bInternalValue) {
        bInternalValue=true;
        return bInternalValue;
      }
      if(skip) {
        break;
      }
    }
    bInternalValue=false;
    return bInternalValue;
  }

}
