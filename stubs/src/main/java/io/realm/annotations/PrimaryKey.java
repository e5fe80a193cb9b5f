/*
 * Stand-in for Realm's @PrimaryKey annotation (part of the in-memory Realm stand-in; see
 * io.realm.Realm). Kept at run time so the stand-in can find the key field by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
