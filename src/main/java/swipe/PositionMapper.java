package swipe;

public interface PositionMapper {
    /**
     * Maps a position to another index. The implementation defines both index spaces.
     */
    int mapPosition(int position);
}
