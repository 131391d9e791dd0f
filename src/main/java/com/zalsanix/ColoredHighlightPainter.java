/*
 * Paints text highlights in one fixed color and keeps a reference to the search result view that
 * created it.
 */
package com.zalsanix;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Highlight painter with a given color.
 */
class ColoredHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter 
{
 final SearchResultView owner;

 public ColoredHighlightPainter(SearchResultView searchResultView, Color color) 
 {
  super(color);
  this.owner=searchResultView;
 }
}
