/*
 * Static helpers that each make a new ImageElement, TextElement or BoxElement for view n of holder
 * h. They pass it, with map m, id and parent p, to ViewChain.chain and return chain's result.
 * Their bodies differ only in the element type they construct.
 */
package unnamed;

import java.util.Map;

/** The holders' chain helpers (see ViewChain). */
public class CommonUtils extends ViewChain {

    /**
     * Whatever the name says about frames, buttons or titles, p is taken as any ViewHandle; the
     * only difference between helpers is the element made from h and n.
     */
    public static ImageElement putFrameAndCreateImage(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new ImageElement(h, n)); }

    public static TextElement putImageAndCreateText(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new TextElement(h, n)); }

    public static TextElement putTextAndCreateText(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new TextElement(h, n)); }

    public static TextElement putButtonAndCreateText(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new TextElement(h, n)); }

    public static TextElement putTitleAndCreateText(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new TextElement(h, n)); }

    public static ImageElement putContainerAndCreateImage(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new ImageElement(h, n)); }

    public static BoxElement putImageAndCreateBox(Map m, int id, ViewHandle p, LayoutHolder h, int n) { return chain(m, id, p, new BoxElement(h, n)); }
}
