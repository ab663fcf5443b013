/*
 * Empty interface; CommandSet stores one implementation per instruction type.
 */
package com.a.a.a.b;

public interface StatusCommands {
}
