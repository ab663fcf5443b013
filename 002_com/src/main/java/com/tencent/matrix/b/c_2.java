/*
 * Listener interface with init, start and issue-report callbacks, each taking one argument.
 */
package com.tencent.matrix.b;

public interface c_2 {
    void onInit(b plugin);
    void onStart(b plugin);
    void onReportIssue(com.tencent.matrix.c.b issue);

}
