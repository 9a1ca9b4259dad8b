/*
 * Adds or removes one child folder, found by its user object text, under the PowerPick tree node,
 * and tells whether that folder holds nodes. Each call searches the node's direct children afresh,
 * so the service keeps no reference to the folder and sees changes made to the tree elsewhere.
 */
package com.albevan.vacuum.powerPick.service;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the PowerPick program node's "Target not reached" folder in the host's program tree.
 */
public class PowerPickTreeNodeService {
    private static final String TARGET_NOT_REACHED_FOLDER = "Target not reached";

    private final DefaultMutableTreeNode _powerPickNode;

    public PowerPickTreeNodeService(DefaultMutableTreeNode powerPickNode) {
        _powerPickNode = powerPickNode;
    }

    /**
     * Repeated calls change nothing: it adds only when the folder is absent and removes only when
     * it is present; removing takes the folder's children with it.
     */
    public void setTargetNotReachedNodePresent(boolean present) {
        DefaultMutableTreeNode folder = findTargetNotReachedFolder();
        if (present && folder == null) {
            _powerPickNode.add(new DefaultMutableTreeNode(TARGET_NOT_REACHED_FOLDER));
        } else if (!present && folder != null) {
            _powerPickNode.remove(folder);
        }
    }

    public boolean hasChildrenInFolder() {
        DefaultMutableTreeNode folder = findTargetNotReachedFolder();
        return folder != null && folder.getChildCount() > 0;
    }

    /**
     * Linear scan of direct children that returns the first match or null; the cast throws
     * ClassCastException if a child is not a DefaultMutableTreeNode.
     */
    private DefaultMutableTreeNode findTargetNotReachedFolder() {
        for (int index = 0; index < _powerPickNode.getChildCount(); index++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) _powerPickNode.getChildAt(index);
            if (TARGET_NOT_REACHED_FOLDER.equals(child.getUserObject())) {
                return child;
            }
        }
        return null;
    }
}
