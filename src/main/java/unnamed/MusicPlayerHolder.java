/*
 * Maps the music player widget layout to typed view elements: a group parent, several images, a
 * play and next button, and title and tips text. The constructor creates each element from the
 * shared LayoutHolder and records it in the views map under its layout id, so the same element can
 * be reached by field or by id. There is no static factory here, so callers must build the
 * LayoutHolder themselves and pass it in.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class MusicPlayerHolder implements HolderBinding {

    public final LayoutHolder holder;
    /**
     * Keyed by R.id values and filled only in the constructor. A duplicate id would replace the
     * earlier element.
     */
    public final Map<Integer, ? super ViewElement> views = new HashMap<>();
    public GroupElement parentLayout;
    public ImageElement musicBgImage;
    public ImageElement playBgImage;
    public ImageElement playButton;
    public ImageElement nextButton;
    public ImageElement albumBgImage;
    public ImageElement shapeImage;
    public ImageElement shapeImage2;
    public TextElement tipsText;
    public TextElement titleText;
    public ImageElement albumImage;
    public MusicPlayerHolder(LayoutHolder holder) {
        this.holder = holder;
        parentLayout = new GroupElement(holder, R.id.parent_layout);
        views.put(R.id.parent_layout, parentLayout);
        musicBgImage = new ImageElement(holder, R.id.music_bg_img);
        views.put(R.id.music_bg_img, musicBgImage);
        // Both shape images are registered under separate ids, so each can be reached on its own.
        shapeImage = new ImageElement(holder, R.id.shape);
        views.put(R.id.shape, shapeImage);
        shapeImage2 = new ImageElement(holder, R.id.shape2);
        views.put(R.id.shape2, shapeImage2);
        albumBgImage = new ImageElement(holder, R.id.album_bg);
        views.put(R.id.album_bg, albumBgImage);
        albumImage = new ImageElement(holder, R.id.album);
        views.put(R.id.album, albumImage);
        playBgImage = new ImageElement(holder, R.id.play_bg);
        views.put(R.id.play_bg, playBgImage);
        // The play button is not put here; the next helper call puts it under R.id.play_btn.
        playButton = new ImageElement(holder, R.id.play_btn);
        // Each helper registers the previous element under its id and creates the next one.
        titleText = CommonUtils.putButtonAndCreateText(views, R.id.play_btn, playButton, holder, R.id.title);
        tipsText = CommonUtils.putTitleAndCreateText(views, R.id.title, titleText, holder, R.id.tips);
        // The tips text ends the helper chain, so it has to be put directly.
        views.put(R.id.tips, tipsText);
        // The next button stands apart from the helper chain and is created and registered on its
        // own.
        nextButton = new ImageElement(holder, R.id.next_btn);
        views.put(R.id.next_btn, nextButton);
    }

    @Override
    public LayoutHolder getHolder() {
        return holder;
    }
}
