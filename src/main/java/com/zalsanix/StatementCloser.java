/*
 * Closes JDBC resources as a side effect of construction: every ResultSet value in the first
 * table, then every statement value in the second. Result sets are closed before statements, and
 * an SQLException from one close is printed before the loop moves on. The tables are not emptied,
 * so their now-closed entries remain.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public class StatementCloser {
    public StatementCloser(Hashtable resultSets, Hashtable statements) {
        // When Flags.skipFlag is set, both loops stop after their first element without closing
        // anything.
        boolean abortFlag = Flags.skipFlag;
        for (Enumeration e = resultSets.elements(); e.hasMoreElements(); ) {
            ResultSet rs = (ResultSet) e.nextElement();
            if (!abortFlag) {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ex) {
                        System.err.println(ex);
                    }
                }
            }
            if (abortFlag) break;
        }
        for (Enumeration e = statements.elements(); e.hasMoreElements(); ) {
            // Values must be PreparedStatement instances, or the cast throws ClassCastException
            // and the remaining statements stay open.
            PreparedStatement st = (PreparedStatement) e.nextElement();
            if (!abortFlag) {
                if (st != null) {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                        System.err.println(ex);
                    }
                }
            }
            if (abortFlag) break;
        }

    }

    /**
     * Accepts any Statement values, not only PreparedStatement, and otherwise closes in the same
     * order as the two-table constructor.
     */
    public StatementCloser(String context, Hashtable resultSets, Hashtable statements) {
        boolean abortFlag = Flags.skipFlag;
        for (Enumeration e = resultSets.elements(); e.hasMoreElements(); ) {
            ResultSet rs = (ResultSet) e.nextElement();
            if (!abortFlag) {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ex) {
                        System.err.println(ex);
                    }
                }
            }
            if (abortFlag) break;
        }
        for (Enumeration e = statements.elements(); e.hasMoreElements(); ) {
            Statement st = (Statement) e.nextElement();
            if (!abortFlag) {
                if (st != null) {
                    try {
                        st.close();
                    } catch (SQLException ex) {
                        System.err.println(ex);
                    }
                }
            }
            if (abortFlag) break;
        }
    }
}
