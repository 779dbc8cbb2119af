package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The red-heart match's design: the message board's, with TA's head and the user's own.
 */
public class RedHeartMatchDesign extends MessageBoardDesign {

    @Override
    public void addHeadItems(TabItem headItem) {
        headItem.add(new PictureItem(R.string.design_head_ta, "head_0"));
        headItem.add(new PictureItem(R.string.design_head_me, "head_1"));
    }
}
