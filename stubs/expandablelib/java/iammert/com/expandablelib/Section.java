// Stand-in for iammert ExpandableLayout (com.github.iammert:ExpandableLayout), which no registry here serves.
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

public class Section<P, C> {
    public P parent;
    public List<C> children = new ArrayList<>();
    public boolean expanded;
}
