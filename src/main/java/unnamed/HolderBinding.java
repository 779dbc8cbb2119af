package unnamed;

/** A layout whose views are bound to elements. */
public interface HolderBinding {
    LayoutHolder getHolder();
}
