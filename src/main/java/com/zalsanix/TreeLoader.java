package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeLoader implements TreeExpansionListener
{
	TreePath expandedPath;
	TreeNode parentNode;
	final Flags owner;

    TreeLoader(Flags owner)
	{
		this.owner = owner;
	}

	@Override
	public void treeExpanded(TreeExpansionEvent e)
	{
		//Get event node
		DefaultMutableTreeNode eventNode = owner.getTreeNode(e.getPath());

		//Get node path
		expandedPath = e.getPath();

		//If first child is dummy, and event node level is 1
		String firstChild = eventNode.getChildAt(0).toString();

		if (firstChild == strings[10] && eventNode.getLevel() == 1)
		{
			//Initialize root node,  remove dummy
			parentNode = (TreeNode)expandedPath.getPathComponent(1);
			owner.rootName = parentNode.toString();
			eventNode.removeAllChildren();

			//insert type directories and add dummy children
			owner.pendingNode = new DefaultMutableTreeNode(new IconItem(owner.folderIcon, null, strings[5]));
			eventNode.add(owner.pendingNode);
			owner.pendingNode.add(new DefaultMutableTreeNode(new Boolean(true)));

			owner.pendingNode = new DefaultMutableTreeNode(new IconItem(owner.keyIcon, null, strings[8]));
			eventNode.add(owner.pendingNode);
			owner.pendingNode.add(new DefaultMutableTreeNode(new Boolean(true)));

			//Reload event node children
			((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(eventNode);
			return;
		}

		//If first child is dummy, and event node level is 2
		firstChild = eventNode.getChildAt(0).toString();

		if (firstChild == strings[10] && eventNode.getLevel() == 2)
		{
			//Initialize root node
			parentNode = (TreeNode)expandedPath.getPathComponent(1);
			owner.rootName = parentNode.toString();

			//Get key table prefix
			owner.upperKey = eventNode.getUserObject().toString().toUpperCase();
			owner.keyLength = owner.upperKey.length();
			owner.keyPrefix = owner.upperKey.substring(0, Math.max(0, owner.keyLength - 1));

			//Remove dummy
			eventNode.removeAllChildren();

			//Select entries matching the key prefix
			owner.keyQuery = strings[1];

			try
			{
				//Prepare statement
				owner.preparedQuery = owner.dbConnection.prepareStatement(owner.keyQuery);
				owner.preparedQuery.setString(1, owner.rootName);
				owner.preparedQuery.setString(2, owner.keyPrefix);

				//Execute query
				owner.keyResults = owner.preparedQuery.executeQuery();

				if (owner.keyPrefix.equals(strings[2]))
				{
					owner.childIcon = owner.firstIcon;
				}
				else if (owner.keyPrefix.equals(strings[4]))
				{
					owner.childIcon = owner.secondIcon;
				}

				//Extract key values from results
				while (owner.keyResults.next())
				{
					owner.keyValue = owner.keyResults.getString(1);
					owner.keyNode = new DefaultMutableTreeNode(new IconItem(owner.childIcon, null, owner.keyValue));
					eventNode.add(owner.keyNode);
					owner.keyNode.add(new DefaultMutableTreeNode(new Boolean(true)));
				}
			}
			catch (SQLException ex)
			{
				System.err.println(ex);
			}

			try
			{
				if (owner.keyResults != null)
					owner.keyResults.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			try
			{
				if (owner.preparedQuery != null)
					owner.preparedQuery.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			//Load event node children
			((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(eventNode);
			return;
		}

		//If first child is dummy, and event node level is 3
		firstChild = eventNode.getChildAt(0).toString();

		if (firstChild == strings[10] && eventNode.getLevel() == 3)
		{
			//Initialize root node
			parentNode = (TreeNode)expandedPath.getPathComponent(1);
			owner.rootName = parentNode.toString();
			owner.parentType = eventNode.getParent().toString();

			//Remove dummy
			eventNode.removeAllChildren();

			//insert directory and add dummy child
			owner.typeNode = new DefaultMutableTreeNode(new IconItem(owner.groupIcon, null, strings[9]));
			eventNode.add(owner.typeNode);
			owner.typeNode.add(new DefaultMutableTreeNode(new Boolean(true)));

			//For one parent type directory insert a second directory
			if (owner.parentType.equals(strings[5]))
			{
				owner.typeNode = new DefaultMutableTreeNode(new IconItem(owner.fieldIcon, null, strings[7]));
				eventNode.add(owner.typeNode);
				owner.typeNode.add(new DefaultMutableTreeNode(new Boolean(true)));
			}

			//Load event node children
			((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(eventNode);
			return;
		}

		//If first child is dummy, and event node level is 4
		firstChild = eventNode.getChildAt(0).toString();

		if (firstChild == strings[10] && eventNode.getLevel() == 4)
		{
			//Initialize root node
			parentNode = (TreeNode)expandedPath.getPathComponent(1);
			owner.rootName = parentNode.toString();
			owner.nodeText = eventNode.getUserObject().toString();

			//Choose the query by the kind of directory
			if (owner.nodeText.equals(strings[9]))
			{
				owner.nodeQuery = strings[3];
			}
			else
			{
				owner.nodeQuery = strings[0];
			}

			owner.parentText = eventNode.getParent().toString();
			owner.parentKey = owner.parentText;

			//Remove dummy
			eventNode.removeAllChildren();

			try
			{
				owner.preparedQuery = owner.dbConnection.prepareStatement(owner.nodeQuery);
				owner.preparedQuery.setString(1, owner.rootName);
				owner.preparedQuery.setString(2, owner.parentKey);
				owner.childResults = owner.preparedQuery.executeQuery();

				//Add children to event node
				while (owner.childResults.next())
				{
					owner.childValue = owner.childResults.getString(1);

					//Children of this directory kind get a dummy child so they can be expanded
					if (owner.nodeText.equals(strings[7]))
					{
						owner.childNode = new DefaultMutableTreeNode(new IconItem(owner.valueIcon, null, owner.childValue));
						eventNode.add(owner.childNode);
						owner.childNode.add(new DefaultMutableTreeNode(new Boolean(true)));
					}
					else
					{
						owner.childNode = new DefaultMutableTreeNode(new IconItem(owner.plainIcon, null, owner.childValue));
						eventNode.add(owner.childNode);
					}
				}
			}
			catch (SQLException ex)
			{
				System.err.println(ex);
			}

			try
			{
				if (owner.childResults != null)
					owner.childResults.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			try
			{
				if (owner.preparedQuery != null)
					owner.preparedQuery.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			//Load event node children
			((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(eventNode);
			return;
		}

		//If first child is dummy and event node level is 5
		firstChild = eventNode.getChildAt(0).toString();

		if (firstChild == strings[10])
		{
			if (eventNode.getLevel() == 5)
			{
				//Initialize root node
				parentNode = (TreeNode)expandedPath.getPathComponent(1);
				owner.rootName = parentNode.toString();
				owner.leafKey = eventNode.getUserObject().toString();
				owner.leafParent = owner.leafKey;
				owner.leafQuery = strings[6];
			}
			else
			{
				return;
			}

			//Remove dummy
			eventNode.removeAllChildren();

			try
			{
				owner.preparedQuery = owner.dbConnection.prepareStatement(owner.leafQuery);
				owner.preparedQuery.setString(1, owner.rootName);
				owner.preparedQuery.setString(2, owner.leafParent);
				owner.leafResults = owner.preparedQuery.executeQuery();

				while (owner.leafResults.next())
				{
					owner.leafValue = owner.leafResults.getString(1);
					owner.leafNode = new DefaultMutableTreeNode(new IconItem(owner.leafIcon, null, owner.leafValue));
					eventNode.add(owner.leafNode);
				}
			}
			catch (SQLException ex)
			{
				System.err.println(ex);
			}

			try
			{
				if (owner.leafResults != null)
					owner.leafResults.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			try
			{
				if (owner.preparedQuery != null)
					owner.preparedQuery.close();
			}
			catch (SQLException exc)
			{
				System.err.println(exc);
			}

			//Load event node children
			((DefaultTreeModel) owner.tree.getModel()).nodeStructureChanged(eventNode);
		}
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent e)
	{
	}

	private static final String[] strings;
	static
	{
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
		{
			decoded[i] = decode(encoded[i]);
		}
		// the blank entry stood for the text of the dummy child, new Boolean(true)
		decoded[10] = Boolean.TRUE.toString();
		strings = decoded;
	}

	//Strings are XOR-masked with a repeating five-value key
	private static String decode(String string)
	{
		char[] data = string.toCharArray();
		for (int i = 0; i < data.length; i++)
		{
			int ival;
			switch (i % 5)
			{
			case 0:
				ival = 115;
				break;

			case 1:
				ival = 11;
				break;

			case 2:
				ival = 68;
				break;

			case 3:
				ival = 36;
				break;

			default:
				ival = 119;
				break;
			}
			data[i] = (char) (data[i] ^ ival);
		}
		return new String(data).intern();
	}
}
