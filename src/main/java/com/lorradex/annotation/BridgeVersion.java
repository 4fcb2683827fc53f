package com.lorradex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Version stamp of a bridge class, read at run time by code outside the class. The parsers write
 * it as version, the other classes as value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BridgeVersion {
    /**
     * Both elements default to empty, so a reader has to look at value and at version.
     */
    int[] value() default {};

    int[] version() default {};
}
