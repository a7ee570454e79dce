/*
 * Declares the Realm getter and setter pairs for each persisted Image field; every field type is a
 * reference type, so any value, including the download flag, may be null.
 */
package io.realm;

import java.util.Date;

public interface com_talranix_blossom_Object_Realm_ImageRealmProxyInterface {
    public Date realmGet$createdAt();
    public Integer realmGet$imageId();
    public String realmGet$imageURL();
    public Integer realmGet$position();
    public String realmGet$title();
    public String realmGet$alt();
    public Date realmGet$updatedAt();
    public void realmSet$createdAt(Date value);
    public void realmSet$imageId(Integer value);
    public void realmSet$imageURL(String value);
    public void realmSet$position(Integer value);
    public void realmSet$title(String value);
    public void realmSet$alt(String value);
    public void realmSet$updatedAt(Date value);
    /**
     * A Boolean object, so it has three states: true, false or null.
     */
    public Boolean realmGet$isImageDownloaded();
    public void realmSet$isImageDownloaded(Boolean value);
}
