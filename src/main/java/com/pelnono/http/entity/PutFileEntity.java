/*
 * Holds a file record as an id, a name, a MIME value, a type, a size and an int Fid, with one
 * getter and one setter per field.
 */
package com.pelnono.http.entity;

public class PutFileEntity {

    private String Id;
    private String Name;
    /**
     * Mime is typed Object, so it keeps whatever value is set or mapped into it without
     * conversion.
     */
    private Object Mime;
    private int Type;
    private long Size;
    private int Fid;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Object getMime() {
        return Mime;
    }

    public void setMime(Object mime) {
        Mime = mime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getSize() {
        return Size;
    }

    public void setSize(long size) {
        Size = size;
    }

    public int getFid() {
        return Fid;
    }

    public void setFid(int fid) {
        Fid = fid;
    }
}
