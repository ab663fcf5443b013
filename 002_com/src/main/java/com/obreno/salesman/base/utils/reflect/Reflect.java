package com.obreno.salesman.base.utils.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fluent reflection on a class (its static members) or on an object: read and write fields and
 * call methods by name, private ones and those declared in superclasses included. Used to read
 * BuildConfig of whichever loader has it, to reach hidden framework members (a tab's text view,
 * an RFCOMM socket on channel 1, the keyboard-on-focus switch of an EditText) and to reset a
 * library's static click timer. Failures are thrown as RuntimeException.
 */
public class Reflect {
    /** The wrapped object, or the class itself when isClass. */
    private final Object object;
    private final boolean isClass;

    private Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    /** Works on the static members of clazz. */
    public static Reflect on(Class<?> clazz) {
        return new Reflect(clazz, true);
    }

    /** Works on the members of object. */
    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    /** The wrapped object (the class for on(Class)). */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /** The value of the field name, e.g. {@code int v = reflect.get("VERSION_CODE")}. */
    public <T> T get(String name) {
        return field(name).get();
    }

    /** The value of the field name, wrapped for further steps. */
    public Reflect field(String name) {
        try {
            Field field = findField(name);
            return on(field.get(target(field)));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the field name. A boxed number is widened to the field's type as Java does (an Integer
     * 0 fits a long field).
     */
    public Reflect set(String name, Object value) {
        try {
            Field field = findField(name);
            field.set(target(field), value);
            return this;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the method name with args; boxed arguments match primitive parameters (Boolean for
     * boolean, Integer for int). Returns the result wrapped, or this for a void method.
     */
    public Reflect call(String name, Object... args) {
        Class<?>[] types = types(args);
        Method method = findMethod(name, types);
        try {
            Object result = method.invoke(isClass ? null : object, args);
            if (method.getReturnType() == void.class) {
                return this;
            }
            return on(result);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    private Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    private Object target(Field field) {
        return Modifier.isStatic(field.getModifiers()) ? null : object;
    }

    /** Public fields (also inherited from interfaces) first, then declared ones up the superclasses. */
    private Field findField(String name) {
        Class<?> type = type();
        try {
            return accessible(type.getField(name));
        } catch (NoSuchFieldException ignored) {
            // looked up among the declared fields below
        }
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                return accessible(t.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
                // next superclass
            }
        }
        throw new RuntimeException(new NoSuchFieldException(name + " in " + type.getName()));
    }

    /** Public methods first, then declared ones up the superclasses; exact types before compatible ones. */
    private Method findMethod(String name, Class<?>[] types) {
        Class<?> type = type();
        try {
            return accessible(type.getMethod(name, types));
        } catch (NoSuchMethodException ignored) {
            // looked up below
        }
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                return accessible(t.getDeclaredMethod(name, types));
            } catch (NoSuchMethodException ignored) {
                // next superclass
            }
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && matches(m.getParameterTypes(), types)) {
                return accessible(m);
            }
        }
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            for (Method m : t.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), types)) {
                    return accessible(m);
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(name + " in " + type.getName()));
    }

    private static boolean matches(Class<?>[] declared, Class<?>[] actual) {
        if (declared.length != actual.length) {
            return false;
        }
        for (int i = 0; i < actual.length; i++) {
            if (actual[i] == NULL.class) {
                if (declared[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!wrapper(declared[i]).isAssignableFrom(wrapper(actual[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?>[] types(Object[] args) {
        if (args == null) {
            return new Class<?>[0];
        }
        Class<?>[] result = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            result[i] = args[i] == null ? NULL.class : args[i].getClass();
        }
        return result;
    }

    private static Class<?> wrapper(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    private static <T extends AccessibleObject> T accessible(T member) {
        if (!member.isAccessible()) {
            member.setAccessible(true);
        }
        return member;
    }

    /** Stands for the type of a null argument, which matches any non-primitive parameter. */
    private static final class NULL {
    }
}
