// Part of the Cloud Firestore stand-in (no Firestore class of its own): turns model objects and
// Maps into stored fields and back, as Firestore does, and orders stored values.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A field is named after a public getter (getX / isX): the prefix dropped and a leading run of
 * capitals lower-cased (getPUNTO_ES -> punto_ES, getDELETED -> deleted, isNotification ->
 * notification). Reading fills the setter of that name, or else a declared field of exactly that
 * name; stored fields with neither are skipped. The values are those of the app's model classes
 * and Maps: String, Boolean, whole numbers (stored as Long) and Date.
 */
final class ClassMapper {

    private ClassMapper() {
    }

    // ---------------------------------------------------------------- writing

    /** The fields to store for a Map or a model object. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object data) {
        return (Map<String, Object>) toValue(data);
    }

    /** A value as stored: Integer becomes Long, objects become maps. */
    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long) {
            return value;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        // A Date stays a Date here, while Firestore stores it as a Timestamp.
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> sorted = new TreeMap<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = getterName(method);
            if (name == null) {
                continue;
            }
            try {
                sorted.put(name, toValue(method.invoke(bean)));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Could not read " + method.getName() + " of "
                        + bean.getClass().getName(), e);
            }
        }
        return new LinkedHashMap<>(sorted);
    }

    private static String getterName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                || method.getParameterTypes().length != 0 || method.getReturnType() == void.class
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return propertyName(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return propertyName(name.substring(2));
        }
        return null;
    }

    /** Lower-cases the leading run of capitals: PUNTO_ES -> punto_ES, TitlePush -> titlePush. */
    static String propertyName(String rest) {
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A copy of stored fields, so a snapshot does not change with later writes. */
    static Map<String, Object> copyFields(Map<String, Object> fields) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof Date ? new Date(((Date) value).getTime()) : value);
        }
        return copy;
    }

    // ---------------------------------------------------------------- reading

    static <T> T toObject(Map<String, Object> fields, Class<T> type) {
        T object;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " could not be created with no arguments.", e);
        }
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            fill(object, type, entry.getKey(), entry.getValue());
        }
        return object;
    }

    private static void fill(Object object, Class<?> type, String name, Object value) {
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && !method.isBridge()
                    && method.getParameterTypes().length == 1 && method.getName().startsWith("set")
                    && method.getName().length() > 3
                    && propertyName(method.getName().substring(3)).equals(name)) {
                Class<?> raw = method.getParameterTypes()[0];
                if (value == null && raw.isPrimitive()) {
                    return;
                }
                try {
                    method.invoke(object, convert(value, raw, name, type));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Could not call " + method.getName() + " of "
                            + type.getName() + " with " + value, e);
                }
                return;
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equals(name)) {
                    if (value == null && field.getType().isPrimitive()) {
                        return;
                    }
                    try {
                        // Non-public fields are filled too, while Firestore fills only public
                        // ones.
                        field.setAccessible(true);
                        field.set(object, convert(value, field.getType(), name, type));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Could not set field " + name + " of "
                                + type.getName(), e);
                    }
                    return;
                }
            }
        }
        // A stored field with no setter or field of its name is skipped, as Firestore does.
    }

    private static Object convert(Object value, Class<?> raw, String name, Class<?> owner) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(raw);
        if (boxed == String.class) {
            // A stored number or boolean is turned into text here, while Firestore fails on any
            // non-string value for a String field.
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return String.valueOf(value);
            }
        } else if (boxed == Integer.class || boxed == Long.class) {
            if (value instanceof Number) {
                Number number = (Number) value;
                // A Long beyond the int range is silently truncated here, while Firestore throws
                // for an int field.
                return boxed == Integer.class ? (Object) number.intValue() : (Object) number.longValue();
            }
        } else if (boxed == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (boxed == Date.class) {
            if (value instanceof Date) {
                return new Date(((Date) value).getTime());
            }
        }
        throw new RuntimeException("Could not deserialize object. Field " + name + " of "
                + owner.getName() + " is a " + raw.getName() + ", but the stored value is a "
                + value.getClass().getName() + " (" + value + ")");
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    // ---------------------------------------------------------------- ordering

    /** Firestore's order of kinds: null, booleans, numbers, dates, strings. */
    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        return 4;
    }

    static boolean sameKind(Object a, Object b) {
        return kind(a) == kind(b);
    }

    /** Orders two stored values; strings compare as strings ("2014" < "2015" < "202"). */
    static int compareValues(Object a, Object b) {
        int ka = kind(a);
        int kb = kind(b);
        if (ka != kb) {
            return ka < kb ? -1 : 1;
        }
        switch (ka) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            default:
                return ((String) a).compareTo((String) b);
        }
    }
}
