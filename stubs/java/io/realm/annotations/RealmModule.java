// Stand-in for Realm Java (io.realm): names a set of stored classes. The in-memory store keeps any
// class it is given, so the module is only carried along in the configuration.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean allClasses() default false;

    boolean library() default false;
}
