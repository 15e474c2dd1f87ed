package Class.GwangjuSubway.SangGeon.Cauly;

/**
 * One row of a timetable list: the hour and the departures of each direction.
 */
public class TimeTable {
    private int hour;
    private String left;
    private String right;

    public TimeTable(int hour, String left, String right) {
        this.hour = hour;
        this.left = left;
        this.right = right;
    }

    public int getHour() {
        return hour;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
