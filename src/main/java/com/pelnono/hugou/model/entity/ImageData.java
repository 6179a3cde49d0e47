package com.pelnono.hugou.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * One picture of a long image: the file or address it is loaded from.
 */
@Data
public class ImageData implements Serializable {
    private String filePath;
}
