package com.pelnono.hugou.model.param;

import java.io.Serializable;
import java.util.List;

/**
 * What a complaint and a feedback both send: the text, its image addresses and a phone number.
 */
public class BaseComplainAndFeekbackParam implements Serializable {
    protected String feedbackContent;
    protected List<String> images;
    protected String userTel;
}
