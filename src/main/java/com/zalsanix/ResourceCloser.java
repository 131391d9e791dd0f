/*
 * Closes up to two result sets and two statements in its constructor. Each close sits in its own
 * try block, so an SQLException from one does not stop the others from closing.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ResourceCloser
{

  public ResourceCloser(ResultSet p_rsResultSet, PreparedStatement p_psPrepStatement, Statement p_sStatement,
      ResultSet p_rsRschResultSet)
  {
	  // While EditorFrame.skipFlag is set, none of the four objects is closed. A null argument is
	  // skipped on its own.
	  boolean conditionFlag=EditorFrame.skipFlag;
    try
    {
      if (!conditionFlag && p_rsResultSet != null)
      {
        p_rsResultSet.close();
      }
    }
    catch (SQLException e)
    {
      // A failed close is only printed to standard error and is never rethrown.
      System.err.println(e);
    }
    try
    {
      if (!conditionFlag && p_psPrepStatement != null)
      {
        p_psPrepStatement.close();
      }

    }
    catch (SQLException e)
    {
      System.err.println(e);
    }

    try
    {
      if (!conditionFlag && p_sStatement != null)
      {
        p_sStatement.close();
      }

    }
    catch (SQLException e)
    {
      System.err.println(e);
    }

    try
    {
      if (!conditionFlag && p_rsRschResultSet != null)
      {
        p_rsRschResultSet.close();
      }

    }
    catch (SQLException e)
    {
      System.err.println(e);
    }
  }
}
