/*
 * Holds the result of an upload check. It stores an enabled flag, the file's id, name, type, size
 * and Fid, two location values and a MIME value typed Object, and a nested RecordBean with three
 * int counters.
 */
package com.pelnono.http.entity;

public class UploadCheckEntity {

    private boolean Enabled;
    private Object Location;
    private Object Mime;
    private String Name;
    private String Id;
    /**
     * Fid is a long here, while PutFileEntity declares Fid as an int. Copying a value from this
     * class into that one needs an explicit narrowing cast.
     */
    private long Fid;
    private int Type;
    private RecordBean Record;
    private long Size;
    private Object ThumbnailLocation;

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public Object getLocation() {
        return Location;
    }

    public void setLocation(Object location) {
        Location = location;
    }

    public Object getMime() {
        return Mime;
    }

    public void setMime(Object mime) {
        Mime = mime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public RecordBean getRecord() {
        return Record;
    }

    public void setRecord(RecordBean record) {
        Record = record;
    }

    public long getFid() {
        return Fid;
    }

    public void setFid(long fid) {
        Fid = fid;
    }

    public long getSize() {
        return Size;
    }

    /**
     * The setter takes an int and widens it into the long field. Sizes above Integer.MAX_VALUE
     * (2147483647) therefore cannot be passed through it, although getSize returns a long.
     */
    public void setSize(int size) {
        Size = size;
    }

    public Object getThumbnailLocation() {
        return ThumbnailLocation;
    }

    public void setThumbnailLocation(Object thumbnailLocation) {
        ThumbnailLocation = thumbnailLocation;
    }

    /**
     * Nested holder for the Record field, with three int values named Chunk, Chunks and Length.
     */
    public static class RecordBean {

        private int Chunk;
        private int Chunks;
        private int Length;

        public int getChunk() {
            return Chunk;
        }

        public void setChunk(int chunk) {
            Chunk = chunk;
        }

        public int getChunks() {
            return Chunks;
        }

        public void setChunks(int chunks) {
            Chunks = chunks;
        }

        public int getLength() {
            return Length;
        }

        public void setLength(int length) {
            Length = length;
        }
    }
}
