package com.pelnono.hugou.model;

/**
 * The body of an offline message; its content is read again as the model its type names.
 */
public class ImMsg {

    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
