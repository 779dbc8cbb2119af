/*
 * Maps the pay scan layout to a group parent, a background image and two box elements, and records
 * each in the views map under its layout id. The constructor chains helpers for the first three
 * elements and puts the last two directly.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class PayScanHolder implements HolderBinding {

    public final LayoutHolder holder;
    public final Map<Integer, ? super ViewElement> views = new HashMap<>();
    public GroupElement parentLayout;
    public ImageElement payBgImage;
    public BoxElement boxScan;
    public BoxElement boxQrcode;
    public PayScanHolder(LayoutHolder holder) {
        this.holder = holder;
        parentLayout = new GroupElement(holder, R.id.parent_layout);
        // Each helper registers the previous element under its id and creates the next one.
        payBgImage = CommonUtils.putContainerAndCreateImage(views, R.id.parent_layout, parentLayout, holder, R.id.pay_bg_img);
        boxScan = CommonUtils.putImageAndCreateBox(views, R.id.pay_bg_img, payBgImage, holder, R.id.box_scan);
        // The scan box ends the helper chain, so it is put by hand.
        views.put(R.id.box_scan, boxScan);
        // The QR code box is created and registered outside the helper chain.
        boxQrcode = new BoxElement(holder, R.id.box_qrcode);
        views.put(R.id.box_qrcode, boxQrcode);
    }

    @Override
    public LayoutHolder getHolder() {
        return holder;
    }
}
