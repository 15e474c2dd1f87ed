/*
 * Immutable holder of three strings; getBus returns the bus text with every space turned into a
 * line break.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

public class BusInfo {
    private String number;
    private String place;
    private String bus;
    public BusInfo(String number, String place, String bus){
        this.number = number;
        this.place = place;
        this.bus = bus;
    }

    public String getNumber() {
        return number;
    }

    public String getPlace() {
        return place;
    }

    public String getBus() {
        return bus.replace(" ", "\n");
    }
}
