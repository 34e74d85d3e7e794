/*
 * Runtime-retained annotation for classes and methods that carries a required value array, one
 * String array per type (String and the eight primitives) and a transfer array. Every array except
 * value defaults to one element rather than to an empty array.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 基本数据类型参数传递注解
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamTransfer {
    String[] value();
    String[] stringParams() default {""};
    String[] intParams() default {""};
    String[] longParams() default {""};
    String[] shortParams() default {""};
    String[] byteParams() default {""};
    String[] charParams() default {""};
    String[] floatParams() default {""};
    String[] doubleParams() default {""};
    String[] booleanParams() default {""};
    String[] transfer() default {""};
}
