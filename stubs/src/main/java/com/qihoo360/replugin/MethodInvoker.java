// Stand-in for the RePlugin plugin library's MethodInvoker: names a method of a class that a given
// loader loads, for a later reflective call.
package com.qihoo360.replugin;

/**
 * Names a method to call reflectively through a class loader.
 */
public class MethodInvoker {

    private final ClassLoader loader;
    private final String className;
    private final String methodName;
    private final Class<?>[] paramTypes;

    public MethodInvoker(ClassLoader loader, String className, String methodName, Class<?>[] paramTypes) {
        this.loader = loader;
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }
}
