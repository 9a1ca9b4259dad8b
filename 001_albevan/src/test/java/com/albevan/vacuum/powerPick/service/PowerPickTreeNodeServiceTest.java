/*
 * Starts from a node with one unrelated child. Two add requests must leave a single folder after
 * that child, and hasChildrenInFolder must follow the folder's children. Removing the folder must
 * take its child with it and leave the unrelated child.
 */
package com.albevan.vacuum.powerPick.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class PowerPickTreeNodeServiceTest {

    @Test
    public void theTargetNotReachedFolderIsAddedOnceAndRemovedWithItsChildren() {
        DefaultMutableTreeNode powerPickNode = new DefaultMutableTreeNode("PowerPick");
        powerPickNode.add(new DefaultMutableTreeNode("Wait"));
        PowerPickTreeNodeService service = new PowerPickTreeNodeService(powerPickNode);
        service.setTargetNotReachedNodePresent(true);
        // The second request finds the existing folder and adds nothing.
        service.setTargetNotReachedNodePresent(true);
        assertEquals(2, powerPickNode.getChildCount());
        DefaultMutableTreeNode folder = (DefaultMutableTreeNode) powerPickNode.getChildAt(1);
        assertEquals("Target not reached", folder.getUserObject());
        assertFalse(service.hasChildrenInFolder());
        folder.add(new DefaultMutableTreeNode("Popup"));
        assertTrue(service.hasChildrenInFolder());
        service.setTargetNotReachedNodePresent(false);
        assertEquals(1, powerPickNode.getChildCount());
        // With no folder, hasChildrenInFolder gives false.
        assertFalse(service.hasChildrenInFolder());
    }
}
