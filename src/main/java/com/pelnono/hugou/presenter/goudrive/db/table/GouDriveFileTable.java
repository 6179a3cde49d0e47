package com.pelnono.hugou.presenter.goudrive.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A file or folder of the cloud drive as GouDriveFileDao queries it: its place (path, parent, space,
 * location), its name, type, source and resource status.
 */
@Table("favoritesFile")
public class GouDriveFileTable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String resourceId;
    private String name;
    private String path;
    private String parentId;
    private String spaceId;
    private String location;
    private int mimeType;
    private int source;
    private int resStatus;
}
