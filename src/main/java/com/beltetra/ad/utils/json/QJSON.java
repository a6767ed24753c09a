/*
 * Maps Java objects to and from JSON text by reflection. toJSONString hands the value to toJson,
 * which keeps JSON primitives as they are, turns maps, collections and arrays into JSON
 * containers, and writes other objects field by field through fieldsOf. parseObject goes the other
 * way: fromJsonObject builds an instance and runs each matching key through convert, which coerces
 * it to the field's declared type and calls itself for list items or fromJsonObject for nested
 * objects. Both directions pass a depth counter down and stop past MAX_DEPTH. parseObject reports
 * every failure as QJSONException, while toJSONString swallows failures and returns null.
 */
package com.beltetra.ad.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small reflective JSON mapper on top of org.json. Objects are written and read through their
 * instance fields (any visibility, static and transient ones skipped), maps become JSON
 * objects, collections and arrays become JSON arrays.
 */
public class QJSON {

    /**
     * Each nested map, collection, array or object adds one level; going past 32 throws, which
     * also stops an object graph that refers to itself before the stack overflows.
     */
    private static final int MAX_DEPTH = 32;

    /**
     * Serialises obj to JSON text. null gives "null"; a value that cannot be written gives null.
     */
    public static String toJSONString(Object obj) {
        try {
            Object json = toJson(obj, 0);
            // A bare String result is quoted and escaped, e.g. a"b becomes "a\"b"; other results
            // print directly, so JSONObject.NULL gives "null" and 3 gives "3".
            if (json instanceof String) {
                return JSONObject.quote((String) json);
            }
            return String.valueOf(json);
        } catch (Exception e) {
            // Covers the depth limit, inaccessible fields and values org.json rejects, such as a
            // NaN double.
            return null;
        }
    }

    /**
     * Builds an instance of clazz (through its no-arg constructor) from a JSON object text and
     * sets every field that has a key of the same name.
     */
    public static <T> T parseObject(String text, Class<T> clazz) throws QJSONException {
        if (text == null || clazz == null) {
            throw new QJSONException("text or class is null");
        }
        try {
            // The text must hold a JSON object; an array or a bare value fails here and is wrapped
            // as QJSONException below.
            return fromJsonObject(new JSONObject(text), clazz, 0);
        } catch (QJSONException e) {
            throw e;
        } catch (Exception e) {
            throw new QJSONException("cannot parse " + clazz.getName() + ": " + e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- writing

    private static Object toJson(Object obj, int depth) throws JSONException, IllegalAccessException {
        if (depth > MAX_DEPTH) {
            throw new JSONException("nesting too deep");
        }
        if (obj == null) {
            return JSONObject.NULL;
        }
        if (obj instanceof String || obj instanceof Number || obj instanceof Boolean
                || obj instanceof JSONObject || obj instanceof JSONArray) {
            // JSONObject and JSONArray values pass through, so JSON that is already built is
            // embedded as it is.
            return obj;
        }
        if (obj instanceof Character || obj instanceof Enum) {
            // Enums are written with toString, the same form convert matches when reading them
            // back.
            return obj.toString();
        }
        if (obj instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) obj).entrySet()) {
                // Keys go through String.valueOf, so a null key is written as "null"; null map
                // values become JSONObject.NULL.
                o.put(String.valueOf(e.getKey()), toJson(e.getValue(), depth + 1));
            }
            return o;
        }
        if (obj instanceof Collection) {
            JSONArray a = new JSONArray();
            for (Object item : (Collection<?>) obj) {
                a.put(toJson(item, depth + 1));
            }
            return a;
        }
        if (obj.getClass().isArray()) {
            JSONArray a = new JSONArray();
            int n = Array.getLength(obj);
            for (int i = 0; i < n; i++) {
                a.put(toJson(Array.get(obj, i), depth + 1));
            }
            return a;
        }
        JSONObject o = new JSONObject();
        for (Field f : fieldsOf(obj.getClass())) {
            Object value = f.get(obj);
            // Null fields are left out, and reading skips absent keys, so such a field keeps its
            // constructor default after a round trip.
            if (value != null) {
                o.put(f.getName(), toJson(value, depth + 1));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- reading

    private static <T> T fromJsonObject(JSONObject json, Class<T> clazz, int depth) throws Exception {
        if (depth > MAX_DEPTH) {
            throw new QJSONException("nesting too deep");
        }
        // A no-arg constructor is required, private ones included; a class without one fails with
        // NoSuchMethodException, which parseObject wraps.
        Constructor<T> c = clazz.getDeclaredConstructor();
        c.setAccessible(true);
        T target = c.newInstance();
        for (Field f : fieldsOf(clazz)) {
            // Keys that are absent or JSON null leave the field at its constructor default.
            if (!json.has(f.getName()) || json.isNull(f.getName())) {
                continue;
            }
            Object value = convert(json.get(f.getName()), f.getType(), f.getGenericType(), depth + 1);
            if (value != null || !f.getType().isPrimitive()) {
                f.set(target, value);
            }
        }
        return target;
    }

    private static Object convert(Object value, Class<?> type, Type generic, int depth) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            // Any JSON value is taken as text, e.g. 12 becomes "12" and a nested object becomes
            // its JSON text.
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            // Numbers are narrowed with intValue, so 3.9 gives 3 and 2147483648 gives -2147483648;
            // numeric strings are trimmed and parsed, e.g. " 42 " gives 42, and other text throws
            // NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
        }
        if (type == short.class || type == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.parseShort(value.toString().trim());
        }
        if (type == byte.class || type == Byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : Byte.parseByte(value.toString().trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            // parseBoolean yields true only for "true" in any letter case, so "1" or "yes" give
            // false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
        }
        // Object fields, and fields whose type already fits, receive the raw org.json value, e.g.
        // a JSONArray.
        if (type == Object.class || type.isInstance(value)) {
            return value;
        }
        // Constants are matched by toString; without a match the value falls through to the final
        // throw.
        if (type.isEnum() && value instanceof String) {
            for (Object constant : type.getEnumConstants()) {
                if (constant.toString().equals(value)) {
                    return constant;
                }
            }
        }
        // Only List fields take JSON arrays; array fields and other collection types reach the
        // final throw.
        if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            Class<?> itemType = Object.class;
            Type itemGeneric = Object.class;
            if (generic instanceof ParameterizedType) {
                // The element type comes from the declared type argument, e.g. List<AdItemModel>
                // converts each item into AdItemModel; raw lists and wildcards keep Object, so
                // items stay raw.
                itemGeneric = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (itemGeneric instanceof Class) {
                    itemType = (Class<?>) itemGeneric;
                } else if (itemGeneric instanceof ParameterizedType) {
                    itemType = (Class<?>) ((ParameterizedType) itemGeneric).getRawType();
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                // opt gives JSONObject.NULL for null elements, which convert turns into null
                // entries.
                list.add(convert(a.opt(i), itemType, itemGeneric, depth + 1));
            }
            return list;
        }
        if (value instanceof JSONObject && !type.isPrimitive() && !type.isInterface()) {
            // Nested objects are read with the same depth, so only the steps through convert and
            // lists raise it.
            return fromJsonObject((JSONObject) value, type, depth);
        }
        throw new QJSONException("cannot convert " + value.getClass().getSimpleName() + " to " + type.getName());
    }

    // ---------------------------------------------------------------- fields

    private static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, stopping before Object, so the
        // subclass's own fields come first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Synthetic fields, such as an inner class's reference to its outer instance, are
                // skipped along with static and transient ones.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
