/*
 * Holds string-array resource names; CLASS retention hides them from runtime reflection.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ResourceNames {
    /**
     * 此处输入string-array资源名称
     */
    String[] value();
}
