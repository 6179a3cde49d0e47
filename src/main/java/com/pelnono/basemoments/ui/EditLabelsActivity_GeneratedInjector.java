package com.pelnono.basemoments.ui;

/**
 * inject() casts the generated component to this interface to fill the activity's fields.
 */
public interface EditLabelsActivity_GeneratedInjector {
    void injectEditLabelsActivity(EditLabelsActivity editLabelsActivity);
}
