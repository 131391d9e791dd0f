/*
 * Swing view factory that gives every element a SyntaxHighlightView, whatever kind of element it
 * is.
 */
package com.zalsanix;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

final class ViewFactoryImpl implements ViewFactory {

  public View create(Element e) {
     return new SyntaxHighlightView(e);
  }
}
