/*
 * Reacts to tree selections for either an options dialog or the main browser frame, depending on
 * which constructor built it. For the dialog it shows the category of the selected node. For the
 * frame, at tree levels 1 and 2, it records the node and parent labels, updates the status label
 * and sets owner.skipFlag. Unless owner.needsLoad is set, it then stores the selection, matches
 * the labels against a table of decoded category strings and, for each match, sets needsLoad flags
 * and runs that category's query. A level-2 selection then gets a count label built from the
 * frame's current name, a trimmed parent label and the node label.
 */
package com.zalsanix;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeSelectionHandler implements TreeSelectionListener
{
	final OptionsDialog parent;
	final DbBrowserFrame owner;

	/**
	 * These fields keep their values between calls. They are set only for level 1 and 2 nodes, and
	 * the handler returns before using them at any other level.
	 */
	String parentLabel,nodeLabel,pathPrefix;

	/**
	 * Thirteen strings decoded once when the class loads. Indices 0 to 10 and 12 are category
	 * labels tested below, and index 11 is the separator in the count label.
	 */
	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode("")
	};


	/**
	 * With this constructor, parent is set and owner is null, so every selection takes the dialog
	 * branch.
	 */
	public TreeSelectionHandler(OptionsDialog optionsDialog)
	{
		parent = optionsDialog;
		owner = null;
	}

	public TreeSelectionHandler(DbBrowserFrame mainWindow)
	{
		// parent is null here, so valueChanged uses owner.
		parent = null;
		owner = mainWindow;
	}

	// Reverses the XOR masking of the string table
	private static String decode(String masked)
	{
		// The key repeats every five characters, so the character at position 6 is XORed with 6 %
		// 5 = 1, that is 99; the result is interned.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 108;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 61;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	@Override
	public void valueChanged(TreeSelectionEvent event)
	{
		if (parent != null)
		{
			DefaultMutableTreeNode node = parent.getNodeForPath(event.getPath());
			parent.showCategoryOf(node.toString());
			return;
		}
		DefaultMutableTreeNode currentTreeNode = owner.getTreeNode(event.getPath());

		// Level is the distance from the root, so level 1 is a category node and level 2 is an
		// item under a category. In both cases the status label gets the category label minus its
		// last character; Math.max stops an empty label from giving a negative end.
		if (currentTreeNode.getLevel() == 2 || currentTreeNode.getLevel() == 1)
		{  
			parentLabel = currentTreeNode.getParent().toString();
			nodeLabel = currentTreeNode.toString();

			if (currentTreeNode.getLevel() == 2)
			{  
				// Report the parent's label without its last character
				owner.updateStatusLabel(parentLabel.substring(0,Math.max(0,parentLabel.length()-1)));
			}

			if (currentTreeNode.getLevel() == 1)
			{  
				// Report the node's label without its last character
				owner.updateStatusLabel(nodeLabel.substring(0,Math.max(0,nodeLabel.length()-1)));
			}

			// owner.skipFlag is cleared for a category node and set for an item node.
			if (currentTreeNode.getLevel() == 1)
			{  
				owner.skipFlag = false;
			}
			else
			{  
				owner.skipFlag = true;
			}
		}

		// The level and status updates above still happen, but the selection is not stored and no
		// query runs.
		if (owner.needsLoad == true)
		{
			return;
		}

		owner.selectedValue = currentTreeNode.toString();

		// The root and nodes deeper than level 2 stop here, after selectedValue is already
		// updated.
		if (currentTreeNode.getLevel() != 2 && currentTreeNode.getLevel() != 1)
		{  
			return;
		}

		// Every category matching the node or its parent disables the others and runs its query
		if (parentLabel.equals(STRINGS[12]) | nodeLabel.equals(STRINGS[12]))
		{
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runTableQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[9]) | nodeLabel.equals(STRINGS[9]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runViewQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[8]) | nodeLabel.equals(STRINGS[8]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runIndexQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[6]) | nodeLabel.equals(STRINGS[6]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runColumnQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[5]) | nodeLabel.equals(STRINGS[5]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runFunctionQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[3]) | nodeLabel.equals(STRINGS[3]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runSequenceQueryFor(owner);
		}

		// This block sets only eight flags and leaves the trigger, key, comment and data flags as
		// they were.
		if (parentLabel.equals(STRINGS[1]) | nodeLabel.equals(STRINGS[1]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			DbBrowserFrame.runTriggerQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[10]) | nodeLabel.equals(STRINGS[10]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runProcedureQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[0]) | nodeLabel.equals(STRINGS[0]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runConstraintQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[7]) | nodeLabel.equals(STRINGS[7]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadComment = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runKeyQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[4]) | nodeLabel.equals(STRINGS[4]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadData = true;
			DbBrowserFrame.runCommentQueryFor(owner);
		}

		if (parentLabel.equals(STRINGS[2]) | nodeLabel.equals(STRINGS[2]))
		{
			owner.needsLoadTable = true;
			owner.needsLoadView = true;
			owner.needsLoadIndex = true;
			owner.needsLoadColumn = true;
			owner.needsLoadFunction = true;
			owner.needsLoadSequence = true;
			owner.needsLoadTrigger = true;
			owner.needsLoadProcedure = true;
			owner.needsLoadConstraint = true;
			owner.needsLoadKey = true;
			owner.needsLoadComment = true;
			DbBrowserFrame.runDataQueryFor(owner);
		}

		// A category node clears the count label to a single space and stops here.
		if (currentTreeNode.getLevel() != 2)
		{
			owner.countLabel.setText(" ");
			return;
		}

		// Two trailing characters are dropped for parent labels matching STRINGS[8] or STRINGS[4],
		// and one for any other. A seven-character parent label gives five or six characters. A
		// label shorter than the amount dropped makes substring throw
		// StringIndexOutOfBoundsException.
		if (parentLabel.equals(STRINGS[8]) || parentLabel.equals(STRINGS[4]))
		{
			pathPrefix = parentLabel.substring(0,parentLabel.length()-2);
		}
		else
		{
			pathPrefix = parentLabel.substring(0,parentLabel.length()-1);
		}

		// The text is a leading space, the frame's current name, STRINGS[11], the trimmed prefix,
		// STRINGS[11] again and then the node label.
		String col2StatusLabelText = " "+ owner.currentName +STRINGS[11]+pathPrefix+STRINGS[11]+nodeLabel;

		owner.countLabel.setText(col2StatusLabelText);

		return;
	}
}
