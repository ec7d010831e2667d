/*
 * Defines a serializable reply container with public string fields, a list of key/value entries
 * and a generic data slot limited to Serializable types.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class Payload<T extends Serializable> implements Serializable {

    public String title;
    public ArrayList<KeyValue> entries;
    public String code;
    public String message;
    public T data;
    public String address;
    public String name;
    public String type;
    public String time;
    public String extra;

    /**
     * One serializable key/value pair held in the entries list.
     */
    public static class KeyValue implements Serializable {
        public String key;
        public String value;
    }
}
