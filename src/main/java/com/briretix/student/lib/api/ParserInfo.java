/*
 * A runtime-visible class marker that RetrofitHelper's converter reads by reflection on a reply's
 * raw type.
 */
package com.briretix.student.lib.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the Gson TypeAdapter that reads a reply class from the whole reply body (no
 * {"code","msg","obj"} envelope); RetrofitHelper honours it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParserInfo {
    /**
     * Must be a TypeAdapter with a no-argument constructor; otherwise building the converter
     * throws IllegalStateException.
     */
    Class<?> parser();
}
