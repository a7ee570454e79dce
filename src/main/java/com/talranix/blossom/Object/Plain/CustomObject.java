package com.talranix.blossom.Object.Plain;

/**
 * A key and the text shown for it, such as a category id and its name in a list.
 */
public class CustomObject {

    private Integer key;
    private String value;

    public CustomObject() {
        this.key = 0;
        this.value = "";
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
