// Stand-in for Realm's io.realm.annotations.LinkingObjects: a RealmResults field of the objects whose
// field named by value() (a link or a RealmList) points at this one; filled on managed objects only.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
