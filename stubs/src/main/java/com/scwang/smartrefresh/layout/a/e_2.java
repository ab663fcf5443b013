// Stand-in for SmartRefreshLayout 1.x: the RefreshHeader type that the tree's a.b returns, under the tree's renamed name.
package com.scwang.smartrefresh.layout.a;

/**
 * A refresh header, as a.b and kernel.b create it. The program calls none of its members; the
 * header classes extend impl.b.
 */
public interface e_2 {
}
