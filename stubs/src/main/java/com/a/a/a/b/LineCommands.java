// Stand-in for the label printer SDK's LineCommands family (the renamed com.a.a library the app
// ships): CommandSet holds one per instruction set; nothing in the app calls a member of it.
package com.a.a.a.b;

/**
 * Marker interface with no methods; each protocol supplies an implementation, like StatusCommands
 * and FeedCommands.
 */
public interface LineCommands {
}
