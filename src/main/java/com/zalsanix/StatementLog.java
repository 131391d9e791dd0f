/*
 * Records a JDBC statement and its result set in numbered tables. The main constructor looks up
 * MainWindow.activeFrameId, as a string, in each of MainWindow's frame registries and appends the
 * pair to the two tables of every matching frame; the other constructors append straight to tables
 * the caller passes in. In each case the new key is the table's current size plus one, so keys run
 * "1", "2", "3" while entries are only added.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

public class StatementLog {
	
	
	/**
	 * Each registry is checked on its own, with no else, so an id present in several registries
	 * stores the pair in all of them and an id present in none stores nothing. Each cast assumes
	 * the registry holds that frame type; any other value throws ClassCastException.
	 */
	public StatementLog(PreparedStatement statement, ResultSet resultSet) {
	
		// Scratch counters for the next key; every block overwrites them before its puts, so no
		// value carries from one block to the next.
		int statementSequence = 0, resultSetSequence = 0; 
		//DB browser
		 if (MainWindow.dbBrowserFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
          {
			 // With 2 statements and 2 result sets already stored, this block adds key "3" to both
			 // tables; the two counters are taken separately, so the tables can hold different
			 // counts.
			 tabStore = (DbBrowserFrame)MainWindow.dbBrowserFrames.get(String.valueOf(MainWindow.activeFrameId));
			    statementSequence = tabStore.statements.size() + 1;
			    tabStore.statements.put(String.valueOf(statementSequence), statement); 
			    resultSetSequence = tabStore.resultSets.size() + 1;
			    tabStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
          }
		 
		//Query browser
		 if (MainWindow.queryBrowserFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // For ConsolePanel the statement goes into bottomCache and the result set into
			 // topCache.
			 browserStore = (ConsolePanel)MainWindow.queryBrowserFrames.get(String.valueOf(MainWindow.activeFrameId));
			  statementSequence = browserStore.bottomCache.size() + 1;
			  browserStore.bottomCache.put(String.valueOf(statementSequence), statement); 
			  resultSetSequence = browserStore.topCache.size() + 1;
			  browserStore.topCache.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		//Sender
		 if (MainWindow.senderHolders.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // SenderHolder, like FeedHolder, ToolbarHost, ProcessHolder and ReaderHolder below,
			 // uses tables named statements and resultSets.
			 connectionStore = (SenderHolder)MainWindow.senderHolders.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = connectionStore.statements.size() + 1;
			 connectionStore.statements.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = connectionStore.resultSets.size() + 1;
			 connectionStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.feedHolders.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 queryStore = (FeedHolder)MainWindow.feedHolders.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = queryStore.statements.size() + 1;
			 queryStore.statements.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = queryStore.resultSets.size() + 1;
			 queryStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.databaseFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // ButtonPanel keeps statements in pageKeys and result sets in pageStates.
			 updateStore = (ButtonPanel)MainWindow.databaseFrames.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = updateStore.pageKeys.size() + 1;
			 updateStore.pageKeys.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = updateStore.pageStates.size() + 1;
			 updateStore.pageStates.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.workspaceFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // ButtonPanel2 keeps statements in secondTable and result sets in firstTable.
			 batchStore = (ButtonPanel2)MainWindow.workspaceFrames.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = batchStore.secondTable.size() + 1;
			 batchStore.secondTable.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = batchStore.firstTable.size() + 1;
			 batchStore.firstTable.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		//Viewer
		 if (MainWindow.viewerFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // ViewerFrame keeps statements in indexCache and result sets in tableCache.
			 resultStore = (ViewerFrame)MainWindow.viewerFrames.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = resultStore.indexCache.size() + 1;
			 resultStore.indexCache.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = resultStore.tableCache.size() + 1;
			 resultStore.tableCache.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.toolbarHosts.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 cursorStore = (ToolbarHost)MainWindow.toolbarHosts.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = cursorStore.statements.size() + 1;
			 cursorStore.statements.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = cursorStore.resultSets.size() + 1;
			 cursorStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.processHolders.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 pageStore = (ProcessHolder)MainWindow.processHolders.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = pageStore.statements.size() + 1;
			 pageStore.statements.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = pageStore.resultSets.size() + 1;
			 pageStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.queryFrames2.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // ConsolePanel2 keeps statements in typeMap and result sets in columnMap.
			 viewStore = (ConsolePanel2)MainWindow.queryFrames2.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = viewStore.typeMap.size() + 1;
			 viewStore.typeMap.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = viewStore.columnMap.size() + 1;
			 viewStore.columnMap.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		//QueryFrame3
		 if (MainWindow.queryFrames3.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // QueryFrame3 keeps statements in valueMap and result sets in nameMap, the same field
			 // names FilePanel uses below.
			 dialogStore = (QueryFrame3)MainWindow.queryFrames3.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = dialogStore.valueMap.size() + 1;
			 dialogStore.valueMap.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = dialogStore.nameMap.size() + 1;
			 dialogStore.nameMap.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.dashboardFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 sessionStore = (FilePanel)MainWindow.dashboardFrames.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = sessionStore.valueMap.size() + 1;
			 sessionStore.valueMap.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = sessionStore.nameMap.size() + 1;
			 sessionStore.nameMap.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		 if (MainWindow.chartDashboardFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			 // ListPanel2 keeps statements in lookupTable and result sets in cacheTable.
			 filterStore = (ListPanel2)MainWindow.chartDashboardFrames.get(String.valueOf(MainWindow.activeFrameId));
			 statementSequence = filterStore.lookupTable.size() + 1;
			 filterStore.lookupTable.put(String.valueOf(statementSequence), statement); 
			 resultSetSequence = filterStore.cacheTable.size() + 1;
			 filterStore.cacheTable.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
		//Reader
		if (MainWindow.readerHolders.containsKey(String.valueOf(MainWindow.activeFrameId)))
         {
			
			defaultStore = (ReaderHolder)MainWindow.readerHolders.get(String.valueOf(MainWindow.activeFrameId));
			statementSequence = defaultStore.statements.size() + 1;
			defaultStore.statements.put(String.valueOf(statementSequence), statement); 
			resultSetSequence = defaultStore.resultSets.size() + 1;
			defaultStore.resultSets.put(String.valueOf(resultSetSequence), resultSet); 
         }
		
	}
	
	/**
	 * Each field holds the frame the main constructor found in one registry for the active id, or
	 * null when that registry lacked the id or another constructor was used.
	 */
	FeedHolder queryStore;
	ConsolePanel browserStore;
	DbBrowserFrame tabStore;
	SenderHolder connectionStore;
	ButtonPanel updateStore;
	ButtonPanel2 batchStore;
	ViewerFrame resultStore;
	ToolbarHost cursorStore;
	ConsolePanel2 viewStore;
	QueryFrame3 dialogStore;
	FilePanel sessionStore;
	ListPanel2 filterStore;
	ProcessHolder pageStore;
	ReaderHolder defaultStore;

	/**
	 * Appends only the statement, under key size plus one of the given table; a null statement
	 * makes Hashtable.put throw NullPointerException.
	 */
	public StatementLog(Statement statement, Hashtable statements) {
		statements.put(String.valueOf(statements.size() + 1), statement);
	}

	/**
	 * Appends the prepared statement and result set to the caller's tables, each keyed by its own
	 * table's size plus one; neither may be null, since Hashtable rejects null values.
	 */
	public StatementLog(PreparedStatement statement, ResultSet resultSet, Hashtable statements, Hashtable resultSets) {
		statements.put(String.valueOf(statements.size() + 1), statement);
		resultSets.put(String.valueOf(resultSets.size() + 1), resultSet);
	}

	/**
	 * Same as the PreparedStatement overload but for a plain Statement, such as one made by
	 * createStatement.
	 */
	public StatementLog(Statement statement, ResultSet resultSet, Hashtable statements, Hashtable resultSets) {
		statements.put(String.valueOf(statements.size() + 1), statement);
		resultSets.put(String.valueOf(resultSets.size() + 1), resultSet);
	}
}
