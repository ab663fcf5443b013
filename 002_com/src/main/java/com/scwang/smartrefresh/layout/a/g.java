/*
 * The three int-taking methods return g, so calls can chain; iQ hands back an h.
 */
package com.scwang.smartrefresh.layout.a;

public interface g {

    g bU(int height);

    g bV(int height);

    g bW(int height);

    h iQ();

    g iR();

    int iS();
}
