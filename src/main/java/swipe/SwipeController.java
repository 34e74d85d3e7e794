package swipe;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * Tracks which swipe layouts are open, by position or by layout. The mode uses the swipe library's
 * Attributes.Mode.
 */
public interface SwipeController {

    public abstract Attributes.Mode getMode();

    public abstract void setMode(Attributes.Mode mode);

    public abstract void addLayout(SwipeLayout layout);

    public abstract void openItem(int position);

    public abstract void closeAllItems();

    public abstract void closeItem(int position);

    public abstract boolean isOpen(int position);

    public abstract void removeLayout(SwipeLayout layout);

    public abstract List<Integer> getOpenPositions();

    public abstract List<SwipeLayout> getOpenLayouts();

}
