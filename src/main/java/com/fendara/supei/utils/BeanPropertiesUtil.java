/*
 * Copies bean values by reflection, pairing each public no-argument getX method declared on the
 * source class with a setX method of the same suffix declared on the target class. copyProperties
 * and copyPropertiesExclude copy every eligible property except "id" and any excluded names.
 * copyPropertiesInclude copies only the listed names. Null values and empty collections are not
 * copied, so the target keeps its current value for those properties. Reflection failures from
 * invoke propagate to the caller as exceptions.
 */
package com.fendara.supei.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanPropertiesUtil {
    /**
     * 执行bean之间的copy
     * @param source
     * @param target
     * @throws Exception
     */
    public static void copyProperties(final Object source, final Object target) throws Exception {
        // A null exclude list means every eligible getter except getId is copied.
        copyPropertiesExclude(source, target, null);
    }

    /**
     * 执行bean之间的copy，同时排除某些字段
     * @param source
     * @param target
     * @param excludeProperties
     * @throws Exception
     */
    public static void copyPropertiesExclude(final Object source, final Object target,
                                             final String[] excludeProperties) throws Exception {
        // A null or empty exclude array leaves this list null, so nothing beyond getId is
        // excluded.
        List<?> excludePropertiesList = null;
        if (excludeProperties != null && excludeProperties.length > 0)
            excludePropertiesList = Arrays.asList(excludeProperties);

        // getDeclaredMethods sees only methods declared by that exact class. Getters and setters
        // inherited from a superclass are neither read nor written.
        final Method[] sourceMethods = source.getClass().getDeclaredMethods();
        final Method targetMethods[] = target.getClass().getDeclaredMethods();
        for (int i = 0; i < sourceMethods.length; i++) {
            Method getMethod = sourceMethods[i];
            String propertyFullName = getMethod.getName();
            // Skips names not starting with "get", the bare name "get", getId, getters with
            // parameters, and non-public methods.
            if (!propertyFullName.startsWith("get") || propertyFullName.length() == 3 || propertyFullName.equals("getId")
                    || getMethod.getParameterTypes().length > 0 || !Modifier.isPublic(getMethod.getModifiers()))
                continue;
            // The property name lowercases the fourth character, for example "getUserName" becomes
            // "userName", which is then matched against the exclude list.
            if (excludePropertiesList != null
                    && excludePropertiesList.contains(propertyFullName.substring(3, 4).toLowerCase() + propertyFullName.substring(4)))
                continue;
            // The setter is matched by name alone, for example "getUserName" maps to
            // "setUserName". If the target declares several overloads, whichever
            // getDeclaredMethods lists first is used.
            Method setMethod = findMethodByName(targetMethods, "set" + propertyFullName.substring(3));
            if (setMethod == null)
                continue;
            Object getMethodResult = getMethod.invoke(source);
            // An empty Map is still copied because Map is not a Collection. Only Collections with
            // size 0 are skipped.
            if (getMethodResult != null
                    && (!(getMethodResult instanceof Collection) || ((Collection<?>) getMethodResult).size() > 0))
                setMethod.invoke(target, getMethodResult);
        }
    }

    /**
     * 执行bean之间的copy，同时包含某些字段
     * @param source
     * @param target
     * @param includeProperties
     * @throws Exception
     */
    public static void copyPropertiesInclude(final Object source, final Object target,
                                             final String[] includeProperties) throws Exception {
        // A null or empty include array returns at once, so nothing is copied.
        List<?> includePropertiesList = null;
        if (includeProperties != null && includeProperties.length > 0)
            includePropertiesList = Arrays.asList(includeProperties);
        else
            return;
        final Method[] sourceMethods = source.getClass().getDeclaredMethods();
        final Method targetMethods[] = target.getClass().getDeclaredMethods();
        for (int i = 0; i < sourceMethods.length; i++) {
            Method getMethod = sourceMethods[i];
            String propertyFullName = getMethod.getName();
            // Unlike the exclude variant, getId is not filtered here, so "id" is copied when it is
            // listed.
            if (!propertyFullName.startsWith("get") || propertyFullName.length() == 3
                    || getMethod.getParameterTypes().length > 0 || !Modifier.isPublic(getMethod.getModifiers()))
                continue;
            propertyFullName = propertyFullName.substring(3);
            // "getUserName" becomes "UserName" and then "userName", the form compared with the
            // include list.
            propertyFullName = propertyFullName.substring(0, 1).toLowerCase() + propertyFullName.substring(1);
            if (includePropertiesList.contains(propertyFullName)){
                // Rebuilds the setter name from the getter's own name because propertyFullName was
                // rewritten above.
                Method setMethod = findMethodByName(targetMethods, "set" + getMethod.getName().substring(3));
                if (setMethod == null)
                    continue;
                Object getMethodResult = getMethod.invoke(source);
                if (getMethodResult != null
                        && (!(getMethodResult instanceof Collection) || ((Collection<?>) getMethodResult).size() > 0))
                    setMethod.invoke(target, getMethodResult);
            }
        }
    }

    /**
     * 在给定的方法集中查找
     * @param methods
     * @param methodName
     * @return
     */
    public static Method findMethodByName(final Method[] methods, final String methodName) {
        // Linear scan that returns the first method whose name matches, or null if none does.
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getName().equals(methodName))
                return methods[i];
        return null;
    }
}
