// Stand-in for iammert ExpandableLayout (com.github.iammert:ExpandableLayout), which no registry here serves.
// A vertical list of sections: each shows its parent layout, and its child layouts while expanded;
// a click on the parent toggles the section.
package iammert.com.expandablelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ExpandableLayout extends LinearLayout {
    private int parentLayout;
    private int childLayout;
    private Renderer renderer;
    private ExpandCollapseListener.ExpandListener expandListener;
    private ExpandCollapseListener.CollapseListener collapseListener;

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        parentLayout = a.getResourceId(R.styleable.ExpandableLayout_parentLayout, 0);
        childLayout = a.getResourceId(R.styleable.ExpandableLayout_childLayout, 0);
        a.recycle();
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public <P> void setExpandListener(ExpandCollapseListener.ExpandListener<P> expandListener) {
        this.expandListener = expandListener;
    }

    public <P> void setCollapseListener(ExpandCollapseListener.CollapseListener<P> collapseListener) {
        this.collapseListener = collapseListener;
    }

    public <P, C> void addSection(final Section<P, C> section) {
        final int parentPosition = getChildCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // One vertical container per section: the parent view first, then one view per child.
        final LinearLayout sectionLayout = new LinearLayout(getContext());
        sectionLayout.setOrientation(VERTICAL);

        final View parentView = inflater.inflate(parentLayout, sectionLayout, false);
        renderer.renderParent(parentView, section.parent, section.expanded, parentPosition);
        sectionLayout.addView(parentView);

        for (int i = 0; i < section.children.size(); i++) {
            View childView = inflater.inflate(childLayout, sectionLayout, false);
            renderer.renderChild(childView, section.children.get(i), parentPosition, i);
            childView.setVisibility(section.expanded ? VISIBLE : GONE);
            sectionLayout.addView(childView);
        }

        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                for (int i = 1; i < sectionLayout.getChildCount(); i++) {
                    sectionLayout.getChildAt(i).setVisibility(section.expanded ? VISIBLE : GONE);
                }
                renderer.renderParent(parentView, section.parent, section.expanded, parentPosition);
                if (section.expanded) {
                    if (expandListener != null) {
                        expandListener.onExpanded(parentPosition, section.parent, parentView);
                    }
                } else if (collapseListener != null) {
                    collapseListener.onCollapsed(parentPosition, section.parent, parentView);
                }
            }
        });

        addView(sectionLayout);
    }
}
