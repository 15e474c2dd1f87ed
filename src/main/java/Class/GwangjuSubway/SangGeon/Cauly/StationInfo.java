/*
 * Holds one station's line, code and name as given; the fields are package-visible, so
 * same-package code can change them directly.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

public class StationInfo {
    int line;
    String number;
    String name;

    public StationInfo(int line, String number, String name) {
        this.line = line;
        this.name = name;
        this.number = number;
    }
    public int getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
