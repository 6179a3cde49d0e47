/*
 * Feedback submission that adds a dictionary category id to the content, images and phone fields
 * of BaseComplainAndFeekbackParam.
 */
package com.pelnono.hugou.model.param;

import java.util.List;

public class AddFeedbackParam extends BaseComplainAndFeekbackParam {
    /**
     * DictionariesId : 1
     * feedbackContent : ada
     * images : ["d","dasda","dasda"]
     * userTel :
     */

    private int DictionariesId;

    /**
     * Writes the inherited fields directly and keeps the images list reference as passed, so later
     * changes to that list show up here.
     */
    public AddFeedbackParam(int dictionariesId, String feedbackContent, List<String> images, String userTel) {
        this.DictionariesId = dictionariesId;
        this.feedbackContent = feedbackContent;
        this.images = images;
        this.userTel = userTel;
    }

    public int getDictionariesId() {
        return DictionariesId;
    }

    public void setDictionariesId(int dictionariesId) {
        this.DictionariesId = dictionariesId;
    }


}
