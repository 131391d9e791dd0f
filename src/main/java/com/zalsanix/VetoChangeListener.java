/*
 * Guards one property change on the owner MainWindow. When the event's property name equals
 * strings[0] and owner.blockChange is set, the change is refused. Otherwise, if
 * MainWindow.hideOnChange is set, owner.linkedView is hidden and the change goes ahead. Events for
 * other properties pass untouched.
 */
package com.zalsanix;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

public class VetoChangeListener implements VetoableChangeListener {

  final com.zalsanix.MainWindow owner;

  private static final String[] strings = new String[2];

  /* Decodes the string table. */
  static {
    // Each character is XORed with a key chosen by its position mod 5, so position 5 uses 81
    // again. strings[1] becomes the veto message.
    String[] encoded = { "", "" };
    for ( int n = 0; n < encoded.length; n++ ) {
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      while ( pos < chars.length ) {
        int mask;
        switch ( pos % 5 ) {
          case 0: mask = 81; break;
          case 1: mask = 71; break;
          case 2: mask = 49; break;
          case 3: mask = 91; break;
          default: mask = 110; break;
        }
        chars[pos] = ( char ) ( chars[pos] ^ mask );
        pos++;
      }
      strings[n] = new String( chars ).intern();
    }
  }

  public VetoChangeListener( com.zalsanix.MainWindow owner ) {
    this.owner = owner;
  }

  @Override
  public void vetoableChange( PropertyChangeEvent evt )
      throws PropertyVetoException {
    if ( evt.getPropertyName().equals( strings[0] ) == true ) {
      // Throwing here returns before the hiding step, so a blocked change leaves linkedView as it
      // was.
      if ( owner.blockChange ) throw new PropertyVetoException( strings[1], evt );
      if ( com.zalsanix.MainWindow.hideOnChange ) owner.linkedView.setVisible( false );
    }
  }
}
