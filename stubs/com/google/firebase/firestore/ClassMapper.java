// Part of the Cloud Firestore stand-in (no Firestore class of its own): turns model objects and
// Maps into stored fields and back, as Firestore does, and orders stored values.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A field is named after a public getter (getX / isX): the prefix dropped and a leading run of
 * capitals lower-cased (getPUNTO_ES -> punto_ES, getDELETED -> deleted, isNotification ->
 * notification). Reading fills the setter of that name, or else a declared field of exactly that
 * name; stored fields with neither are skipped.
 */
final class ClassMapper {

    private ClassMapper() {
    }

    // ---------------------------------------------------------------- writing

    /** The fields to store for a Map or a model object. */
    static Map<String, Object> toData(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO "
                    + "object, but it was of type: " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) value;
        return fields;
    }

    /** A value as stored: whole numbers become Long, Float becomes Double, objects become maps. */
    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Character) {
            return String.valueOf(value);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported.");
                }
                map.put((String) entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toValue(element));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead.");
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
            if (sorted.containsKey(name)) {
                throw new IllegalStateException("Found conflicting getters for name " + name
                        + " on class " + bean.getClass().getName());
            }
            try {
                sorted.put(name, toValue(method.invoke(bean)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Could not read " + method.getName() + " of "
                        + bean.getClass().getName(), e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Could not read " + method.getName() + " of "
                        + bean.getClass().getName(), e.getCause());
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

    /** A deep copy of stored fields, so a snapshot does not change with later writes. */
    static Map<String, Object> copyFields(Map<String, Object> fields) {
        @SuppressWarnings("unchecked")
        Map<String, Object> copy = (Map<String, Object>) copy(fields);
        return copy;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---------------------------------------------------------------- reading

    static <T> T toObject(Map<String, Object> fields, Class<T> type) {
        T object;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.");
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not deserialize object. Constructor of "
                    + type.getName() + " failed.", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " could not be created.", e);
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
                Type target = method.getGenericParameterTypes()[0];
                Class<?> raw = method.getParameterTypes()[0];
                if (value == null && raw.isPrimitive()) {
                    return;
                }
                try {
                    method.invoke(object, convert(value, raw, target, name, type));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Could not call " + method.getName() + " of "
                            + type.getName(), e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Could not call " + method.getName() + " of "
                            + type.getName() + " with " + value, e.getCause());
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
                        field.setAccessible(true);
                        field.set(object, convert(value, field.getType(), field.getGenericType(), name, type));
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

    private static Object convert(Object value, Class<?> raw, Type target, String name, Class<?> owner) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(raw);
        if (boxed == String.class) {
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return String.valueOf(value);
            }
        } else if (boxed == Integer.class || boxed == Long.class || boxed == Double.class
                || boxed == Float.class || boxed == Short.class || boxed == Byte.class) {
            Number number = null;
            if (value instanceof Number) {
                number = (Number) value;
            } else if (value instanceof String) {
                try {
                    number = Double.valueOf(((String) value).trim());
                } catch (NumberFormatException ignored) {
                    number = null;
                }
            }
            if (number != null) {
                if (boxed == Integer.class) return number.intValue();
                if (boxed == Long.class) return number.longValue();
                if (boxed == Double.class) return number.doubleValue();
                if (boxed == Float.class) return number.floatValue();
                if (boxed == Short.class) return number.shortValue();
                return number.byteValue();
            }
        } else if (boxed == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
                return Boolean.valueOf(String.valueOf(value));
            }
        } else if (boxed == Date.class) {
            if (value instanceof Date) {
                return new Date(((Date) value).getTime());
            }
        } else if (raw.isEnum()) {
            if (value instanceof String) {
                for (Object constant : raw.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) {
                        return constant;
                    }
                }
            }
        } else if (raw == Object.class) {
            return copy(value);
        } else if (Map.class.isAssignableFrom(raw) || List.class.isAssignableFrom(raw)
                || raw == Collection.class) {
            if ((value instanceof Map && raw.isAssignableFrom(LinkedHashMap.class))
                    || (value instanceof List && raw.isAssignableFrom(ArrayList.class))) {
                if (target instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) target).getActualTypeArguments();
                    Type element = args[args.length - 1];
                    if (element instanceof Class && element != Object.class) {
                        return convertElements(value, (Class<?>) element, name, owner);
                    }
                }
                return copy(value);
            }
        } else if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> nested = (Map<String, Object>) value;
            return toObject(nested, raw);
        }
        throw new RuntimeException("Could not deserialize object. Field " + name + " of "
                + owner.getName() + " is a " + raw.getName() + ", but the stored value is a "
                + value.getClass().getName() + " (" + value + ")");
    }

    private static Object convertElements(Object value, Class<?> element, String name, Class<?> owner) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), element, element, name, owner));
            }
            return map;
        }
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) value) {
            list.add(convert(item, element, element, name, owner));
        }
        return list;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    // ---------------------------------------------------------------- ordering

    /** Firestore's order of kinds: null, booleans, numbers, dates, strings, lists, maps. */
    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        if (value instanceof Map) return 6;
        return 7;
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
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<?> la = (List<?>) a;
                List<?> lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                return a.equals(b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
        }
    }
}
