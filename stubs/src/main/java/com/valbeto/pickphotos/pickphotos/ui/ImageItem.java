// Stand-in for the pickphotos library's album entry (com.valbeto.pickphotos.pickphotos.ui.ImageItem), which the tree's AlbumLoader fills.
package com.valbeto.pickphotos.pickphotos.ui;

/**
 * One image of an album: its media id, file path, bucket title and the value AlbumLoader reads
 * into thumbPath. A placeholder entry holds a drawable resource id as its path.
 */
public class ImageItem {

    private String id;
    private String path;
    private String title;
    private String thumbPath;

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
