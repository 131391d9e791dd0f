/*
 * Runs one parameterised database query on a background thread and shows the result in a tab of a
 * shared tabbed pane. The constructor compares reportKind against a series of decoded string
 * constants and builds only the result tabs belonging to the matching kind, adding each to
 * tabbedPane. run() then uses the same kind plus the integer mode to pick one tab, prepares sql on
 * connection, binds the matching ParamN strings and hands the statement to that tab. The tab's own
 * method executes it: runQuery, loadResults or execute, depending on the tab type. Callers must
 * set sql, connection and the relevant ParamN fields before start(), because run reads them
 * without checks. Every mode's work is wrapped in a try that prints any exception, and run always
 * ends by clearing busy and passing it to DbBrowserFrame.setGlassPaneBusy.
 */
package com.zalsanix;

import java.sql.Connection;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Extends Thread so the query and result loading run off the caller's thread when start() is
 * called. Calling run() directly would do the same work synchronously on the calling thread. One
 * instance carries one sql/connection/parameter set, so each query needs its own instance.
 */
public class QueryRunner2 extends Thread{
	
	/**
	 * Result tabs stay null unless the constructor built them for the current reportKind. run must
	 * therefore reach only tabs created for that same kind. QueryResultTab3 fields are executed
	 * through runQuery, which run calls after binding parameters.
	 */
	QueryResultTab3 userQuery;
	QueryResultTab3 ownerQuery;
	QueryResultTab3 regionQuery;
	QueryResultTab3 categoryQuery;
	QueryResultTab3 vendorQuery;
	QueryResultTab3 orderQuery;
	QueryResultTab3 invoiceQuery;
	/**
	 * ResultTabUI2 fields are driven through loadResults rather than runQuery; run sets their
	 * statement field first.
	 */
	ResultTabUI2 shipmentQuery;
	QueryResultTab3 priceQuery;
	ResultTabUI2 stockQuery;
	QueryResultTab3 customerQuery;
	QueryResultTab3 supplierQuery;
	QueryResultTab3 staffQuery;
	/**
	 * GridQuery fields are driven through execute; like the other tab types, their public
	 * statement field is filled by run just before the call.
	 */
	GridQuery auditQuery;
	QueryResultTab3 warehouseQuery;
	QueryResultTab3 paymentQuery;
	QueryResultTab3 discountQuery;
	QueryResultTab3 reportQuery;
	QueryResultTab3 accountQuery;
	ResultTabUI2 branchQuery;
	ResultTabUI2 teamQuery;
	QueryResultTab3 productQuery;
	ResultTabUI2 departmentQuery;
	QueryResultTab3 contractQuery;
	ResultTabUI2 ledgerQuery;
	GridQuery inventoryQuery;
	QueryResultTab3 returnQuery;
	QueryResultTab3 orderItemQuery;
	QueryResultTab3 credentialQuery;
	GridQuery taxQuery;
	QueryResultTab3 refundQuery;
	ResultTabUI2 couponQuery;
	QueryResultTab3 sessionQuery;
	GridQuery rateQuery;
	QueryResultTab3 quoteQuery;
	ResultTabUI2 batchQuery;
	QueryResultTab3 ticketQuery;
	QueryResultTab3 attachmentQuery;
	ResultTabUI2 eventQuery;
	QueryResultTab3 tagQuery;
	GridQuery filterQuery;
	ResultTabUI2 logQuery;
	ResultTabUI2 stageQuery;
	ResultTabUI2 archiveQuery;
	GridQuery invoiceLineQuery;
	GridQuery noteQuery;
	/**
	 * Passed to every tab constructor, so all tabs this runner builds appear in this one pane.
	 */
	JTabbedPane tabbedPane;
	/**
	 * Stored from the constructor argument; run does not read it.
	 */
	JSplitPane splitPane;
	// bind values for the prepared statements
	String userParam1;
	String userParam2;
	String ownerParam1;
	String ownerParam2;
	String regionParam1;
	String regionParam2;
	String categoryParam1;
	String categoryParam2;
	String vendorParam1;
	String vendorParam2;
	String orderParam1;
	String orderParam2;
	String shipmentParam1;
	String shipmentParam2;
	String priceParam1;
	String priceParam2;
	String stockParam1;
	String stockParam2;
	String customerParam1;
	String customerParam2;
	String supplierParam1;
	String supplierParam2;
	String staffParam1;
	String staffParam2;
	String auditParam1;
	String auditParam2;
	String paymentParam1;
	String paymentParam2;
	String discountParam1;
	String discountParam2;
	String reportParam1;
	String reportParam2;
	String accountParam1;
	String accountParam2;
	String branchParam1;
	String branchParam2;
	String teamParam1;
	String teamParam2;
	/**
	 * The product, contract, quote, attachment, refund, category, orderItem and discount pairs are
	 * each bound twice by run, at placeholders 1 and 2 and again at 3 and 4. Their SQL must list
	 * four placeholders in that order. Most other pairs fill only placeholders 1 and 2.
	 */
	String productParam1;
	String productParam2;
	String departmentParam1;
	String departmentParam2;
	String contractParam1;
	String contractParam2;
	String ledgerParam1;
	String ledgerParam2;
	String inventoryParam1;
	String inventoryParam2;
	String returnParam1;
	String returnParam2;
	String orderItemParam1;
	String orderItemParam2;
	String credentialParam1;
	String credentialParam2;
	String invoiceLineParam1;
	String invoiceLineParam2;
	String taxParam1;
	String taxParam2;
	String refundParam1;
	String refundParam2;
	String couponParam1;
	String couponParam2;
	String sessionParam1;
	String sessionParam2;
	String rateParam1;
	String rateParam2;
	String quoteParam1;
	String quoteParam2;
	String batchParam1;
	String batchParam2;
	String ticketParam1;
	String ticketParam2;
	String noteParam1;
	String noteParam2;
	String attachmentParam1;
	String attachmentParam2;
	String eventParam1;
	String eventParam2;
	String tagParam1;
	String tagParam2;
	String filterParam1;
	String filterParam2;
	String logParam1;
	String logParam2;
	String stageParam1;
	String stageParam2;
	String archiveParam1;
	String archiveParam2;

	/**
	 * Defaults to a single space, so it must be replaced with real SQL before start(). run passes
	 * it unchanged to prepareStatement for whichever branch is taken.
	 */
	public String sql = " ";
	/**
	 * Must be assigned before start(). If it is still null, prepareStatement throws, and the
	 * surrounding catch prints the exception, so no tab receives a statement.
	 */
	public Connection connection;
	/**
	 * run sets this false when it finishes and forwards it to DbBrowserFrame.setGlassPaneBusy.
	 */
	boolean busy = false;
	//mode
	int mode;
	
	//report Kind
	String reportKind;

	/**
	 * Stores both panes, the mode and the report kind, then builds the result tabs for that kind.
	 * Each kind check compares grk against a different decoded literal. Because decode keeps
	 * length and flips bits by position, distinct literals decode to distinct strings, so at most
	 * one block runs. A grk matching none of them builds no tabs. A null grk makes the first
	 * equals call throw, so construction fails.
	 */
	public QueryRunner2(JSplitPane splitTab,JTabbedPane jTabbedPane, int m, String grk) {
		{ 
			this.splitPane  = splitTab;
			this.tabbedPane = jTabbedPane;
			mode  = m;
			reportKind = grk;
			// This kind builds the largest set of tabs. It is also the only kind whose tabs modes
			// 6 to 11 use, because those modes call orderQuery, shipmentQuery, supplierQuery,
			// regionQuery, vendorQuery and priceQuery without checking reportKind.
			if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
				// The two decoded strings are passed to the tab constructor together with the
				// pane. Several tabs of other kinds receive the exact same literal pair, for
				// example staffQuery, accountQuery and returnQuery.
				userQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("4s6R"),QueryRunner2.decode("ys6k"));
				ownerQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("$]6W"),QueryRunner2.decode("uu6d"));
				stockQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("Hj6G"),QueryRunner2.decode("Y]L!"));	
				categoryQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("<r6z"),QueryRunner2.decode("y16v"));
				customerQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("/86X"),QueryRunner2.decode("7t6h"));
				invoiceQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Pp6?"),QueryRunner2.decode("Nj6="));
				orderQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode(")[6"),QueryRunner2.decode("[*6k"));
				shipmentQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				supplierQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode(";%6\\"),QueryRunner2.decode("zt6`"));
				regionQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("?v6%"),QueryRunner2.decode("Wz=B"));
				vendorQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				priceQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode(">+[*"),QueryRunner2.decode("Pl<g"));
			}
			
			// This kind mixes tab types. auditQuery is a GridQuery and the rest are
			// QueryResultTab3, which decides whether run calls execute or runQuery for each mode.
			if (reportKind.equals(QueryRunner2.decode("%4["))) {
				staffQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("4s6R"),QueryRunner2.decode("ys6k"));
				auditQuery = new GridQuery(tabbedPane,QueryRunner2.decode("(3`+"),QueryRunner2.decode("ks>h"));
				warehouseQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Pp6?"),QueryRunner2.decode("Nj6="));
				paymentQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				discountQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				reportQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode(">+[*"),QueryRunner2.decode("Pl<g"));
	
			}
			
			// Only two tabs here, used by mode 0 (accountQuery) and mode 1 (branchQuery). Any
			// other mode with this kind matches no branch in run.
			if (reportKind.equals(QueryRunner2.decode("%,4F"))) {
				{
				accountQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("4s6R"),QueryRunner2.decode("ys6k"));
				branchQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				
				}
			}
			
			if (reportKind.equals(QueryRunner2.decode("R+E!"))) {
				{
				teamQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				productQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				}
			}
			
			if (reportKind.equals(QueryRunner2.decode("H<6C"))) {
				{
				departmentQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				contractQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				}
			}
			
			// Five tabs for this kind. run reaches them through modes 0 to 4: ledger, inventory,
			// return, orderItem and credential.
			if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
				{
				ledgerQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				inventoryQuery = new GridQuery(tabbedPane,QueryRunner2.decode("(3`+"),QueryRunner2.decode("ks>h"));
				returnQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("4s6R"),QueryRunner2.decode("ys6k"));
				orderItemQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				credentialQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				}
			}
			
			// Both GridQuery tabs here get literal pairs that differ from the GridQuery pair used
			// by the other kinds.
			if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
				{
				invoiceLineQuery = new GridQuery(tabbedPane,QueryRunner2.decode("Qx6<"),QueryRunner2.decode("p(6?"));
				taxQuery = new GridQuery(tabbedPane,QueryRunner2.decode(")r,`"),QueryRunner2.decode("H_=V"));
				refundQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				couponQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				sessionQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				}
			}
			
			if (reportKind.equals(QueryRunner2.decode("R6M/"))) {
				{
				rateQuery = new GridQuery(tabbedPane,QueryRunner2.decode("(3`+"),QueryRunner2.decode("ks>h"));
				quoteQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				batchQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				ticketQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				}
			}
			
			// Four tabs: noteQuery for mode 0, attachmentQuery for mode 1, eventQuery for mode 2
			// and tagQuery for mode 3.
			if(reportKind.equals(QueryRunner2.decode("`,4N")))
			{
				{
				noteQuery = new GridQuery(tabbedPane,QueryRunner2.decode("(3`+"),QueryRunner2.decode("ks>h"));
				attachmentQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("Hr6W"),QueryRunner2.decode("Qs=$"));
				eventQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				tagQuery = new QueryResultTab3(tabbedPane,QueryRunner2.decode("n-="),QueryRunner2.decode("Jw[l"));
				}
			}
			
			// filterQuery serves mode 0 and logQuery serves mode 1.
			if(reportKind.equals(QueryRunner2.decode("d<4\\")))
			{
				{
				filterQuery = new GridQuery(tabbedPane,QueryRunner2.decode("(3`+"),QueryRunner2.decode("ks>h"));
				logQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				}
			}
			
			// Only stageQuery is built, so only mode 0 does work for this kind.
			if(reportKind.equals(QueryRunner2.decode("Z;E"))) {
				{
				stageQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				}
			}
			
			// Only archiveQuery is built, reached through mode 0.
			if (reportKind.equals(QueryRunner2.decode("^5W'"))) {
				{
				 
				archiveQuery = new ResultTabUI2(tabbedPane,QueryRunner2.decode("?T6^"),QueryRunner2.decode("Up='"));
				}
			}
		
	}
		
	}
	@Override
	public void run () {
			// Mode 0 uses the first tab of each kind. Within a mode, a kind's branch prepares sql,
			// binds placeholders and calls the tab's execution method. One try covers the whole
			// mode block, so an exception in prepareStatement or setString skips the tab call, is
			// printed to standard output, and control still reaches the busy reset at the end.
			if (mode == 0) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							userQuery.statement = connection.prepareStatement(sql);
							userQuery.statement.setString(1,userParam1);
							userQuery.statement.setString(2,userParam2);
							userQuery.runQuery();
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
							staffQuery.statement = connection.prepareStatement(sql);
							staffQuery.statement.setString(1,staffParam1);
							staffQuery.statement.setString(2,staffParam2);
							staffQuery.runQuery();
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%,4F"))) {
							{
								accountQuery.statement = connection.prepareStatement(sql);
								accountQuery.statement.setString(1,accountParam1);
								accountQuery.statement.setString(2,accountParam2);
								accountQuery.runQuery();
							}
						}
						
						// ResultTabUI2 tabs are run with loadResults instead of runQuery; the
						// binding step is the same two strings at positions 1 and 2.
						if (reportKind.equals(QueryRunner2.decode("R+E!"))) {
							{
								teamQuery.statement = connection.prepareStatement(sql);
								teamQuery.statement.setString(1,teamParam1);
								teamQuery.statement.setString(2,teamParam2);
								teamQuery.loadResults();
								
							}
						}
						
						
						if (reportKind.equals(QueryRunner2.decode("H<6C"))) {
							{
								departmentQuery.statement = connection.prepareStatement(sql);
								departmentQuery.statement.setString(1,departmentParam1);
								departmentQuery.statement.setString(2,departmentParam2);
								departmentQuery.loadResults();
																			
							}
						}
						
						
						if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
							{
								ledgerQuery.statement = connection.prepareStatement(sql);
								ledgerQuery.statement.setString(1,ledgerParam1);
								ledgerQuery.statement.setString(2,ledgerParam2);
								ledgerQuery.loadResults();
																							
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
							{
								// GridQuery tabs finish with execute after the same two-parameter
								// binding.
								invoiceLineQuery.statement = connection.prepareStatement(sql);
								invoiceLineQuery.statement.setString(1,invoiceLineParam1); 
								invoiceLineQuery.statement.setString(2,invoiceLineParam2); 
								invoiceLineQuery.execute();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R6M/"))) {
							{
								rateQuery.statement = connection.prepareStatement(sql);
								rateQuery.statement.setString(1,rateParam1); 
								rateQuery.statement.setString(2,rateParam2); 
								rateQuery.execute();
																									
							}
						}
						
						if(reportKind.equals(QueryRunner2.decode("`,4N"))) {
							{
								noteQuery.statement = connection.prepareStatement(sql);
								noteQuery.statement.setString(1,noteParam1); 
								noteQuery.statement.setString(2,noteParam2); 
								noteQuery.execute();
																									
							}
						}
						
						if(reportKind.equals(QueryRunner2.decode("d<4\\"))) {
							{
								filterQuery.statement = connection.prepareStatement(sql);
								filterQuery.statement.setString(1,filterParam1); 
								filterQuery.statement.setString(2,filterParam2); 
								filterQuery.execute();
																									
							}
						}
						
						if(reportKind.equals(QueryRunner2.decode("Z;E"))) {
							{
								stageQuery.statement = connection.prepareStatement(sql);
								stageQuery.statement.setString(1,stageParam1); 
								stageQuery.statement.setString(2,stageParam2);
								stageQuery.loadResults();
																									
							}
						}
						
						if(reportKind.equals(QueryRunner2.decode("^5W'"))) {
							{
								archiveQuery.statement = connection.prepareStatement(sql);
								archiveQuery.statement.setString(1,archiveParam1); 
								archiveQuery.statement.setString(2,archiveParam2);
								archiveQuery.loadResults();
																									
							}
						}
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Mode 1 targets the second tab of each kind. Kinds with no second tab built by the
			// constructor, such as the stage or archive kinds, have no branch here.
			if (mode == 1) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							{
								ownerQuery.statement = connection.prepareStatement(sql);
								ownerQuery.statement.setString(1,ownerParam1);
								ownerQuery.statement.setString(2,ownerParam2);
								ownerQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
								auditQuery.statement = connection.prepareStatement(sql);
								auditQuery.statement.setString(1,auditParam1);
								auditQuery.statement.setString(2,auditParam2);
								auditQuery.execute();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%,4F"))) {
							{
								branchQuery.statement = connection.prepareStatement(sql);
								branchQuery.statement.setString(1,branchParam1);
								branchQuery.statement.setString(2,branchParam2);
								branchQuery.loadResults();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R+E!"))) {
							{
								productQuery.statement = connection.prepareStatement(sql);
								productQuery.statement.setString(1,productParam1);
								productQuery.statement.setString(2,productParam2);
								// The same two values are bound again at positions 3 and 4. For
								// example, values "A" and "B" give the parameter sequence A, B, A,
								// B, matching SQL that applies one filter pair in two places.
								productQuery.statement.setString(3,productParam1);
								productQuery.statement.setString(4,productParam2);
								productQuery.runQuery();								
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("H<6C"))) {
							{
								contractQuery.statement = connection.prepareStatement(sql);
								contractQuery.statement.setString(1,contractParam1);
								contractQuery.statement.setString(2,contractParam2);
								contractQuery.statement.setString(3,contractParam1);
								contractQuery.statement.setString(4,contractParam2);
								contractQuery.runQuery();	
																			
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
							{
								taxQuery.statement = connection.prepareStatement(sql);
								taxQuery.statement.setString(1,taxParam1); 
								taxQuery.statement.setString(2,taxParam2); 
								taxQuery.execute();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R6M/"))) {
							{
								quoteQuery.statement = connection.prepareStatement(sql);
								quoteQuery.statement.setString(1,quoteParam1); 
								quoteQuery.statement.setString(2,quoteParam2); 
								quoteQuery.statement.setString(3,quoteParam1); 
								quoteQuery.statement.setString(4,quoteParam2); 
								quoteQuery.runQuery();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("`,4N"))) {
							{
								attachmentQuery.statement = connection.prepareStatement(sql);
								attachmentQuery.statement.setString(1,attachmentParam1); 
								attachmentQuery.statement.setString(2,attachmentParam2); 
								attachmentQuery.statement.setString(3,attachmentParam1);
								attachmentQuery.statement.setString(4,attachmentParam2);
								attachmentQuery.runQuery();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
							{
								inventoryQuery.statement = connection.prepareStatement(sql);
								inventoryQuery.statement.setString(1,inventoryParam1);
								inventoryQuery.statement.setString(2,inventoryParam2);
								inventoryQuery.execute();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("d<4\\"))) {
							{
								logQuery.statement = connection.prepareStatement(sql);
								logQuery.statement.setString(1,logParam1);
								logQuery.statement.setString(2,logParam2);
								logQuery.loadResults();
								
							}
						}
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Mode 2 reaches the third tab of each kind. It also covers two kinds the constructor
			// never matches, which reuse batchQuery and eventQuery.
			if (mode == 2) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							{
								stockQuery.statement = connection.prepareStatement(sql);
								stockQuery.statement.setString(1,stockParam1);
								stockQuery.statement.setString(2,stockParam2);
								stockQuery.loadResults();
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
								// No parameters are bound here, so the SQL given for this tab is
								// expected to contain no placeholders.
								warehouseQuery.statement = connection.prepareStatement(sql);
								warehouseQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
							{
								returnQuery.statement = connection.prepareStatement(sql);
								returnQuery.statement.setString(1,returnParam1);
								returnQuery.statement.setString(2,returnParam2);
								returnQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
							{
								refundQuery.statement = connection.prepareStatement(sql);
								refundQuery.statement.setString(1, refundParam1);
					 			refundQuery.statement.setString(2, refundParam2);
					 			refundQuery.statement.setString(3,refundParam1);
					 			refundQuery.statement.setString(4,refundParam2);
					 			refundQuery.runQuery();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R6M/"))) {
							{
								batchQuery.statement = connection.prepareStatement(sql);
								batchQuery.statement.setString(1,batchParam1); 
								batchQuery.statement.setString(2,batchParam2); 
								// Six placeholders are filled: param1, param2, a fixed decoded
								// constant, then the same three again. The same constant appears
								// at positions 3 and 6.
								batchQuery.statement.setString(3,decode("GC/6")); 
								batchQuery.statement.setString(4,batchParam1); 
								batchQuery.statement.setString(5,batchParam2); 
								batchQuery.statement.setString(6,decode("GC/6"));
								batchQuery.loadResults();
																									
							}
						}
						
						// Three-placeholder variant of the branch above: param1, param2 and the
						// same fixed constant. The constructor has no block for this kind, so
						// batchQuery is built only when reportKind matches the kind of the
						// previous branch.
						if (reportKind.equals(QueryRunner2.decode("Oo;K"))) {
							{
								batchQuery.statement = connection.prepareStatement(sql);
								batchQuery.statement.setString(1,batchParam1); 
								batchQuery.statement.setString(2,batchParam2); 
								batchQuery.statement.setString(3,decode("GC/6")); 
								batchQuery.loadResults();					
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("`,4N"))) {
							{
								eventQuery.statement = connection.prepareStatement(sql);
								eventQuery.statement.setString(1,eventParam1); 
								eventQuery.statement.setString(2,eventParam2); 
								// Same six-slot pattern as the batch branch, with a different
								// fixed constant at positions 3 and 6.
								eventQuery.statement.setString(3,decode("W3!s"));
								eventQuery.statement.setString(4,eventParam1); 
								eventQuery.statement.setString(5,eventParam2); 
								eventQuery.statement.setString(6,decode("W3!s"));
								eventQuery.loadResults();
							}
						}
						
						// Three-placeholder variant for another kind the constructor does not
						// match, reusing eventQuery, which only the kind in the branch above
						// builds.
						if (reportKind.equals(QueryRunner2.decode("N>6)"))) {
							{
								eventQuery.statement = connection.prepareStatement(sql);
								eventQuery.statement.setString(1,eventParam1); 
								eventQuery.statement.setString(2,eventParam2); 
								eventQuery.statement.setString(3,decode("W3!s"));
								eventQuery.loadResults();			
								
							}
						}
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Mode 3 reaches the fourth tab of the kinds that have one; the coupon branches repeat
			// the six-slot and three-slot constant pattern used in mode 2.
			if (mode == 3) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							{
								categoryQuery.statement = connection.prepareStatement(sql);
								categoryQuery.statement.setString(1,categoryParam1);
								categoryQuery.statement.setString(2,categoryParam2);
								categoryQuery.statement.setString(3,categoryParam1);
								categoryQuery.statement.setString(4,categoryParam2);
								categoryQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
								paymentQuery.statement = connection.prepareStatement(sql);
								paymentQuery.statement.setString(1,paymentParam1);
								paymentQuery.statement.setString(2,paymentParam2);
								paymentQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
							{
								orderItemQuery.statement = connection.prepareStatement(sql);
								orderItemQuery.statement.setString(1,orderItemParam1);
								orderItemQuery.statement.setString(2,orderItemParam2);
								orderItemQuery.statement.setString(3,orderItemParam1);
								orderItemQuery.statement.setString(4,orderItemParam2);
								orderItemQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
							{
								couponQuery.statement = connection.prepareStatement(sql);
								couponQuery.statement.setString(1, couponParam1);
					 			couponQuery.statement.setString(2, couponParam2);
					 			// The fixed decoded constant fills position 3 and is repeated at 6
					 			// after the second copy of the coupon pair.
					 			couponQuery.statement.setString(3,decode("<?&E"));
					 			couponQuery.statement.setString(4,couponParam1);
					 			couponQuery.statement.setString(5, couponParam2);
					 			couponQuery.statement.setString(6,decode("<?&E"));
					 			couponQuery.loadResults();
																									
							}
						}
						
						// Three-placeholder form for a kind without a constructor block;
						// couponQuery exists only if it was built under the kind checked just
						// above.
						if (reportKind.equals(QueryRunner2.decode("3/?/"))) {
							{
								couponQuery.statement = connection.prepareStatement(sql);
								couponQuery.statement.setString(1, couponParam1);
					 			couponQuery.statement.setString(2, couponParam2);
					 			couponQuery.statement.setString(3,decode("<?&E"));
					 			couponQuery.loadResults();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R6M/"))) {
							{
								ticketQuery.statement = connection.prepareStatement(sql);
								ticketQuery.statement.setString(1,ticketParam1); 
								ticketQuery.statement.setString(2,ticketParam2); 
								ticketQuery.runQuery();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("`,4N"))) {
							{
								tagQuery.statement = connection.prepareStatement(sql);
								tagQuery.statement.setString(1,tagParam1); 
								tagQuery.statement.setString(2,tagParam2); 
								tagQuery.runQuery();
																									
							}
						}
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Mode 4 reaches the customer, discount, credential and session tabs. discountQuery
			// binds its pair twice, so its SQL has four placeholders.
			if (mode == 4) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							{
								customerQuery.statement = connection.prepareStatement(sql);
								customerQuery.statement.setString(1,customerParam1);
								customerQuery.statement.setString(2,customerParam2);
								customerQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
								discountQuery.statement = connection.prepareStatement(sql);
								discountQuery.statement.setString(1,discountParam1);
								discountQuery.statement.setString(2,discountParam2);
								discountQuery.statement.setString(3,discountParam1);
								discountQuery.statement.setString(4,discountParam2);
								discountQuery.runQuery();
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R.6*"))) {
							{
								credentialQuery.statement = connection.prepareStatement(sql);
								credentialQuery.statement.setString(1, credentialParam1);
					 			credentialQuery.statement.setString(2, credentialParam2);
					 			credentialQuery.runQuery();
																									
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("R8.0"))) {
							{
								sessionQuery.statement = connection.prepareStatement(sql);
								sessionQuery.statement.setString(1, sessionParam1);
					 			sessionQuery.statement.setString(2, sessionParam2);
					 			sessionQuery.runQuery();
																									
							}
						}
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Mode 5 only has branches for the first two constructor kinds.
			if (mode == 5) {
				{
					try {
						if (reportKind.equals(QueryRunner2.decode("9w=I"))) {
							{
								invoiceQuery.statement = connection.prepareStatement(sql);
								// Executed with no parameters bound, so its SQL is expected to
								// contain no placeholders.
								invoiceQuery.runQuery();
								
							}
						}
						
						if (reportKind.equals(QueryRunner2.decode("%4["))) {
							{
								reportQuery.statement = connection.prepareStatement(sql);
								reportQuery.statement.setString(1,reportParam1);
								reportQuery.statement.setString(2,reportParam2);
								reportQuery.runQuery();
								
							}
						}
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Modes 6 to 11 each drive one tab directly without testing reportKind. They only find
			// a built tab when the runner was constructed with the first kind. With any other
			// kind, the field is null, and the resulting exception is printed by the catch.
			if (mode == 6) {
				{
					try {
						orderQuery.statement = connection.prepareStatement(sql);
						orderQuery.statement.setString(1,orderParam1);
						orderQuery.statement.setString(2,orderParam2);
						orderQuery.runQuery();
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Same pattern as mode 6, but the target is a ResultTabUI2, so loadResults is the
			// final call.
			if (mode == 7) {
				{
					try {
						shipmentQuery.statement = connection.prepareStatement(sql);
						shipmentQuery.statement.setString(1,shipmentParam1);
						shipmentQuery.statement.setString(2,shipmentParam2);
						shipmentQuery.loadResults();
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
				
			// Two-parameter query on the supplier tab, executed through runQuery.
			if (mode == 8) {
				{
					try {
						supplierQuery.statement = connection.prepareStatement(sql);
						supplierQuery.statement.setString(1,supplierParam1);
						supplierQuery.statement.setString(2,supplierParam2);
						supplierQuery.runQuery();
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Two-parameter query on the region tab.
			if (mode == 9) {
				{
					try {
						regionQuery.statement = connection.prepareStatement(sql);
						regionQuery.statement.setString(1,regionParam1);
						regionQuery.statement.setString(2,regionParam2);
						regionQuery.runQuery();
						
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Two-parameter query on the vendor tab.
			if (mode == 10) {
				{
					try {
						vendorQuery.statement = connection.prepareStatement(sql);
						vendorQuery.statement.setString(1,vendorParam1);
						vendorQuery.statement.setString(2,vendorParam2);
						vendorQuery.runQuery();
							
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Two-parameter query on the price tab; this is the highest mode handled, and any
			// larger or negative mode skips every block.
			if (mode == 11) {
				{
					try {
						priceQuery.statement = connection.prepareStatement(sql);
						priceQuery.statement.setString(1,priceParam1);
						priceQuery.statement.setString(2,priceParam2);
						priceQuery.runQuery();
							
					} catch (Exception ex) {System.out.println(ex);}
				}
			}
			
			// Reached after every mode block whether a branch ran, threw or matched nothing. The
			// flag is therefore always cleared once the thread's work ends.
			busy = false;
			// The static setter receives the cleared flag; this call is made from the worker
			// thread, not from the Swing event thread.
			DbBrowserFrame.setGlassPaneBusy(busy);
	
		}
		
		// XOR-decodes an obfuscated string literal
		private static String decode(String input) {
	        // Five keys are used, one per position modulo num. Changing num changes which key each
	        // character receives.
	        int num = 5;
	        // Only affects the outer loop's step. The first pass already sets start to end, so the
	        // outer loop always runs exactly once for non-empty input. For a 12-character input,
	        // iteration is 2, and the loop still makes one pass.
	        int iteration = input.length() > num ? input.length() / num : 1;
	        StringBuilder sb = new StringBuilder();
	        StringBuilder buffer = new StringBuilder();
	        int start = 0;
	        int end = input.length();

	        // The single pass copies every character from position 0 to the end into buffer, so
	        // the output has the same length as the input.
	        for (int i = start; i < end; i = start + iteration) {
	            for (int j = start; j < end; j++) {
	                char c = input.charAt(j);
	                // Key chosen by position: remainder 0 gives 123, 1 gives 31, 2 gives 72, 3
	                // gives 8, and 4 gives 115. For example, the character at index 7 has
	                // remainder 2 and is XORed with 72.
	                int key = (int) j % num == 0 ? 123
	                        : (int) j % num == 1 ? 31 : (int) j % num == 2 ? 72 : (int) j % num == 3 ? 8 : 115;
	                // All keys are below 128, so only the low seven bits of each char can change.
	                // Because the key depends only on position, applying decode twice returns the
	                // original string.
	                c = (char) (c ^ key);
	                buffer.append(c);
	            }
	            // Setting start to end makes the next outer-loop test fail, ending the loop after
	            // this pass.
	            start = end;
	            sb.append(buffer.toString());
	            buffer.setLength(0);
	        }
	        // Interning returns the pooled copy of the decoded text. The comparisons elsewhere use
	        // equals, so they do not depend on that identity.
	        return sb.toString().intern();
	    }
}
