/*
 * Holds one wallpaper grid entry: a title and a drawable resource id, both set by the constructor
 * and left as public fields.
 */
package app.adapter;

/**
 * One wallpaper of the grid: its title and its drawable resource id.
 */
public class ImageItem {
    public String title;
    public int picture;

    public ImageItem(String title, int picture) {
        this.title = title;
        this.picture = picture;
    }
}
