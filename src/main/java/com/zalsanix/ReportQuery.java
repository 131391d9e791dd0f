package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Objects;

public class ReportQuery {

   Connection connection;
   PreparedStatement statement;
   ResultSet resultSet;
   String query = " ";
   String secondQuery = " ";
   String entries[];
   String firstEntries[] = new String[6];
   String secondEntries[] = new String[6];
   int rowIndex = 0;
   Hashtable valueMap = new Hashtable();
   Hashtable keyMap = new Hashtable();
   NumberFormat formatter = new DecimalFormat(strings[0]);
   double values[][];
   String names[][];
   String units[][];
   String filter;
   int offset = 0;
   String label = "";
   double value = 0;

   public ReportQuery(Connection connection, String query, String secondQuery, Hashtable keyMap, Hashtable valueMap) {
      this.connection = connection;
      this.query = query;
      this.secondQuery = secondQuery;
      this.keyMap = keyMap;
      this.valueMap = valueMap;
      this.loadRows();
   }

   public ReportQuery(Connection connection, String query, String secondQuery, Hashtable keyMap, Hashtable valueMap, double values[][], String names[][], String units[][], String filter, String label) {
      boolean skipFlag = Flags.skipFlag;
      this.connection = connection;
      this.query = query;
      this.secondQuery = secondQuery;
      this.keyMap = keyMap;
      this.valueMap = valueMap;
      this.values = values;
      this.names = names;
      this.units = units;
      this.filter = filter;
      this.label = label;
      boolean emptyFilter = this.filter.equals("");
      if (!skipFlag) {
         if (emptyFilter) {
            this.offset = 0;
            this.loadRows();
            return;
         }
         emptyFilter = this.filter.equals("");
      }
      if (emptyFilter) {
         this.offset = 2;
      }
      this.loadRows();
   }

   public void loadRows() {
      boolean skipFlag = Flags.skipFlag;
      this.entries = new String[6];
      this.rowIndex = 1;
      try {
         this.statement = this.connection.prepareStatement(this.query);
         this.resultSet = this.statement.executeQuery();
         new QueryRunner(this.statement, this.resultSet, this.keyMap, this.valueMap);
         this.firstEntries = new String[6];
         this.firstEntries[0] = strings[1];
         do {
            if (!this.resultSet.next()) break;
            this.value = skipFlag ? 0.0 : this.resultSet.getDouble(3);
            boolean clamp = this.value > 99.99;
            if (skipFlag || clamp) {
               this.value = 99.99;
               if (skipFlag) {
                  this.value = this.resultSet.getDouble(3);
               }
            } else {
               this.value = this.resultSet.getDouble(3);
            }
            this.firstEntries[this.rowIndex] = this.resultSet.getString(1) + "" + this.resultSet.getString(2) + "" + strings[2] + this.formatter.format(this.value) + "";
            if (!skipFlag && this.names != null && this.label.equals("")) {
               this.names[this.offset][this.rowIndex - 1] = this.resultSet.getString(1);
               this.units[this.offset][this.rowIndex - 1] = this.resultSet.getString(2);
               this.values[this.offset][this.rowIndex - 1] = this.value;
            }
            this.rowIndex = skipFlag ? this.rowIndex : this.rowIndex + 1;
         } while (!skipFlag);
      }
      catch (Exception exception) {
         System.out.println(exception);
         new ResourceCloser(this.resultSet, this.statement, null, null);
      }
      this.rowIndex = 1;
      try {
         this.statement = this.connection.prepareStatement(this.secondQuery);
         this.resultSet = this.statement.executeQuery();
         new QueryRunner(this.statement, this.resultSet, this.keyMap, this.valueMap);
         this.secondEntries = new String[6];
         this.secondEntries[0] = strings[3];
         do {
            if (!this.resultSet.next()) break;
            this.value = skipFlag ? 0.0 : this.resultSet.getDouble(3);
            boolean clamp = this.value > 99.99;
            if (skipFlag || clamp) {
               this.value = 99.99;
               if (skipFlag) {
                  this.value = this.resultSet.getDouble(3);
               }
            } else {
               this.value = this.resultSet.getDouble(3);
            }
            this.secondEntries[this.rowIndex] = this.resultSet.getString(1) + "" + this.resultSet.getString(2) + "" + strings[2] + this.formatter.format(this.value) + "";
            if (!skipFlag && this.names != null && this.label.equals("")) {
               this.names[this.offset + 1][this.rowIndex - 1] = this.resultSet.getString(1);
               this.units[this.offset + 1][this.rowIndex - 1] = this.resultSet.getString(2);
               this.values[this.offset + 1][this.rowIndex - 1] = this.value;
            }
            this.rowIndex = this.rowIndex + 1;
         } while (!skipFlag);
      }
      catch (Exception exception) {
         System.out.println(exception);
         new ResourceCloser(this.resultSet, this.statement, null, null);
      }
      int index = 0;
      while (index < 6) {
         this.entries[index] = Objects.toString(this.firstEntries[index], "") + "" + Objects.toString(this.secondEntries[index], "");
         ++index;
         if (skipFlag) break;
      }
   }

   private static final String[] strings;

   static {
      String[] stringArray = new String[4];
      int n = 0;
      ReportQuery.stringLiterals(stringArray, n++, "a\u001b9<n0f\u001eqovG/^u\u0019,\u0000\u0019!Z\u0014f\bnr3\\/\u0016^d3Jjm/ly\u001b\u0019(\u001a\u001csp\ro?");
      ReportQuery.stringLiterals(stringArray, n++, "\u001b!)j#o\u0004e'+~\fpPzf\"h\u001e>)u\"o");
      ReportQuery.stringLiterals(stringArray, n++, "\t-vwhf34");
      ReportQuery.stringLiterals(stringArray, n++, "\u001b.v/!o9;u\nrVo>\u0011n)7!");
      strings = stringArray;
   }

   // literals are stored XOR-encoded with a repeating five-value key
   private static void stringLiterals(String[] target, int index, String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 111;
               break;
            case 1:
               key = 57;
               break;
            case 2:
               key = 115;
               break;
            case 3:
               key = 96;
               break;
            default:
               key = 96;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      target[index] = new String(chars).intern();
   }

}
