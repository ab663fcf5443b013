// Stand-in for Tencent Matrix's reported issue (com.tencent.matrix.report.Issue, shipped under the
// renamed name com.tencent.matrix.c.b). The app names it only as the argument type of the plugin
// listener (c_2), so the stand-in holds no members.
package com.tencent.matrix.c;

/**
 * An issue a Matrix plugin reports.
 */
public class b {
}
