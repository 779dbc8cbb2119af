package unnamed;

import java.util.List;

/** The answer to a permission request: granted when every permission asked for was granted. */
public interface RequestResultCallback {
    void onResult(boolean granted, List grantedList, List deniedList);
}
