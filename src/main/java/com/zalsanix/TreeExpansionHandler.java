/*
 * Fills the first-level nodes of the owning frame's object tree when they are expanded, using a
 * placeholder child to mark nodes not yet loaded. The node's uppercased label, minus its last
 * character, picks an icon and a query template from the decoded string table, and the frame's
 * combo selection is spliced into the query. Each result row's first column becomes a child node.
 * The number of children is then stored in a per-category count on the frame, with its matching
 * flag set, and the status label is updated. Instances built for a search panel ignore expansions,
 * and collapsing does nothing.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TreeExpansionHandler implements TreeExpansionListener {

	final DbBrowserFrame owner;
	final SearchPanel searchPanel;

	/**
	 * The 42 decoded texts are indexed by position, and the lookups below rely on those fixed
	 * indices.
	 */
	private static final String[] STRINGS = new String[42];

	// Each entry is stored XOR-encoded and decoded once at class load.
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "" };
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
	}

	/**
	 * Uses the same position-modulo-5 XOR scheme as the other decoders, with its own keys, and
	 * interns the result so identity comparisons can match.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 102;
				break;
			case 1:
				key = 31;
				break;
			case 2:
				key = 25;
				break;
			case 3:
				key = 13;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Exactly one of owner and searchPanel is non-null, depending on which constructor built the
	 * instance.
	 */
	TreeExpansionHandler(DbBrowserFrame owner) {
		this.owner = owner;
		this.searchPanel = null;
	}

	public TreeExpansionHandler(
			SearchPanel searchPanel) {
		this.owner = null;
		this.searchPanel = searchPanel;
	}
	/**
	 * Reused for each child added, so it ends up holding the last node created.
	 */
	DefaultMutableTreeNode currentNode;

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		if (owner == null) {
			return; // the search panel's tree loads nothing on expansion
		}
		// dirty is set before any early return, so expanding an already loaded node also sets it.
		owner.dirty = true;
		DefaultMutableTreeNode subTreeNode = owner.getTreeNode(event
				.getPath());
		owner.selectedTreePath = event.getPath();
		// Only a node still holding its interned placeholder child is loaded.
		if (subTreeNode.getChildAt(0).toString() != String.valueOf(true)) {
			return;
		}
		// Only direct children of the root are loaded; deeper nodes return without loading and
		// keep their placeholder.
		if (subTreeNode.getLevel() != 1) {
			return;
		}
		owner.currentName = owner.comboSelection;
		// For a six-character label, selectionState is 6 and blankText holds the first five
		// uppercased characters. Math.max keeps substring valid for an empty label.
		owner.pendingName = subTreeNode.getUserObject().toString().toUpperCase();
		owner.selectionState = owner.pendingName.length();
		owner.blankText = owner.pendingName.substring(0,
				Math.max(0, owner.selectionState - 1));

		// The placeholder is removed before querying, so a second expansion of this node fails the
		// placeholder test and does not reload it.
		subTreeNode.removeAllChildren();
		// A single space stays the query text if no rule below assigns one.
		String supertype = " ";
		owner.lastIndex = 0;

		try {
			// Each template pair differs on whether the frame's secondChar equals the current
			// name. The first branch always assigns a query, and the later checks overwrite it for
			// their own labels.
			if (owner.blankText.equals(STRINGS[27])) {
				owner.editIcon = owner.synonymIcon;
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[41] + owner.currentName
							+ STRINGS[34];
				} else {
					supertype = STRINGS[17] + owner.currentName
							+ STRINGS[34];
				}
			} else {
				if (owner.blankText.equals(STRINGS[36])) {
					owner.editIcon = owner.dataIcon;
				} else if (owner.blankText.equals(STRINGS[23])) {
					owner.editIcon = owner.schemaIcon;
				} else if (owner.blankText.equals(STRINGS[33])) {
					owner.editIcon = owner.userIcon;
				} else if (owner.blankText.equals(STRINGS[35])) {
					owner.editIcon = owner.catalogIcon;
				} else {
					owner.editIcon = owner.dataIcon;
				}
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[32] + owner.currentName + STRINGS[13]
							+ owner.blankText + STRINGS[11];
				} else {
					supertype = STRINGS[25] + owner.currentName + STRINGS[13]
							+ owner.blankText + STRINGS[11];
				}
			}

			// Later matches overwrite both editIcon and supertype chosen above.
			if (owner.blankText.equals(STRINGS[4])) {
				owner.editIcon = owner.searchIcon;
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[40] + owner.currentName
							+ STRINGS[14];
				} else {
					supertype = STRINGS[9] + owner.currentName
							+ STRINGS[14];
				}
			}

			if (owner.blankText.equals(STRINGS[16])) {
				owner.editIcon = owner.filterIcon;
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[39] + owner.currentName
							+ STRINGS[28];
				} else {
					supertype = STRINGS[0] + owner.currentName
							+ STRINGS[28];
				}
			}

			// The non-short-circuit | evaluates all three equals calls, but the result is the same
			// as with ||.
			boolean B7 = owner.blankText.equals(STRINGS[12])
					| owner.blankText.equals(STRINGS[2])
					| owner.blankText.equals(STRINGS[10]);
			if (B7) {
				if (owner.blankText.equals(STRINGS[12])) {
					owner.editIcon = owner.refreshIcon;
				} else if (owner.blankText.equals(STRINGS[10])) {
					owner.editIcon = owner.exportIcon;
				} else if (owner.blankText.equals(STRINGS[2])) {
					owner.editIcon = owner.importIcon;
				} else {
					owner.editIcon = owner.dataIcon;
				}
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[6] + owner.currentName
							+ STRINGS[37] + owner.blankText
							+ STRINGS[29];
				} else {
					supertype = STRINGS[19] + owner.currentName
							+ STRINGS[37] + owner.blankText
							+ STRINGS[29];
				}
			}

			// These two rules compare the full uppercased label rather than blankText.
			if (owner.pendingName.equals(STRINGS[18])) {
				owner.editIcon = owner.rowIcon;
				if (owner.secondChar.equals(owner.currentName)) {
					supertype = STRINGS[6] + owner.currentName
							+ STRINGS[37] + owner.pendingName
							+ STRINGS[29];
				} else {
					supertype = STRINGS[19] + owner.currentName
							+ STRINGS[37] + owner.pendingName
							+ STRINGS[29];
				}
			}

			if (owner.pendingName.equals(STRINGS[22])) {
				owner.editIcon = owner.indexIcon;
				if (owner.secondChar.equals(owner.currentName)) {
					// This rule trims two characters from the label instead of one.
					supertype = STRINGS[6] + owner.currentName
							+ STRINGS[37] + owner.pendingName.substring(0,
									Math.max(0, owner.selectionState - 2))
							+ STRINGS[29];
				} else {
					supertype = STRINGS[19] + owner.currentName
							+ STRINGS[37] + owner.pendingName.substring(0,
									Math.max(0, owner.selectionState - 2))
							+ STRINGS[29];
				}
			}

			ResultSet resultSet = owner.statement.executeQuery(supertype);
			// lastIndex counts the rows, so it ends equal to the number of children added.
			while (resultSet.next()) {
				owner.lastIndex = owner.lastIndex + 1;
				owner.lastName = resultSet.getString(1);
				currentNode = new DefaultMutableTreeNode(new IconItem(
						owner.editIcon, null, owner.lastName));
				subTreeNode.add(currentNode);
			}
			((DefaultTreeModel) owner.tree.getModel())
					.nodeStructureChanged(subTreeNode);
			// The result set is closed only on this success path; a failing close is printed and
			// the counts below are still recorded.
			try {
				resultSet.close();
			} catch (SQLException se) {
				System.err.println(se);
			}

			// Compares the node's own label, not the uppercased text, and only the first matching
			// category is updated.
			if (subTreeNode.toString().equals(STRINGS[24])) {
				owner.tableCount = owner.lastIndex;
				owner.hasTableCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[3])) {
				owner.viewCount = owner.lastIndex;
				owner.hasViewCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[15])) {
				owner.indexCount = owner.lastIndex;
				owner.hasIndexCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[31])) {
				owner.columnCount = owner.lastIndex;
				owner.hasColumnCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[21])) {
				owner.functionCount = owner.lastIndex;
				owner.hasFunctionCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[7])) {
				owner.sequenceCount = owner.lastIndex;
				owner.hasSequenceCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[8])) {
				owner.procedureCount = owner.lastIndex;
				owner.hasProcedureCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[5])) {
				owner.triggerCount = owner.lastIndex;
				owner.hasTriggerCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[20])) {
				owner.constraintCount = owner.lastIndex;
				owner.hasConstraintCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[1])) {
				owner.keyCount = owner.lastIndex;
				owner.hasKeyCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[30])) {
				owner.commentCount = owner.lastIndex;
				owner.hasCommentCount = true;
			} else if (subTreeNode.toString().equals(STRINGS[26])) {
				owner.dataCount = owner.lastIndex;
				owner.hasDataCount = true;
			}

			// The status text is the label without its last character and without uppercasing.
			owner.updateStatusLabel(subTreeNode.toString().substring(0,
					(subTreeNode.toString().length() - 1)));
			return;
		} catch (SQLException ex) {
			// On failure no count or count flag is updated, and the node stays without children.
			System.err.println(ex);
			// the placeholder child is gone: the tree must drop its row too
			((DefaultTreeModel) owner.tree.getModel())
					.nodeStructureChanged(subTreeNode);
		}
	}

	/**
	 * Collapsing keeps the loaded children, so re-expanding the node shows them without a new
	 * query.
	 */
	@Override
	public void treeCollapsed(TreeExpansionEvent event) {

	}

}
