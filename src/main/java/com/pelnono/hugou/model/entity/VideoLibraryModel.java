package com.pelnono.hugou.model.entity;

import com.pelnono.thirdlib.kaluadapter.model.SectionModel;

import java.io.Serializable;

/**
 * A cell of the video library grid: a section header with its title, or a video file under the
 * section it belongs to.
 */
public class VideoLibraryModel implements SectionModel, Serializable {
    private final String section;
    private final String filePath;
    private final boolean isSection;

    /** A section header. */
    public VideoLibraryModel(String section) {
        this(section, null, true);
    }

    /** A video of this section. */
    public VideoLibraryModel(String section, String filePath) {
        this(section, filePath, false);
    }

    private VideoLibraryModel(String section, String filePath, boolean isSection) {
        this.section = section;
        this.filePath = filePath;
        this.isSection = isSection;
    }

    @Override
    public boolean isSection() {
        return isSection;
    }

    @Override
    public String getSection() {
        return section;
    }

    public String getFilePath() {
        return filePath;
    }
}
