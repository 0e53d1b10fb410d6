package netscape.peas;

import netscape.application.Target;
import netscape.application.TextField;

/** this ensures the grid view tells the grid when one of its cells enters edit mode*/
public class GridTextField extends TextField {
  public void startFocus() {
    super.startFocus();
    Target t = target();
    if ( t != null )
      t.performCommand("startFocus", this);
  }
}
