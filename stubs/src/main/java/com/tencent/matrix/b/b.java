// Stand-in for Tencent Matrix's plugin base class (com.tencent.matrix.plugin.Plugin, shipped under
// the renamed name com.tencent.matrix.b.b). The app names it only as the argument type of the
// plugin listener (c_2), so the stand-in holds no members.
package com.tencent.matrix.b;

/**
 * A Matrix monitoring plugin, as the plugin listener receives it.
 */
public class b {
}
