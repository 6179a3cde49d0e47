/*
 * Friend request payload: the target user id, a note, a source string and an AddWay code, all set
 * at construction and still changeable through the setters.
 */
package com.pelnono.hugou.model.param;

public class AddFriendParam {

    /**
     * UserId : 232
     * RequestNote : ggggg
     * Source : sdsfdafd
     * AddWay : 2
     */

    private long UserId;
    private String RequestNote;
    private String Source;
    private int AddWay;

    /**
     * No argument is checked; a null note or source is stored as it is, and AddWay takes any int.
     */
    public AddFriendParam(long userId, String requestNote, String source, int addWay) {
        UserId = userId;
        RequestNote = requestNote;
        Source = source;
        AddWay = addWay;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getRequestNote() {
        return RequestNote;
    }

    public void setRequestNote(String requestNote) {
        RequestNote = requestNote;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getAddWay() {
        return AddWay;
    }

    public void setAddWay(int addWay) {
        AddWay = addWay;
    }
}
