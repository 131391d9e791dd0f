/*
 * Checked exception that keeps the ChartData object it was created with in its source field.
 */
package com.zalsanix;

public class LoadException extends Exception
{
  final ChartData source;

  public LoadException( ChartData source )
  {
    this.source = source;
  }

}
