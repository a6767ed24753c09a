package com.beltetra.ad.utils.mock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a config request method that can be answered from a mock asset file instead of the
 * server: with mock() true, ApiManager reads the asset named mockurl() through JsonFileReader.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CherryAnnotation {

    boolean mock() default false;

    /** Asset file name of the mock reply, e.g. "screen_config.json". */
    String mockurl() default "";
}
