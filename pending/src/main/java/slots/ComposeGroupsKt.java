package slots;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SlotWriter;

public abstract class ComposeGroupsKt {
    // Leaves groups until the given index lies inside the current group, moving the applier up for each node left.
    private static final void advanceToGroup(SlotWriter slots, Applier applier, int index) {
        while (!slots.h0(index)) {
            slots.N0();
            if (slots.k0(slots.getParent())) {
                applier.f();
            }
            slots.T();
        }
    }

    // Counts the nodes before the current group inside the nearest enclosing node.
    private static final int countPrecedingNodes(SlotWriter slots) {
        int currentGroup = slots.getCurrentGroup();
        int parent = slots.getParent();
        // The walk stops once parent drops below zero; at -1 the scan below starts from group 0.
        while (parent >= 0 && !slots.k0(parent)) {
            parent = slots.x0(parent);
        }
        int group = parent + 1;
        int count = 0;
        while (group < currentGroup) {
            // When g0 holds, the scan steps into the next group; otherwise it skips d0(group)
            // groups and adds to count.
            if (slots.g0(currentGroup, group)) {
                if (slots.k0(group)) {
                    count = 0;
                }
                group++;
            } else {
                count += slots.k0(group) ? 1 : slots.v0(group);
                group += slots.d0(group);
            }
        }
        return count;
    }

    // Moves the writer to the anchored group and returns the node index at that position.
    public static final int countNodesUntil(SlotWriter slots, Anchor anchor, Applier applier) {
        int destination = slots.G(anchor);
        int currentGroup = slots.getCurrentGroup();
        // The destination must lie strictly after the current group.
        ComposerKt.L(currentGroup < destination);
        advanceToGroup(slots, applier, destination);
        int nodeIndex = countPrecedingNodes(slots);
        while (slots.getCurrentGroup() < destination) {
            if (slots.f0(destination)) {
                if (slots.isNode()) {
                    applier.c(slots.t0(slots.getCurrentGroup()));
                    // Entering a group where isNode() holds restarts the index at 0.
                    nodeIndex = 0;
                }
                slots.T0();
            } else {
                nodeIndex += slots.M0();
            }
        }
        // The loop must end exactly on the destination, never past it.
        ComposerKt.L(slots.getCurrentGroup() == destination);
        return nodeIndex;
    }

    public static final void skipToGroup(SlotWriter slots, Applier applier, int index) {
        advanceToGroup(slots, applier, index);
    }
}
