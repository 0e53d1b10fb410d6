// Stand-in for netscape.application.LayoutManager of the netscape.application UI framework,
// which no registry serves: places the subviews of a view.
package netscape.application;

public interface LayoutManager {
    public void addSubview(View subview);

    public void removeSubview(View subview);

    public void layoutView(View superview, int deltaWidth, int deltaHeight);
}
