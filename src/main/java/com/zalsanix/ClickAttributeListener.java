/*
 * Turns mouse clicks into link actions: the click point in the host's text pane is mapped to a
 * document offset, and any OsCommandAction stored under the host's link attribute on the character
 * there is launched with the host's text.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ClickAttributeListener extends MouseAdapter
{
  final LinkPane host;

  public ClickAttributeListener( LinkPane host )
  {
    this.host = host;
  }
  
  @Override
  public void mouseClicked( MouseEvent arg0 )
  {
    try
    {
      final int eventPosition = host.textPane.viewToModel( arg0.getPoint() );
      OsCommandAction action =
        ( OsCommandAction ) host.document.getCharacterElement( eventPosition )
          .getAttributes().getAttribute( host.linkAttribute );

      // Clicks on characters without the link attribute find no action and do nothing.
      if ( action == null ) return;
      
      action.launch( host.text );
    } catch ( Exception ex )
    {
      // Any failure, such as a value of another type under the attribute, is printed and the click
      // is ignored.
      System.err.println ( ex );
    }
  }
}
