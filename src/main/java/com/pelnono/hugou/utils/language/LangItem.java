package com.pelnono.hugou.utils.language;

/**
 * A language row of the language screen: its type id (LangManager's), its name, the name in that
 * language, and whether it is the chosen one.
 */
public class LangItem {
    private final int id;
    private final String name;
    private final String nativeName;
    private boolean selected;

    public LangItem(int id, String name, String nativeName, boolean selected) {
        this.id = id;
        this.name = name;
        this.nativeName = nativeName;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
