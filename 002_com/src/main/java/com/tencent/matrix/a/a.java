/*
 * Callback interface whose one method receives a boolean foreground flag.
 */
package com.tencent.matrix.a;

public interface a {
    void ag(boolean foreground);
}
